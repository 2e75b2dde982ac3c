package com.ibm.adapter.emd.internal.build.j2c;

import com.ibm.adapter.emd.extension.description.spi.InboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.emd.extension.discovery.spi.AdapterType;
import com.ibm.adapter.emd.extension.discovery.spi.ServiceDiscoveryFactory;
import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.adapter.emd.internal.extension.discovery.AdapterTypeImpl;
import com.ibm.adapter.emd.internal.extension.discovery.connection.InboundConnectionConfigurationImpl;
import com.ibm.adapter.emd.internal.extension.discovery.connection.InboundConnectionTypeImpl;
import com.ibm.adapter.emd.internal.properties.LabelProperty;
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
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import commonj.connector.metadata.MetadataConfigurationType;
import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.MetadataEdit;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.resource.cci.ConnectionSpec;
import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchMatch;
import org.eclipse.jdt.core.search.SearchParticipant;
import org.eclipse.jdt.core.search.SearchPattern;
import org.eclipse.jdt.core.search.SearchRequestor;
import org.eclipse.osgi.util.NLS;

/**
 * 
 * J2CBuildAgent class
 * <p>
 * The purpose of this class is to build the metadata for an Native Connector Project, since this is a 
 * two- step process, we break this out into the buildAgent and its related serviceBuilder
 * 
 */

public class J2CBuildAgent extends BaseBuildAgent {

	public static final String MANAGED_CONNECTION_FACTORY_PG = "MANAGED_CONNECTION_FACTORY_PG"; //$NON-NLS-1$

	public static final String MANAGED_CONNECTION_FACTORY_CLASS_PROPERTY = "MANAGED_CONNECTION_FACTORY_CLASS_PROPERTY"; //$NON-NLS-1$
	
	//this is the property group that holds the initial mcf properties
	public static final String MANAGED_CONNECTION_FACTORY_PROPERTIES = "MANAGED_CONNECTION_FACTORY_CLASS_PROPERTIES"; //$NON-NLS-1$
	
	public static final String INBOUND_CONNECTION_GROUP_NAME = "INBOUND_CONNECTION_GROUP_NAME"; //$NON-NLS-1$
	
	public static final String ACTIVATION_SPEC_TYPE = "ACTIVATION_SPEC_TYPE"; //$NON-NLS-1$
	
	public static final String MESSAGE_LISTENER_TYPE = "MESSAGE_LISTENER_TYPE"; //$NON-NLS-1$
	
	public static final String ACTIVATION_SPEC_JNDI_NAME = "ACTIVATION_SPEC_JNDI_NAME"; //$NON-NLS-1$
	
	public static final String JAAS_AUTHENTICATION_ALIAS = "JAAS_AUTHENTICATION_ALIAS"; //$NON-NLS-1$
	
	public static final String WOLA_GUIDANCE_NAME = "WOLA_GUIDANCE_NAME"; //$NON-NLS-1$
		
	// EMD CAPABILITY IDS
	public static final String J2C_CAPABILITY_WID_BASED = "J2C_Capability_WID_Based"; //$NON-NLS-1$
  
	/**
	 * This descriptor is shared with every instance made by newInstance.
	 */
	IResourceAdapterDescriptor resourceAdapterDescriptor;
	
	// set of capabilities supported by this build agent
	public String[] supportedCapabilities = null;

	// set of configured capabilities
	protected String[] configuredCapabilities;

	MetadataEdit metadataEdit;
	
	private boolean isOutboundFlow = true;
	
	private J2CServiceDescription importData;
	

	/**
	 * Constructor for the J2CBuildAgent which must be passed an
	 * IResourceAdapterDescriptor. This will be accessed to determine if the
	 * Capabilities are supported
	 * 
	 * @param resourceAdapterDescriptor
	 */
	public J2CBuildAgent(IResourceAdapterDescriptor resourceAdapterDescriptor) {	
		
		this.resourceAdapterDescriptor = resourceAdapterDescriptor;
		this.importData = ServiceDescriptionFactory.getFactory().createJ2CServiceDescription();
		this.importData.setResourceAdapterDescriptor(this.resourceAdapterDescriptor);
		this.metadataEdit = ServiceDiscoveryFactory.getFactory().createMetadataEdit(this.resourceAdapterDescriptor);
		
		// keyed off the displayName for the DA, NA Version and Project Name
		String displayName = NLS.bind(MessageResource.DA_DISPLAY_NAME,
				new String[] {resourceAdapterDescriptor.getConnector().getDisplayName() != null ? resourceAdapterDescriptor.getConnector().getDisplayName() : "",
						resourceAdapterDescriptor.getConnector().getVersion(), resourceAdapterDescriptor.getConnectorProject().getName()});
		
		// format namespace names so that there are no spaces
		String projectName = resourceAdapterDescriptor.getConnectorProject().getName().replace(' ', '_');
		String provider =  (resourceAdapterDescriptor.getConnector().getDisplayName() != null ? resourceAdapterDescriptor.getConnector().getDisplayName() : "").replace(' ', '_');
		String version = resourceAdapterDescriptor.getConnector().getVersion().replace(' ', '_');
		String vendor = resourceAdapterDescriptor.getConnector().getVendorName().replace(' ', '_');
		
		// Spaces are replaced so the namespace has none. For example, project "My Proj", provider
		// "A B", version "1.0", vendor "X" gives "My_Proj/A_B/1.0/X".
		String namespace = new StringBuffer().append(projectName).append('/').append(provider).append('/').append(version).append('/').append(vendor).toString();
		QName qname = QNameHelper.createQName(namespace, displayName);		
		
		this.setName(qname);
		this.setDisplayName(displayName);
		this.setDescription(displayName);
	}
	
	// Default constructor for newInstance()
	private J2CBuildAgent() {	
	}
	
	/**
	 * These generic selectors ship with the base adapter and are skipped when choosing the inbound
	 * function selector.
	 */
	public static final String [] baseAdapterFS = {"com.ibm.j2ca.extension.emd.runtime.EmbeddedNameFunctionSelector",
												   "com.ibm.j2ca.extension.emd.runtime.FilenameFunctionSelector", 
												   "com.ibm.j2ca.extension.emd.runtime.RootNameFunctionSelector",
												   "com.ibm.j2ca.extension.emd.runtime.StructuredDataFunctionSelector",
												   "com.ibm.j2ca.extension.emd.runtime.WBIFunctionSelectorImpl"};
	
	// *****************************************************************************************************
	/**
	 * getServiceBuilder() will return the IServiceBuilder instance responsible for importing the metadata
	 * 
	 */
	public IServiceBuilder getServiceBuilder(IImportResult importResult) throws BaseException {
		
		/* Create the J2CBuildContext which will be passed into the J2CServiceBuilder.  This Context object encapsulates the
		 * arguments for importServices in the builder
		 */
		J2CBuildContext context = new J2CBuildContext();
		
		context.result = importResult;
		context.resourceAdapterDescriptor = this.resourceAdapterDescriptor;
		context.metadataEdit = this.metadataEdit;
		//Does this service support WID-based builds?
		context.isWIDBased = isSupportedConfiguration(J2CBuildAgent.J2C_CAPABILITY_WID_BASED);
		// Inbound is chosen only when the INBOUND_SERVICE capability is configured; anything else,
		// including no configuration, builds outbound.
		context.isOutboundFlow = !isSupportedConfiguration(MetadataConfigurationType.INBOUND_SERVICE.toString());
		
		return new J2CServiceBuilder(context);
	}
	
	// *****************************************************************************************************

	/**
	 * 
	 * @throws BaseException
	 * 
	 *             initialize() builds the J2C service description from the
	 *             initialize properties and returns it in an import result
	 */
	public IImportResult initialize(IEnvironment environment,IPropertyGroup initializeProperties)
			throws BaseException {
		
		IImportResult importResult = null;
			
		try {
			IProgressMonitor monitor = null;
			if (environment != null){
				monitor = environment.getProgressMonitor();
				
			}
			if (monitor != null) {
				monitor.beginTask(MessageResource.MSG_INITIALIZING_BUILD_AGENT,1);
			}
			
			ServiceDescription sd = null;
			// A fresh description is created on every call, so data from an earlier initialize is
			// not carried into the new result.
			this.importData = ServiceDescriptionFactory.getFactory().createJ2CServiceDescription();
			this.importData.setResourceAdapterDescriptor(this.resourceAdapterDescriptor);
			
			if (this.isOutboundFlow) {
				OutboundServiceDescription outboundSD = ServiceDescriptionFactory.getFactory().createOutboundServiceDescription();
				// Only the first connection spec name is used; a descriptor that declares none
				// makes this index throw, and the failure is rethrown as a BaseException below.
				outboundSD.setConnectionSpec((ConnectionSpec) this.resourceAdapterDescriptor.getConnectionSpecClass(this.resourceAdapterDescriptor.getConnectionSpecNames()[0]).newInstance());
				
				String mcfType = (String) ((ISingleValuedProperty)initializeProperties.getProperty(J2CBuildAgent.MANAGED_CONNECTION_FACTORY_CLASS_PROPERTY)).getValueAsString();					
				PropertyGroup mcfProperties = ((PropertyGroupWrapper)initializeProperties.getProperty(J2CBuildAgent.MANAGED_CONNECTION_FACTORY_PROPERTIES)).getWrappedPropertyGroup();		
				OutboundConnectionType connType =  this.metadataEdit.getOutboundConnectionType(mcfType);
				OutboundConnectionConfiguration connConfig = connType.createOutboundConnectionConfiguration();
				
				connConfig.applyManagedConnectionFactoryProperties(mcfProperties);
				
				outboundSD.setOutboundConnectionAdvancedConfiguration(connConfig);
				
				sd = outboundSD;
			} else {
				InboundServiceDescription inboundSD = ServiceDescriptionFactory.getFactory().createInboundServiceDescription();
				IJavaProject project = JavaCore.create(this.resourceAdapterDescriptor.getConnectorProject());
				/* The ResourceAdapterDescriptor does not provide the closure (or parent classloaders)
				 * for the connector project when doing a WOLA based-flow.  So instead we have to traverse the java project
				 * for the FunctionSelector classes, which might mean over/under inclusive package fragments depending on
				 * what the client has provisioned from the set
				 */
				ArrayList<IJavaElement> result = new ArrayList<IJavaElement>();
				
				IClasspathEntry [] entries = project.getRawClasspath();
				
				for (IClasspathEntry nextEntry: entries) {
					// Only source folders and libraries are searched; container and project
					// entries are skipped, so selectors reachable only through them are not found.
					if (nextEntry.getEntryKind()==IClasspathEntry.CPE_SOURCE || nextEntry.getEntryKind()==IClasspathEntry.CPE_LIBRARY) {
						IPackageFragmentRoot [] fragments= project.findPackageFragmentRoots(nextEntry);
						result.addAll(Arrays.asList(fragments));
					}
				}	
				
				IJavaElement[] scope = result.toArray(new IJavaElement[result.size()]);

		
				//3. Use the search engine to find all the classes that implement commonj.connector.runtime.FunctionSelector
				IType functionSelector = project.findType("commonj.connector.runtime.FunctionSelector"); //$NON-NLS-1$
				
				SearchPattern pattern = SearchPattern.createPattern(functionSelector, IJavaSearchConstants.IMPLEMENTORS);
				IJavaSearchScope javaScope = SearchEngine.createJavaSearchScope(scope);
				SearchEngine searchEngine = new SearchEngine();
				final ArrayList<SearchMatch> results = new ArrayList<SearchMatch>();

				
				
				searchEngine.search(pattern, new SearchParticipant [] {SearchEngine.getDefaultSearchParticipant()}, javaScope, new SearchRequestor() {

					public void acceptSearchMatch(SearchMatch match) throws CoreException {
					  results.add(match);
					}
				}, null);
				
				String fs = "com.ibm.connector2.ims.ico.inbound.IMSFunctionSelector";
				List<String> baseList = Arrays.asList(baseAdapterFS);
					
				// The first implementor not in baseAdapterFS wins, so with several custom
				// selectors the choice follows search result order. If none is found, the IMS
				// selector assigned above is kept.
				for (SearchMatch nextMatch: results) {
					
			
					Object element = nextMatch.getElement();
					
		
					if (element instanceof IType) {
						IType functionSelectorClass = (IType)element;
						//Ignore the base adapter function selectors
						if (!baseList.contains(functionSelectorClass.getFullyQualifiedName())) {
							fs = (functionSelectorClass).getFullyQualifiedName();
							break;
						}
					}
				}

				//4. Set the function selector on the service description
				inboundSD.setFunctionSelectorClassName(fs);
				
				//5. Set the message listener on the service description
				inboundSD.setListenerClassName( ((ISingleValuedProperty)initializeProperties.getProperty(MESSAGE_LISTENER_TYPE)).getValueAsString());

				
				InboundConnectionConfigurationImpl iccf = new InboundConnectionConfigurationImpl();
				InboundConnectionTypeImpl ict = new InboundConnectionTypeImpl();
				ict.setActivationSpecName( ((ISingleValuedProperty)initializeProperties.getProperty(ACTIVATION_SPEC_TYPE)).getValueAsString());
				AdapterType at = new AdapterTypeImpl();
				at.setResourceAdapterDescriptor(this.resourceAdapterDescriptor);
				ict.setAdapterType(at);
				iccf.setInboundConnectionType(ict);
				inboundSD.setInboundConnectionAdvancedConfiguration(iccf);
				
				sd = inboundSD;
				
				/* JNDI Lookup name and Authentication Alias are set
				directly on the J2C Service Description
				 */
				String jndiName = ((BaseSingleValuedProperty)initializeProperties.getProperty(ACTIVATION_SPEC_JNDI_NAME)).getValueAsString();
				this.importData.setJNDILookupName(jndiName);
				
				String authenticationAlias = ((BaseSingleValuedProperty)initializeProperties.getProperty(JAAS_AUTHENTICATION_ALIAS)).getValueAsString();
				this.importData.setJAASAlias(authenticationAlias);
			}
			
			this.importData.setServiceDescription(sd);
			this.importData.setJ2CBuild(true);

			ImportResult newResult = new ImportResult();
			newResult.setImportData(importData);
			importResult = (IImportResult) newResult;

			if (monitor != null)
				monitor.worked(1);
		
		} catch (RuntimeException ex) {
			LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			throw BaseException.createException(ex.getLocalizedMessage(), ex);
		} catch (Throwable ex) {
			LogFacility.logErrorMessage(ex.getLocalizedMessage(), ex);
			throw BaseException
					.createException(ex.getLocalizedMessage(), ex);
		} finally {
			// The exit trace runs on both success and failure. No matching entry trace is written
			// in this method.
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}

		return importResult;
	}

	// ****************************************************************************************************

	/**
	 * @return Returns a new instance of the IBuildAgent.
	 */
	public IBuildAgent newInstance() throws BaseException {
		
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		
		// The private constructor skips name computation and descriptor setup. The name, display
		// name and description are copied over instead, and the copy's importData stays null until
		// initialize runs. Capabilities and cached properties are not copied, so the copy starts
		// outbound.
		J2CBuildAgent newInstance = new J2CBuildAgent();
		
		newInstance.resourceAdapterDescriptor = this.resourceAdapterDescriptor;
		newInstance.metadataEdit = this.metadataEdit;
		newInstance.setName(this.getName());
		newInstance.setDisplayName(this.getDisplayName());
		newInstance.setDescription(this.getDescription());
		
		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		return newInstance;
	}

	// ****************************************************************************************************

	/**
	 * @return Returns the initializeProperties.
	 */
	@Override
	public IPropertyGroup getInitializeProperties() throws BaseException {

		// The group is built lazily for the current direction and cached until setConfiguration
		// clears it.
		if (null == this.initializeProperties) {
			try {
				if (this.isOutboundFlow){
					this.initializeProperties = defineInitializePropertyGroup();
				} else {
					this.initializeProperties = defineInboundInitializePropertyGroup();
				
				}
			} catch (CoreException e) {
				throw BaseException.createException(e.getLocalizedMessage(), e);
			}
		}
		
		return super.getInitializeProperties();
	}
	
	// ****************************************************************************************************

	/**
	 * This method will define the a property group containing metadata-derived
	 * properties.
	 * 
	 * @throws CoreException
	 */
	@SuppressWarnings({"serial"})
	private IPropertyGroup defineInitializePropertyGroup() throws CoreException {

		// Top-level container
		BasePropertyGroup mcfBpg = new BasePropertyGroup(MANAGED_CONNECTION_FACTORY_PG,
				MessageResource.MANAGED_CONNECTION_FACTORY_PG_DISP_NAME,
				MessageResource.MANAGED_CONNECTION_FACTORY_PG_DESC) {
			
			@Override
			public Object clone() throws CloneNotSupportedException{
				try{
					BasePropertyGroup bpg  = (BasePropertyGroup)super.clone();
					// A clone shares the listener registration with its source. Re-registering the
					// cloned group on its own MCF class property makes selection changes in the
					// clone refresh the clone's MCF properties. If the clone fails, null is
					// returned rather than an exception.
					bpg.getProperty(MANAGED_CONNECTION_FACTORY_CLASS_PROPERTY).addPropertyChangeListener(bpg);
					return bpg;
				} catch (Exception e) {
					return null;
				}	
			}
			
			@Override
			public void propertyChange(PropertyChangeEvent event){
			if (MANAGED_CONNECTION_FACTORY_CLASS_PROPERTY.equals(((IPropertyDescriptor)event.getSource()).getName())) {
				// change type 0: the property value changed
				if (event.getPropertyChangeType() == 0) {
					//Update MCF Properties
					PropertyGroupWrapper mcfProperties = (PropertyGroupWrapper)this.getProperty(MANAGED_CONNECTION_FACTORY_PROPERTIES); 
					
					String classType = event.getNewValue().toString();
					
					PropertyGroup mcfPropertyGroup = null;
					try {
						//1. Create the outbound connection configuration
						OutboundConnectionType connType =  J2CBuildAgent.this.metadataEdit.getOutboundConnectionType(classType);
						OutboundConnectionConfiguration outConnectionConfig = connType.createOutboundConnectionConfiguration();
						mcfPropertyGroup = outConnectionConfig.createManagedConnectionFactoryProperties();
						// The wrapper is refilled from the newly chosen MCF class, so the
						// properties shown always match the current selection. A MetadataException
						// is only logged, which leaves the previous properties in place.
						mcfProperties.addPropertiesToPropertyGroup(mcfPropertyGroup);		
						
						mcfProperties.setEnabled(true);
					} catch (MetadataException e) {
						LogFacility.logErrorMessage(e.getMessage(), e);
					}
				}
			}
		}};
		
		//Set up all the properties contained by mcfBpg
		
		BaseSingleValuedProperty mcfClassProperty = new BaseSingleValuedProperty(
				MANAGED_CONNECTION_FACTORY_CLASS_PROPERTY, 
				MessageResource.MANAGED_CONNECTION_FACTORY_CLASS_PROPERTY_DISP_NAME,
				MessageResource.MANAGED_CONNECTION_FACTORY_CLASS_PROPERTY_DESC,
				String.class, 
				mcfBpg);
		
		String [] validMCFValues = this.resourceAdapterDescriptor.getManagedConnectionFactoryNames();
		mcfClassProperty.setValidValues(validMCFValues);
		mcfClassProperty.setRequired(true);
		mcfClassProperty.setValidValuesEditable(false);
		
		//Create subpropertyGroup to hold all the values from the wizard
		PropertyGroupWrapper mcfProperties = new PropertyGroupWrapper(
				MANAGED_CONNECTION_FACTORY_PROPERTIES,
				MessageResource.MANAGED_CONNECTION_FACTORY_PROPERTIES_DISP_NAME,
				MessageResource.MANAGED_CONNECTION_FACTORY_PROPERTIES_DESC);
		mcfProperties.setEnabled(true);
		mcfBpg.addProperty(mcfProperties);	
		
		//Ensure that change of selected mcf class populates properties group 
		mcfClassProperty.addPropertyChangeListener(mcfBpg);
		// An empty MCF name list makes this index throw.
		mcfClassProperty.setValue(validMCFValues[0]);
		
		//If only one value, default the mcf in the dropdown box - restricted to allow only that value
		if (validMCFValues.length == 1)
			mcfClassProperty.setEnabled(false);
		else
			mcfClassProperty.setEnabled(true);
		
		return mcfBpg;

	}
	
	// ****************************************************************************************************
	
	private IPropertyGroup defineInboundInitializePropertyGroup() throws CoreException {
		
		BasePropertyGroup inboundBPG = new BasePropertyGroup(INBOUND_CONNECTION_GROUP_NAME, 
				MessageResource.INBOUND_CONNECTION_GROUP_DISPLAY_NAME, 
				MessageResource.INBOUND_CONNECTION_GROUP_DESCRIPTION) {
		
			@Override
			public Object clone() throws CloneNotSupportedException{
				BasePropertyGroup bpg = (BasePropertyGroup)super.clone();
				return bpg;
			}
		};
		
		//1 - Create Activation Spec Type property
		BaseSingleValuedProperty activationSpecType = new BaseSingleValuedProperty(
				ACTIVATION_SPEC_TYPE, 
				MessageResource.ACTIVATION_SPEC_TYPE_DISPLAY_NAME, 
				MessageResource.ACTIVATION_SPEC_TYPE_DISPLAY_NAME, 
				String.class, 
				inboundBPG);
		
		//Since we may support WOLA based flow - check for message listeners
		IResourceAdapterDescriptor.IMessageListenerDescriptor messageListener = null;
		// Only the first message listener is used. With no listeners (the WOLA case), the type
		// fields are hidden and a guidance label is shown instead.
		if (this.resourceAdapterDescriptor.getMessageListeners() != null
				&& this.resourceAdapterDescriptor.getMessageListeners().length != 0) {
			//Grab the first messageListener
			messageListener = this.resourceAdapterDescriptor.getMessageListeners()[0];
			//Grab the activationSpecClass name
			String activationSpecClassName = messageListener.getActivationSpecName();
			activationSpecType.setValue(activationSpecClassName);
			activationSpecType.setReadOnly(true);
		} else {
			activationSpecType.setHidden(true);
		}
		
		//2 - Create message listener property
		BaseSingleValuedProperty messageListenerType = new BaseSingleValuedProperty(
				MESSAGE_LISTENER_TYPE, 
				MessageResource.MESSAGE_LISTENER_TYPE_DISPLAY_NAME, 
				MessageResource.MESSAGE_LISTENER_TYPE_DESCRIPTION, 
				String.class, 
				inboundBPG);	
		
		if (messageListener != null) {
			String messageListenerClassName = messageListener.getMessageListenerType();
			messageListenerType.setValue(messageListenerClassName);
			messageListenerType.setReadOnly(true);
		} else {
			messageListenerType.setHidden(true);
			//Create a label that describes how to specify the JNDI Resource Name
			new LabelProperty(inboundBPG,MessageResource.WOLA_JNDI_NAME_GUIDANCE);
		}

		
		//3 - Create the JNDI Name element
		BaseSingleValuedProperty jndiTarget = new BaseSingleValuedProperty(
				ACTIVATION_SPEC_JNDI_NAME, 
				MessageResource.ACTIVATION_SPEC_JNDI_NAME_DISPLAY_NAME, 
				MessageResource.ACTIVATION_SPEC_JNDI_NAME_DESCRIPTION, 
				String.class, 
				inboundBPG);
			
		// The JNDI name is required only when a listener exists. In the WOLA case it carries a
		// resource identifier and endpoint name, as its description says, and is not made
		// required.
		if (messageListener != null) {
			jndiTarget.setRequired(true);
		} else {
			//Update the description to represent the Resource Identifier and
			//Endpoint Name
			jndiTarget.setDescription(MessageResource.WOLA_JNDI_NAME_DESCRIPTION, true);
		}
				
		
		BaseSingleValuedProperty authenticationAlias = new BaseSingleValuedProperty(
				JAAS_AUTHENTICATION_ALIAS, 
				MessageResource.JAAS_AUTHENTICATION_ALIAS_DISPLAY_NAME, 
				MessageResource.JAAS_AUTHENTICATION_ALIAS_DESCRIPTION, 
				String.class, 
				inboundBPG);
			
		if (messageListener == null) {
			authenticationAlias.setHidden(true);
		}
		
		return inboundBPG;
		
	}	
	
	/**
	 * This method is responsible for returning the set of capabilities
	 * that the agent is configured to support.
	 * 
	 */
	public String[] getConfiguration() {
		return this.configuredCapabilities;
	}
	
	/**
	 * This method will provide the set of capabilities that the build agent
	 * supports.
	 */
	public String[] getSupportedConfiguration() {
		
		if (this.supportedCapabilities == null){
			
			// Inbound is offered when the descriptor declares message listeners, or when the EIS
			// type is exactly "WOLA", even without listeners.
			boolean supportsInbound = (this.resourceAdapterDescriptor.getMessageListeners() != null &&
				   					   this.resourceAdapterDescriptor.getMessageListeners().length != 0);
			
			if ("WOLA".equals(this.resourceAdapterDescriptor.getConnector().getEisType())) { //$NON-NLS-1$
				supportsInbound = true;
			}
			
			if (supportsInbound) {
				this.supportedCapabilities = new String[] {J2CBuildAgent.J2C_CAPABILITY_WID_BASED,MetadataConfigurationType.INBOUND_SERVICE.toString()}; 
			} else {
				this.supportedCapabilities = new String[] {J2CBuildAgent.J2C_CAPABILITY_WID_BASED};
			}
		} 
		return this.supportedCapabilities;
	}
	
	/**
	 * Sets the configuration capabilities for the build agent
	 * 
	 * 
	 */
	public void setConfiguration(String [] capabilities) throws BaseException{
		this.configuredCapabilities = capabilities;
		
		// outbound unless the inbound service capability is configured
		this.isOutboundFlow = true;
		
		for (int i=0;i<capabilities.length;i++ ) {
			
			if (MetadataConfigurationType.INBOUND_SERVICE.toString().equals(capabilities[i])) {
				this.isOutboundFlow = false;
			}
			
		}
		//reset the init properties when we set the capabilities
		this.initializeProperties = null;
	}
	
}
