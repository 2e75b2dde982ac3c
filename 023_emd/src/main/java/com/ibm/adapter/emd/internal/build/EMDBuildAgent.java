package com.ibm.adapter.emd.internal.build;

import com.ibm.adapter.emd.extension.description.spi.InboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.discovery.EMDDescriptor;
import com.ibm.adapter.emd.internal.discovery.EMDDiscoveryAgent;
import com.ibm.adapter.emd.internal.discovery.EMDToolContext;
import com.ibm.adapter.emd.internal.discovery.MessageUtil;
import com.ibm.adapter.emd.internal.properties.BuildConnectionPropertyGroup;
import com.ibm.adapter.emd.internal.properties.BuildServiceLevelPropertyGroup;
import com.ibm.adapter.emd.internal.properties.JNDITargetProperty;
import com.ibm.adapter.emd.internal.properties.SecurityPropertyGroup;
import com.ibm.adapter.emd.properties.wrapper.PropertyGroupWrapper;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.internal.build.IBuildAgent;
import com.ibm.adapter.framework.internal.build.IServiceBuilder;
import com.ibm.adapter.framework.internal.build.spi.BaseBuildAgent;
import com.ibm.adapter.framework.spi.ImportResult;
import com.ibm.adapter.framework.util.QNameHelper;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;

import commonj.connector.metadata.MetadataConfigurationType;
import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.build.MetadataBuild;
import commonj.connector.metadata.discovery.AdapterType;
import commonj.connector.metadata.discovery.AdapterTypeSummary;
import commonj.connector.metadata.discovery.connection.InboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.InboundConnectionType;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.util.logging.Level;

import javax.resource.cci.ConnectionSpec;
import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;

/**
 * The EMDBuildAgent is a build implementation which is used to generate service
 * instances.
 *
 */
public class EMDBuildAgent extends BaseBuildAgent {
   static final String FLAT_FILE_EIS_TYPE = "Local File System"; //$NON-NLS-1$
   static final String FTP_EIS_TYPE = "Remote File System"; //$NON-NLS-1$
   static final String FTP_GENERATOR_NAME = "com.ibm.wbit.adapter.db.generator.ftp.FTPDataBindingGenerator"; //$NON-NLS-1$
   static final String FLAT_FILE_GENERATOR_NAME = "com.ibm.wbit.adapter.db.generator.flatfile.FFDataBindingGenerator"; //$NON-NLS-1$

    private static final String copyright =
        "Licensed Material - Property of Acme Systems " + //$NON-NLS-1$
        " 5724-I66 (C) Copyright Acme Systems 2005 - All Rights Reserved. " + //$NON-NLS-1$
        "Note to U.S. Government Users Restricted Rights - " + //$NON-NLS-1$
        "Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
        "Contract with Acme Systems.".intern(); //$NON-NLS-1$
    
    private EMDDescriptor emdDescriptor;
    private IResourceAdapterDescriptor resourceAdapterDescriptor;
    private boolean derivedCapabilities = false;
    private boolean isOutboundFlow = true;
    private EMDToolContext activeContext;
    private boolean configSet = false;
    private MessageUtil messageUtil;
    
    /**
     * Builds a EMDBuildAgent
     *
     * @param emdDescriptor -
     *            EMDDescriptor for which this BuildAgent is being requested
     * @param resourceAdapterDescriptor -
     *            ResourceAdapterDescriptor for which this BuildAgent is being
     *            requested
     *
     * @throws BaseException -
     *             if either descriptor is null or the agent name cannot be
     *             computed
     */
    public EMDBuildAgent(EMDDescriptor emdDescriptor,
    		IResourceAdapterDescriptor resourceAdapterDescriptor) throws BaseException {
	
	if(LogFacility.trace) {
        LogFacility.TrcEntry();
    }
	
    try {
	    if (emdDescriptor == null) {
	    	throw BaseException.createException(
	    			getMessageUtil().getMessage("MSG_ERROR_EMD_NULL"), null); //$NON-NLS-1$
	    }
	    if (resourceAdapterDescriptor == null) {
	    	throw BaseException.createException(
	    			getMessageUtil().getMessage("MSG_ERROR_RAR_NULL"), null); //$NON-NLS-1$
	    }    	
	    
    	this.emdDescriptor = emdDescriptor;
    	this.resourceAdapterDescriptor = resourceAdapterDescriptor;
    	
        // The shared default context is used until initialize creates a per-build one.
        activeContext = EMDDescriptor.defaultContext;
        
    	//Compute default name for the Adapter Categorization path
        String displayName = NLS.bind(getMessageUtil().getMessage("DA_DISPLAY_NAME"), 
        		new String[] {emdDescriptor.getDisplayName(), emdDescriptor.getVersion(), 
        		emdDescriptor.getConnectorProject().getName()});
    	
	     // Spaces become underscores in each segment of the namespace. For example, project "My
	     // Proj" and version "1 0" give "My_Proj/…/1_0/…".
	     String projectName = emdDescriptor.getConnectorProject().getName();
	     projectName = projectName.replace(' ', '_');

	     String emdDisplayName = emdDescriptor.getDisplayName();
	     emdDisplayName = emdDisplayName.replace(' ', '_');
	     
	     String version = emdDescriptor.getVersion();
	     version = version.replace(' ', '_');	
	     
		    String vendorName = emdDescriptor.getVendorName();
		     vendorName = vendorName.replace(' ', '_');    	
	     //Make categorization of form <Connector Project Name>/<EMD Display name>/<EMD version>/<Vendor Name>
	     StringBuffer buff = new StringBuffer();
	     buff.append(projectName);
	     buff.append('/');
	     buff.append(emdDisplayName);
	     buff.append('/');
	     buff.append(version);
	     buff.append('/');
	     buff.append(vendorName);
	     
	     String namespace = buff.toString();
        
	     QName name = QNameHelper.createQName(namespace, displayName);
        
	     setName(name);
	     
    	// Registered only after the name is set, so the descriptor never holds an agent without a
    	// name.
    	this.emdDescriptor.setBuildAgent(this);
    	
    } catch (RuntimeException rte) {
        LogFacility.logErrorMessage(rte.getLocalizedMessage(), rte);
        throw BaseException.createException(
            rte.getLocalizedMessage(), rte);
    } catch (Throwable rte) {
        LogFacility.logErrorMessage(rte.getLocalizedMessage(), rte);
        throw BaseException.createException(
            rte.getLocalizedMessage(), rte);
    } finally {
	    if(LogFacility.trace) {
	        LogFacility.TrcExit();
	    }
    }
    }

    /**
     * Default Constructor
     *
     */
    private EMDBuildAgent() {
    }

    /**
     * Gets service builder for generating the service that needs to be built.
     *
     * @param importResult -
     *            IImportResult for which this buildService is being requested
     *
     * @return IServiceBuilder instance for generating the service specified by
     *         the import result
     *
     * @throws BaseException -
     *             if service builder instance could not be created with the
     *             specified import results
     */
    public IServiceBuilder getServiceBuilder(IImportResult importResult)
            throws BaseException {
    	
    	 EMDBuildContext context = new EMDBuildContext();
         // The descriptor and message util are shared with the context, and the flow flag is
         // copied at this point.
         context.setEMDDescriptor(emdDescriptor);
         context.setImportResult(importResult);
         context.setOutboundFlow(isOutboundFlow);
         context.setMessageUtil(getMessageUtil());
         
         return new EMDServiceBuilder(context);
    	
    }

    /**
     * Initializes the import results that contains the details of the resources
     * to be imported.
     *
     * @param environment -
     *            IEnvironment from which the build agent picks the required
     *            properties for initializing the imports.
     * @param initializeProperties -
     *            IPropertyGroup which represents the properties which building
     *            stateless services.
     *
     * @return IImportResult specifying the details of the resources to be
     *         imported
     *
     * @throws BaseException -
     *             if a failure occurs while initializing the import results
     */
    public IImportResult initialize(IEnvironment environment,
            IPropertyGroup initializeProperties) throws BaseException {
    	
	if(LogFacility.trace) {
        LogFacility.TrcEntry();
    }
	
    // Checked before the try block, so this failure skips the trace exit and the error log.
    if (initializeProperties == null) {
    	throw BaseException.createException(
    			getMessageUtil().getMessage("MSG_ERROR_FAILED_TO_INITIATE"), null); //$NON-NLS-1$
    }    	
    
	   try {
            IProgressMonitor monitor = null;
            if (environment != null) {
                monitor = environment.getProgressMonitor();
            }

            if (monitor != null) {
                monitor.beginTask(getMessageUtil().getMessage("MSG_INITIALIZING_BUILD_AGENT"), 1); //$NON-NLS-1$
            }

            /* Build-service metadata */
            BuildConnectionPropertyGroup pg = (BuildConnectionPropertyGroup) initializeProperties;
    	    BuildServiceLevelPropertyGroup buildServiceLevelPG = (BuildServiceLevelPropertyGroup)pg.getProperty("ServiceLevelPG"); //$NON-NLS-1$
    	      	   	
    	    ServiceDescription serviceDesc = null;
    	    
    	    // The description type follows isOutboundFlow, which the capability handling sets. The
    	    // cast of pg's connection configuration below must match that same flow, or a
    	    // ClassCastException results.
    	    if (isOutboundFlow) {
    	    	OutboundServiceDescription outboundDesc = ServiceDescriptionFactory.getFactory().createOutboundServiceDescription();
    	    	serviceDesc = outboundDesc;
    	    	
    	    	// Only the first connection spec class name is used. An empty array throws, and so
    	    	// does a class without a public no-argument constructor. Either failure is wrapped
    	    	// as a BaseException.
    	    	ConnectionSpec conSpec = (ConnectionSpec)resourceAdapterDescriptor.getConnectionSpecClass(emdDescriptor.getMetadataBuild().getConnectionSpecClassName()[0]).newInstance();
    	    	
    	    	outboundDesc.setConnectionSpec(conSpec);
    	    	outboundDesc.setOutboundConnectionAdvancedConfiguration((OutboundConnectionConfiguration)pg.getConnectionConfiguration());
    	    } else {
    	    	InboundServiceDescription inboundDesc = ServiceDescriptionFactory.getFactory().createInboundServiceDescription();
    	    	serviceDesc = inboundDesc;
    	    	
	    		//Check if any property contains value for function selector info.  This is used
	    		//to determine if the user's choice is to use the suggested function selector, or to use
	    		//a configured function selector and function selector configuration.
	    		
	    		//Set the default value to start with
	    		String fsClassName = emdDescriptor.getMetadataBuild().getDefaultFunctionSelector();
	    		QName fsConfigName = null; 
	    			
    	    	// Defaults are set first so the inbound description always has a function
    	    	// selector. They are replaced only when the service-level group asks for a
    	    	// configured selector.
    	    	inboundDesc.setFunctionSelectorClassName(fsClassName);
    	    	inboundDesc.setFunctionSelectorConfigurationName(fsConfigName);
	    		
	    		if(buildServiceLevelPG != null) {
		    		// A configured selector is used if the group demands configuration or the user
		    		// picked the "use configured" option. The configuration name is taken before
		    		// the class name, and both may overwrite the defaults with null.
		    		if(buildServiceLevelPG.isFunctionSelectorRequiresConfiguration() ||
		    				getMessageUtil().getMessage("SERVICE_LEVEL_USE_CONFIGURED_FUNCTION_SELECTOR").equals( //$NON-NLS-1$
		    				((ISingleValuedProperty)buildServiceLevelPG.getProperty("ServiceLevelFunctionSelector")).getValueAsString()) ) { //$NON-NLS-1$

		    			//This means the function selector requires the user to either a) pick a valid function selector configuration name
		    			//or b) explicitly specify the function selector specification by entering the className and (optionally) the
		    			//function selector configuration name.
		    			ISingleValuedProperty valProp = (ISingleValuedProperty)buildServiceLevelPG.getProperty("FunctionSelectorConfigurationProperty"); //$NON-NLS-1$
		    			fsConfigName = (QName)valProp.getValue();
		    	    	inboundDesc.setFunctionSelectorConfigurationName(fsConfigName);
		    			
		    			valProp = (ISingleValuedProperty)buildServiceLevelPG.getProperty("FunctionSelectorProperty"); //$NON-NLS-1$
		    			fsClassName = valProp.getValueAsString();
		    	    	inboundDesc.setFunctionSelectorClassName(fsClassName);
		    		}
	    		}
    	    	
    	    	
    	    	inboundDesc.setListenerClassName(pg.getMessageListener());
    	    	inboundDesc.setInboundConnectionAdvancedConfiguration((InboundConnectionConfiguration)pg.getConnectionConfiguration());
    	    }
    	    
    	    //Set active context    	    	
            String logFileName = pg.getLogFileLocation();
            Level logLevel = pg.getLoggingLevel();       	    
            // This replaces the context from the constructor. The earlier one is not closed here,
            // and close() closes only the most recent context.
            activeContext = new EMDToolContext(logFileName, emdDescriptor.getMetadataBuildClass(), logLevel);
            activeContext.setImportEnvironment(environment);
            emdDescriptor.getMetadataBuild().setToolContext(activeContext);
    	    
    	    //Process import data
    	    J2CServiceDescription res = ServiceDescriptionFactory.getFactory().createJ2CServiceDescription();
    	    res.setResourceAdapterDescriptor(resourceAdapterDescriptor);
    	    res.setServiceDescription(serviceDesc);
    	    res.setBuild(true);
    	    
    	    //Set Deployment parameter
    	    ISingleValuedProperty deployProperty = (ISingleValuedProperty) pg.getProperty("DeployConnectorProject"); //$NON-NLS-1$
    	    // Only runs when the group has a "DeployConnectorProject" property. The first valid
    	    // value of its type counts as "deploy", so the order of those valid values matters:
    	    // any other selected value turns deployment with the module off.
    	    if (deployProperty != null) {
	    	    // This throws if the property type lists no valid values. The exception is wrapped
	    	    // in a BaseException by the handlers below.
	    	    String value = deployProperty.getPropertyType().getValidValuesAsStrings()[0];
	    	    res.setDeployWithModule(value.equals(deployProperty.getValueAsString()));        	    	
    	    }
    	    
    	    //Reset binding configuration name and binding class name
    	    res.setBindingConfigurationName(null);
    	    res.setBindingClassName(null);
    	    
    	    if(buildServiceLevelPG != null) {
    	    
	    	    //Level 1 Data Binding properties
	    	    ISingleValuedProperty valProp = (ISingleValuedProperty)buildServiceLevelPG.getProperty("ServiceLevelBindingLevel"); //$NON-NLS-1$
	    	    
	    	    //Level 2 Data Binding properties
	    	    if(getMessageUtil().getMessage("SERVICE_LEVEL_USE_CONFIGURED_DATA_BINDING").equals( //$NON-NLS-1$
	    	    		valProp.getValueAsString())) {
	    	    	valProp = (ISingleValuedProperty)buildServiceLevelPG.getProperty("DataBindingProperty"); //$NON-NLS-1$
	    	    	String bindingName = valProp.getValueAsString();
	    	    	res.setBindingConfigurationName(bindingName);
	    	    	
	    	    	//Level 3 Data Binding properties
	    	    } else if(getMessageUtil().getMessage("SERVICE_LEVEL_SPECIFY_DATA_BINDING_OPERATION").equals( //$NON-NLS-1$
	    	    		valProp.getValueAsString())) {
	    	    	//Do nothing
	    	    	
	    	    	//Level 4 Data Binding properties
	    	    } else if (getMessageUtil().getMessage("LANGUAGE_DATA_BINDING").equals( //$NON-NLS-1$
	    	    		valProp.getValueAsString())) {
				    
				    // Level 4 sets a generator only for these two EIS types. Any other type leaves
				    // binding class, configuration and generator all unset.
				    if (FTP_EIS_TYPE.equals(resourceAdapterDescriptor.getConnector().getEisType())) {
				    	res.setBindingGeneratorClassName(FTP_GENERATOR_NAME);
				    } else if (FLAT_FILE_EIS_TYPE.equals(resourceAdapterDescriptor.getConnector().getEisType())) {
				    	res.setBindingGeneratorClassName(FLAT_FILE_GENERATOR_NAME);
				    }
	    	    	
	    	    	//Level 5 Data Binding properties
	    	    } else {
	    	    	res.setBindingClassName(emdDescriptor.getMetadataBuild().getDefaultDataBinding());
	    	    }
	    	    
	    	    //JAAS properties
	    	    SecurityPropertyGroup securityPG = buildServiceLevelPG.getSecurityPropertyGroup();
	    	    if((securityPG != null) && securityPG.isJAASSelected()) {
	    	    	String jaasAlias = securityPG.getJaasProperty().getValueAsString();
	    	    	res.setJAASAlias(jaasAlias);
	    	    }
    	    }
    	    
    	    //Process Connection Properties
            ISingleValuedProperty connectionChoiceProperty = (ISingleValuedProperty)pg.getProperty(
    	    		"ConnectionChoice"); //$NON-NLS-1$
    	    // A missing choice property counts as "not predefined", so the unified connection
    	    // properties path is taken.
    	    if (connectionChoiceProperty != null && 
    	    		getMessageUtil().getMessage("CONNECTION_CHOICE_USE_PREDEFINED_CONNECTION").equals( //$NON-NLS-1$
    	    		connectionChoiceProperty.getValueAsString())) {
    	    	//Set JNDI Property
    	    	ISingleValuedProperty jndiProperty = (ISingleValuedProperty)pg.getProperty( 
    	    			JNDITargetProperty.JNDI_TARGET_PROPERTY_NAME);
    	    	if (jndiProperty != null) {
    	    		String jndiName = jndiProperty.getValueAsString();
	    	    	res.setJNDILookupName(jndiName);
    	    	}    	    	
    	    } else {
    	    	//Set unified connection properties
    	    	PropertyGroupWrapper emdPGWrapper = (PropertyGroupWrapper)pg.getProperty("connectionProperties"); //$NON-NLS-1$
                // This assumes a "connectionProperties" wrapper is present when no predefined
                // connection is chosen; without one, a NullPointerException results and is
                // wrapped.
                final PropertyGroup emdPG = emdPGWrapper.getWrappedPropertyGroup();
                
                if (EMDDescriptor.isEMDSpecVersion12OrLater(emdDescriptor.getSpecVersion())) {
                	//If we've got a specVersion 1.2 or later, see if we've got any security properties that we need
                	//to put into the connection property group.
                    if(buildServiceLevelPG != null) {
                        SecurityPropertyGroup securityPG = buildServiceLevelPG.getSecurityPropertyGroup();
                        // Security properties must be merged into the unified group before it is
                        // applied to the connection configuration, or they would be left out.
                        if((securityPG != null) && securityPG.isSecurityPropsSelected()) {
                        	//Apply security properties to connection property
                        	pg.getConnectionConfiguration().applySecurityPropertiesToUnifiedProperties(securityPG.getSecurityProps(), emdPG);
                        }
                    }                	
                	
                }
                                
                //Apply unified properties to the connection configuration object
                pg.getConnectionConfiguration().applyUnifiedProperties(emdPG);
    	    }
    	    	    
    	    // create & return a new instance of the IImportResult implementation
            ImportResult result =  new ImportResult();
            result.setImportData(res);
                        
            // report progress
            if (monitor != null) {
                monitor.worked(1);
            }
            return (IImportResult)result;
        } catch (RuntimeException rte) {
            LogFacility.logErrorMessage(rte.getLocalizedMessage(), rte);
            throw BaseException.createException(
                rte.getLocalizedMessage(), rte);
        } catch (Throwable rte) {
            LogFacility.logErrorMessage(rte.getLocalizedMessage(), rte);
            throw BaseException.createException(
                rte.getLocalizedMessage(), rte);
        } finally {
    	    if(LogFacility.trace) {
    	        LogFacility.TrcExit();
    	    }
        }
    }

    /**
     * Creates a new instance of the specified IBuildAgent. Useful when each
     * user-driven build might be associated with specific properties.
     *
     * @return IBuildAgent to generate services, or null if creation fails
     *
     * @throws BaseException -
     *             if failure occurs during buildAgent creation.
     *
     */
    public IBuildAgent newInstance() throws BaseException {
    	
    	if(LogFacility.trace) {
    		LogFacility.TrcEntry();
    	}
    	
    	try {
    		// The copy gets default flags (outbound, not derived, not config-set) and no message
    		// util or active context. Only the descriptors, properties and naming are shared.
    		EMDBuildAgent newBuildAgent = new EMDBuildAgent();
    		newBuildAgent.emdDescriptor = this.emdDescriptor;
    		newBuildAgent.resourceAdapterDescriptor = this.resourceAdapterDescriptor;
    		newBuildAgent.initializeProperties = this.initializeProperties;
    		//Set build agent's name to duplicate name for this one
    		newBuildAgent.setName(this.getName());
    		newBuildAgent.setDisplayName(this.getDisplayName());
    		newBuildAgent.setDescription(this.getDescription());
    		
    		return newBuildAgent;
    		
       } catch (RuntimeException rte) {
    	   LogFacility.logErrorMessage(rte.getLocalizedMessage(), rte);
    	   return null;
       } catch (Throwable rte) {
           LogFacility.logErrorMessage(rte.getLocalizedMessage(), rte);
           return null;
       } finally {
	   	    if(LogFacility.trace) {
	   	        LogFacility.TrcExit();
	   	    }
       }
    }

    /**
     * Get the configured capabilities for the IBuildAgent.
     *
     * @return The configured capabilities, with each capability value being
     *         valid as an input parameter to the IBuildAgent's configuration.
     */
    public String[] getConfiguration() {
        if(LogFacility.trace) {
            LogFacility.TrcEntry();
        }
        String configuration[] = null;
    	try{
			MetadataBuild metadataBuild = emdDescriptor.getMetadataBuild();
			MetadataConfigurationType[] cfgTypes = metadataBuild
					.getConfiguration();
			
			// With derived capabilities, the metadata build never received a configuration, so
			// report just the one flow currently chosen instead of its value.
			if(derivedCapabilities) {
				//If we've got derived capabilities, force a "dummy" configuration value
				if(isOutboundFlow) {
					cfgTypes = new MetadataConfigurationType[1];
					cfgTypes[0] = MetadataConfigurationType.OUTBOUND_SERVICE;
				} else {
					cfgTypes = new MetadataConfigurationType[1];
					cfgTypes[0] = MetadataConfigurationType.INBOUND_SERVICE;
				}				
			}
			configuration = EMDDiscoveryAgent.serializeFromMetaDataConfiguration(cfgTypes);    			
    	} catch (Throwable th){
    		//Leave the configuration null on any failure
    	}
        if(LogFacility.trace) {
            LogFacility.TrcExit();
        }
        
        return configuration;
    }

    /**
     * Supported capabilities for the build agent.
     * If the metadata build reports none, they are derived from the
     * connection types of its adapter types.
     *
     * @return A string value describing the model capability.
     */
    public String[] getSupportedConfiguration() {
    	if(LogFacility.trace) {
            LogFacility.TrcEntry();
        }
        
        String[] supportedConfig = null;
        MetadataBuild metadataBuild = emdDescriptor.getMetadataBuild();
        MetadataConfigurationType[] configurationTypes = metadataBuild.getSupportedConfiguration();
        
        try {
	        // Derivation happens only when the metadata build reports no capabilities. With both
	        // kinds present, both types are offered and derivedCapabilities is set, so later
	        // configuration calls choose the flow from the first type passed in. With only one
	        // kind, the flow is fixed here and the result stays null or empty.
	        if (configurationTypes == null || configurationTypes.length == 0) {
	        	boolean hasOutbound = false;
	        	boolean hasInbound = false;
	        	
	        	//Try to derive capabilities
		        AdapterTypeSummary[] adapterTypeSummaries = metadataBuild.getAdapterTypeSummaries();
		        if(adapterTypeSummaries != null) {
		        	//Try to derive
		        	for(int ii = 0; ii < adapterTypeSummaries.length; ii++) {
		        		AdapterType adapterType = metadataBuild.getAdapterType(adapterTypeSummaries[ii].getId());
		        		OutboundConnectionType[] obTypes = adapterType.getOutboundConnectionTypes();
		        		InboundConnectionType[] ibTypes = adapterType.getInboundConnectionTypes();
		        		if(obTypes != null && obTypes.length > 0) {
		        			hasOutbound = true;
		        		}
		        		if(ibTypes != null && ibTypes.length > 0) {
		        			hasInbound = true;
		        		}
		        	}
		        }   
		        if(hasOutbound && hasInbound) {
		        	configurationTypes = new MetadataConfigurationType[2];
		        	configurationTypes[0] = MetadataConfigurationType.OUTBOUND_SERVICE;
		        	configurationTypes[1] = MetadataConfigurationType.INBOUND_SERVICE;
		        	
		        	derivedCapabilities = true;
		        } else if(hasOutbound) {
		        	isOutboundFlow = true;
		        } else if(hasInbound) {
		        	isOutboundFlow = false;
		        }
	        } 
        } catch ( MetadataException me ) {
            //Send along the config types as they are
        }
        supportedConfig = EMDDiscoveryAgent.serializeFromMetaDataConfiguration(configurationTypes);
        
        if(LogFacility.trace) {
            LogFacility.TrcExit();
        }
        
        return supportedConfig;
    }

    /**
     * Configures the capabilities of this build agent and sets the
     * outbound flag accordingly.
     * @param capabilities
     */
    public void setConfiguration(String[] capabilities)
	    throws BaseException {
        
        if(LogFacility.trace) {
            LogFacility.TrcEntry();
        }
        
        MetadataBuild metadataBuild = emdDescriptor.getMetadataBuild();
		MetadataConfigurationType[] cfgTypes = EMDDiscoveryAgent
				.serializeToMetaDataConfiguration(capabilities,
						metadataBuild.getSupportedConfiguration());		

	try {
			if (derivedCapabilities) {
				//If we've derived our capabilities, set to Outbound flag based on configuration types
				isOutboundFlow = MetadataConfigurationType.OUTBOUND_SERVICE == cfgTypes[0];
				//Since we're inspecting the outbound flag in getInitializeProperties, reset this to null
				initializeProperties = null; 
			} else if (cfgTypes != null) {						
				metadataBuild.setConfiguration(cfgTypes);
				// This matches by string form, so an OUTBOUND_SERVICE entry anywhere in the array
				// selects the outbound flow, even alongside INBOUND_SERVICE.
				isOutboundFlow = hasOutboundType(cfgTypes);
				//Since we're inspecting the outbound flag in getInitializeProperties, reset this to null
				initializeProperties = null; 								
			}
         
        } catch (MetadataException mex) {
            LogFacility.logErrorMessage(mex.getLocalizedMessage(), mex);            
            throw BaseException.createException(
                    mex.getLocalizedMessage(), mex);
        } finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
    }   
    
    /**
     * Gets required properties specific for build services.
     *
     * @return IPropertyGroup which represents the properties which building
     *         stateless services.
     *
     * @throws BaseException -
     *             if initialize properties cannot be identified for this
     *             buildAgent
     */
    @Override
    public IPropertyGroup getInitializeProperties() throws BaseException {
    	// configSet forces a rebuild even when a group exists. It is reset once a new group has
    	// been stored, so the next call returns the cached group.
    	if (initializeProperties == null || configSet) {
	    	try {
	    		//Create & set config group
	    		BuildConnectionPropertyGroup buildConnectionPG = 
	    			new BuildConnectionPropertyGroup("Configuration Properties", //$NON-NLS-1$
	    					getMessageUtil().getMessage("CONFIGURATION_PROPERTIES_DISPLAY_NAME"), //$NON-NLS-1$
	    					getMessageUtil().getMessage("CONFIGURATION_PROPERTIES_DESCRIPTION"), //$NON-NLS-1$
	    					emdDescriptor, isOutboundFlow, getMessageUtil());
	    		setInitializeProperties(buildConnectionPG);
	    		configSet = false;
	    	} catch (CoreException ce)  {
	    		throw BaseException.createException(ce.getLocalizedMessage(), ce);
	    	}
    	}
    	return initializeProperties;    	
    }

    /**
     * Close the build agent.
     *
     * @throws BaseException -
     *             if failure closing build agent
     */
    public void close() throws BaseException {
        if( activeContext != null && activeContext != EMDDescriptor.defaultContext){
            activeContext.close();
        }
        // getMessageUtil creates a new fallback if the agent is used after close.
        messageUtil = null;
    }
	
	/**
	 * Compares by string form, not identity. A null array gives false, and a null element throws.
	 */
	public static boolean hasOutboundType(MetadataConfigurationType[] capabilities) {
		if(capabilities != null) {
			for(int ii = 0; ii < capabilities.length; ii++) {
				if(MetadataConfigurationType.OUTBOUND_SERVICE.toString().equals(capabilities[ii].toString())){
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}

    /**
     * Initializes the agent with context objects; the first MessageUtil
     * found among them is used for messages.
     * 
     * @param ctx -
     *            Context object to be used for loading appropriate resources.
     * @throws BaseException
     */
    public void initializeContext(Object[] ctx) throws BaseException {
		initMessageUtil(ctx);
    }

	private void initMessageUtil(Object[] ctx) {
        // Cleared first so a previously set util is dropped when ctx has none. Only the first
        // MessageUtil found is kept.
        messageUtil = null;
        if (ctx != null) {
	        for (int ii = 0; ii < ctx.length; ii++) {
	            if (ctx[ii] instanceof MessageUtil) {
	                messageUtil = (MessageUtil) ctx[ii];
	                break;
	            }
	        }
        }
    }

	/**
	 * Lazily creates a fallback so messages are available before initializeContext runs or after
	 * close().
	 */
	private MessageUtil getMessageUtil() {
		if (messageUtil == null) {
			messageUtil = new MessageUtil(null);
        }
		return messageUtil;
    }
	
	public EMDDescriptor getEmdDescriptor() {
		return emdDescriptor;
	}
}
