/*
 * Creates or updates an SCA EIS import (outbound service) or EIS export (inbound service), with
 * its WSDL, in the Eclipse workspace from a discovered J2C service description.
 * createPublishingSet wraps the import result. performWrite runs inside a WorkspaceModifyOperation
 * and fills a WriteProperties either from the import data (build) or from the first publishing
 * object's configuration. It then calls createImport or createExport, applies QOS and
 * join-transaction policies, saves the model, links the connector project to the module and
 * returns the platform URI of the .import or .export file. In edit mode,
 * populatePublishingSetFromPassedArtifact copies values from the existing part passedPart_ into
 * the property group and stores WSDL namespace, port type and folder in fields that
 * createWSDLPortType reads later, while the overridden binding and connection hooks reuse the
 * existing binding instead of making new ones.
 */
package com.ibm.adapter.emdwriter;

import com.ibm.adapter.emd.extension.description.J2CServiceDescription;
import com.ibm.adapter.emd.properties.wrapper.PropertyGroupWrapper;
import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.emdwriter.properties.EMDPublishingObjectPropertyGroup;
import com.ibm.adapter.emdwriter.properties.EMDPublishingSetPropertyGroup;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IPublishingObject;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.util.QNameHelper;
import com.ibm.adapter.j2c.codegen.writer.properties.DescriptionProperty;
import com.ibm.adapter.j2c.codegen.writer.properties.MethodPropertyGroup;
import com.ibm.adapter.j2c.codegen.writer.properties.OperationsTableProperty;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ITableCellProperty;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.wbit.adapter.common.BaseEMDWorkspaceResourceWriter;
import com.ibm.wbit.adapter.common.properties.WBIArtifactPropertyGroup;
import com.ibm.wbit.adapter.common.properties.WBILibraryProjectProperty;
import com.ibm.wbit.adapter.common.utils.CommonUtil;
import com.ibm.wbit.adapter.common.utils.WSDLHelper;
import com.ibm.wbit.adapter.utils.helpers.GeneralUtil;
import com.ibm.wbit.component.qos.QOSStaticManager;
import com.ibm.wbit.history.History;
import com.ibm.wbit.model.utils.NamespaceUtils;
import com.ibm.wbit.project.VersionSchemeProviderUtils;
import com.ibm.wbit.project.nature.WBINatureUtils;
import com.ibm.wbit.trace.Trace;
import com.ibm.wsspi.sca.scdl.DocumentRoot;
import com.ibm.wsspi.sca.scdl.Export;
import com.ibm.wsspi.sca.scdl.Import;
import com.ibm.wsspi.sca.scdl.Interface;
import com.ibm.wsspi.sca.scdl.JoinTransaction;
import com.ibm.wsspi.sca.scdl.SCDLPackage;
import com.ibm.wsspi.sca.scdl.eis.EISExportBinding;
import com.ibm.wsspi.sca.scdl.eis.EISFactory;
import com.ibm.wsspi.sca.scdl.eis.EISImportBinding;
import com.ibm.wsspi.sca.scdl.eis.EISOutboundConnection;
import com.ibm.wsspi.sca.scdl.eis.InboundConnection;

import commonj.connector.metadata.description.FunctionDescription;
import commonj.connector.metadata.description.InboundServiceDescription;
import commonj.connector.metadata.description.OutboundServiceDescription;
import commonj.connector.metadata.description.ServiceDescription;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.logging.Level;

import javax.wsdl.WSDLException;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * This class is responsible for developing the EIS import/export and
 * WSDL for the artifact.
 */
public class EMDWorkspaceResourceWriter extends BaseEMDWorkspaceResourceWriter
{
    private static final String copyright = "" + "Licensed Material - " + "Property of Example Corp  " + "5724-I66 (C) "
            + "Copyright Example Corporation 2005, 2011 - All Rights Reserved. " + "Note to U.S. Government Users "
            + "Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract "
            + "with Example Corp."//$NON-NLS-1$
            ;

    /**
     * Compared in performWrite with the publishing object's connection choice; only when they are
     * equal is the configured JNDI target copied into the write properties. The field is public,
     * static and not final, so any code can reassign it for all writers.
     */
    public static String useServer = MessageResource.CONNECTION_CHOICE_USE_PREDEFINED_CONNECTION;

    
    /**
     * Resource writer display name.
     */
    public static String DISPLAY_NAME = 
        EmdwriterPlugin.getResourceString(EmdwriterPlugin.EISIMPORTEXPORT_WRW_DISPLAY_NAME);

    /**
     * Resource writer description (short).
     */
    public static String DESCRIPTION = 
        EmdwriterPlugin.getResourceString(EmdwriterPlugin.EISIMPORTEXPORT_WRW_DESCRIPTION);

    /**
     * The fully qualified name of this resource writer
     */
    private static QName QNAME = QNameHelper.createQName(
        "com/ibm/adapter/emdwriter", //$NON-NLS-1$
        "EISImportExportWriter"); //$NON-NLS-1$

    
    /**
     *  Import, Export file uri
     */
    protected URI uri = null;
    
    //
    // Note for WSDL namespace when editing WSDL artifact
    //
    protected String wsdlns_ = null;
    /**
     * wsdlns_, wsdlFolder_ and wsdlPortTypeName_ are filled only by
     * populatePublishingSetFromPassedArtifact from the existing part's first interface. In edit
     * mode createWSDLPortType passes them to WSDLHelper, so that method must run before the port
     * type is built, as performWrite does.
     */
    protected IFolder wsdlFolder_ = null;
    protected String wsdlPortTypeName_ = null;
    
    
    /**
     * Construct the resource writer.
     */
    public EMDWorkspaceResourceWriter()
    {
        // Registers this writer under its qualified name with the localized display name and
        // description, which are resolved once when the class loads.
        super(QNAME, DISPLAY_NAME, DESCRIPTION);
    }

    /**
     * Each call returns a separate writer with its own uri and WSDL fields, so state left by one
     * write is not seen by the next instance.
     */
    public IResourceWriter newInstance() {
        return new EMDWorkspaceResourceWriter();
    }

    /**
     * Create the publishing set for a given import results.
     * @param importResult - The current resource's import results.
     * @return publishingSet: the wrapper structure that will be used throughout the
     *               authoring of the service.
     */
    public IPublishingSet createPublishingSet(IImportResult importResult) throws BaseException {
        // In edit mode the passed part's name gives the destination name, keeping only the text
        // after the last '/'; for example "gen/CustomerService" becomes "CustomerService", a name
        // with no '/' is used whole, and with no passed part the value stays null.
        String destinationPath = null;
        if (passedPart_ != null) {
        	destinationPath = passedPart_.getName();
        	int idx = destinationPath.lastIndexOf('/');
            if (idx != -1)
            	destinationPath = destinationPath.substring(idx + 1);
        }
        // The publishing set keeps the import result, so performWrite can recover the discovered
        // service description from it later.
        EMDPublishingSet publishingSet = new EMDPublishingSet(context_, destinationPath, isEditMode_);
        publishingSet.setImportResult(importResult);
        return publishingSet;
    }
    
  
    /**
     * Does all workspace changes inside a WorkspaceModifyOperation, then returns the uri field
     * that the operation sets. A BaseException raised inside the operation reaches the caller
     * unwrapped, because execute wraps every failure in an InvocationTargetException whose target
     * is a BaseException.
     */
    public URI performWrite(final IEnvironment environment, final IPublishingSet publishingSet) throws BaseException 
    {
        if (Trace.isDebugging(EmdwriterPlugin.getDefault().getLogger()))
            Trace.entry(EmdwriterPlugin.getDefault().getLogger());

        // Taken from the environment and handed to op.run; execute then reports its progress on
        // the monitor it is given.
        final IProgressMonitor pm = environment.getProgressMonitor();
        WorkspaceModifyOperation op = new WorkspaceModifyOperation()
        {
            protected void execute(IProgressMonitor progressMonitor) 
            throws InvocationTargetException, InterruptedException 
            {
                try
                {
                    IProgressMonitor monitor = progressMonitor;
                   
                    // Collects every value that createImport, createExport and saveModel read
                    // later, so each setter below must run before those calls.
                    WriteProperties properties = new WriteProperties(EMDWorkspaceResourceWriter.this);
                   
                    // The import data contains the discovered service description and
                    // the configuration parameters for the service, e.g. the JAAS alias.
                    J2CServiceDescription importData = 
                    	(J2CServiceDescription)((EMDPublishingSet)publishingSet).getImportResult().getImportData();
                   
                    // Chooses where the method list and connection settings come from: the import
                    // data when true, the publishing object's configuration when false.
                    boolean isBuild = importData.isBuild();
                    
                    ServiceDescription serviceDescription = importData.getServiceDescription();
                    // Only these two description types are recognized; any other type leaves both
                    // unset and leads to the error thrown a few lines below.
                    if (serviceDescription instanceof InboundServiceDescription) {
                        properties.setInboundServiceDescription((InboundServiceDescription)serviceDescription);
                    } else
                    if (serviceDescription instanceof OutboundServiceDescription) {
                        properties.setOutboundServiceDescription((OutboundServiceDescription)serviceDescription);
                    }
                    // Provisional values: the service name is replaced later by the name property
                    // and the description by the artifact description property.
                    properties.setServiceName(serviceDescription.getName());
                    properties.setDescription(serviceDescription.getComment());
                    properties.setResourceAdapter(importData.getResourceAdapterDescriptor());
                    properties.setVersion(importData.getResourceAdapterDescriptor().getConnector().getVersion());
                    properties.setEMDVersion(EMDUtil.getEMDSpecVersion(importData.getResourceAdapterDescriptor()));
                    properties.setBuild(importData.isBuild());
                    
                    //Need to throw an exception and get out!
                    if (properties.getInboundServiceDescription() == null && properties.getOutboundServiceDescription() == null) { 
                    	// The exception is created only to carry the message as a cause for the
                    	// log entry and the thrown BaseException.
                    	NullPointerException npe = new NullPointerException();
                    	String msg = MessageResource.bind(MessageResource.ERR_IMPORT_RESULT_HAS_NO_INBOUND_OUTBOUND,
    														properties.getResourceAdapter().getConnector().getDisplayName(),
    																	  importData.getClass().getName());
                    	History.logException(msg,npe);
	                    throw BaseException.createException(msg,npe);
                    } else 
                    if (properties.getInboundServiceDescription() != null) {
                        properties.setOutbound(false);
                    } else
                    	properties.setOutbound(true);
                   
                    IPropertyGroup configParameters = (IPropertyGroup)
                    	((EMDPublishingSet)publishingSet).getActivePublishingProperties();
                   
                    PropertyGroup connPropGroupCopy = null;
	            	BaseSingleValuedProperty joinTxProperty = null; 
                    
                    // The rest of the method depends on the publishing-set property group type;
                    // the message shows "null" when no properties are set, or else the actual
                    // class.
                    if (!(configParameters instanceof EMDPublishingSetPropertyGroup))
                    {
                    	String msg = MessageResource.bind(MessageResource.ERR_IMPORT_RESULT_TYPE_INCORRECT,
                    				configParameters == null ? "null" : configParameters.getClass());
                    	
                        Status status = new Status(
								    		IStatus.ERROR, 
								    		"com.ibm.adapter.emdwriter",
								    		IStatus.ERROR, msg, 
								    		null /*exception*/ );
                       	History.log(Level.SEVERE,msg,new Object[]{});
                        throw new BaseException(status);
                    }
                    EMDPublishingSetPropertyGroup localPropertyGroup = (EMDPublishingSetPropertyGroup)configParameters;
                    
                    // Runs before module, folder, name and namespace are read below, so in edit
                    // mode those reads return the values taken from the existing artifact.
                    if(isEditMode_) {
                   		populatePublishingSetFromPassedArtifact(localPropertyGroup);                    	
                    }
                    
                    properties.setModule(localPropertyGroup.getModuleProjectProperty().getModule());
                    IProject newProject = null;
                    WBILibraryProjectProperty libProperty = localPropertyGroup.getLibraryProjectProperty();
                    // The library is linked only when its property is enabled. If no library is
                    // chosen, the property type's default value is used, and addLibrary then adds
                    // it as a referenced project and classpath entry of the module.
                    if (libProperty != null && libProperty.isEnabled()) {
                        newProject = libProperty.getLibrary();
                        if (newProject != null) {
                            properties.setLibrary(newProject);
                        } else {
                        	properties.setLibrary(
                        		(IProject)libProperty.getPropertyType().getDefaultValue());
                        }
                        addLibrary(properties.getModule(),properties.getLibrary());
                    }
                    
                    // start processing the import result
                   
                    properties.setFolder(localPropertyGroup.getFolderProperty().getIFolder());
                    // The name entered in the property group takes precedence over the discovered
                    // service name and is used for the file names below.
                    properties.setServiceName(localPropertyGroup.getNameProperty().getValueAsString());
                   
                    if (Trace.isDebugging(EmdwriterPlugin.getDefault().getLogger()))
                    {
                        Trace.trace(EmdwriterPlugin.getDefault().getLogger(), Level.INFO, 
                            "Module=" + properties.getModule() + ", folder=" + properties.getFolder() + //$NON-NLS-1$ //$NON-NLS-2$
                            ", serviceName=" + properties.getServiceName()); //$NON-NLS-1$
                    }
                    
                    // The Import's progress monitor will track the overall progress of the "Generate
                    // Service" task, which will take 120 ticks.
                   
                    monitor.beginTask(MessageResource.bind(MessageResource.START_PROGRESS_MONITOR,
                    	properties.getServiceName()),120);
                   
                   
                    //
                    // set property values
                    //
                    String namespace = localPropertyGroup.getTargetNamespaceProperty().getValueAsString();
                    // The entered namespace is turned into URI form before it is stored for the
                    // generated artifacts.
                    properties.setNamespace(NamespaceUtils.convertNamespaceToUri(namespace));
                    
                    // The description property sits inside the artifact group, so it is found by
                    // the path "group name/description name", and its value replaces the comment
                    // taken from the service description.
                    Path descPath = new Path(WBIArtifactPropertyGroup.ARTIFACT_GROUP_NAME + 
    									   "/" + 
    									   DescriptionProperty.DESCRIPTION_PROPERTY_NAME);
                    DescriptionProperty description = (DescriptionProperty)localPropertyGroup.getProperty(descPath);
                    properties.setDescription(description.getValueAsString());
                    
                    // Build case: each discovered function becomes one method group holding its
                    // name and comment, in the order the functions are listed; join transaction
                    // comes from the set's property group, and EAR embedding, JAAS alias, JNDI
                    // name and data binding settings from the import data.
                    if (isBuild) {
                        FunctionDescription[] functions = importData.getServiceDescription().getFunctionDescriptions();
                        for (int i = 0; i < functions.length; i++) {
                            FunctionDescription function = functions[i];
                            String name = function.getName();
                            String summary = function.getComment();
                            MethodPropertyGroup methodPropertyGroup = 
                            	new MethodPropertyGroup(name, summary);
                            properties.getMethodMap().add(methodPropertyGroup);
                        }
                        joinTxProperty =
                            localPropertyGroup.getJoinTxProperty();
                        properties.setAddConnectorToEar(importData.isDeployWithModule());
                        properties.setJAASAlias(importData.getJAASAlias());
                        properties.setJNDITarget(importData.getJNDILookupName());
                        
                        String servicedatabindingcfg = importData.getBindingConfigurationName();
                        properties.setServiceDataBindingConfiguration(servicedatabindingcfg);
                    
                        String servicedatabinding = importData.getBindingClassName();
                        properties.setServiceDataBinding(servicedatabinding);
                    } 
                    else
                    {   // not build: take the values from the publishing object's configuration
                        
                        // Non-build case: only the first publishing object is read. Its operations
                        // table gives one method group per row, with column 0 as the method name
                        // and column 1 as the summary.
                        EMDPublishingObjectPropertyGroup emdConfig = null;
                        IPublishingObject[] serviceOpPub = null;
                        serviceOpPub = (IPublishingObject[])publishingSet.getPublishingObjects();
                        if(serviceOpPub != null) {
                            EMDPublishingObject emdpp = 
                            	(EMDPublishingObject)serviceOpPub[0];
                            emdConfig = (EMDPublishingObjectPropertyGroup)
                            	emdpp.getActiveConfigurationParameters();
                            OperationsTableProperty opTable = emdConfig.getOperationNamePropertyGroup().getTableProperty();
                            for (int i=0; i < opTable.rowCount(); i++) {
                                // get properties
                                ITableCellProperty[] row = opTable.getRowProperties(i);
                                MethodPropertyGroup methodGroup = 
                                	new MethodPropertyGroup(row[0].getValueAsString(),
                                		       row[1].getValueAsString());
                                properties.getMethodMap().add(methodGroup);
                            }
                            joinTxProperty = emdConfig.getJoinTxProperty();
                            
                            properties.setAddConnectorToEar(emdConfig.addConnectorToEAR());
                            properties.setJAASAlias(emdConfig.getJaasJ2C());
                         	
                            // The JNDI target is taken only when the connection choice equals
                            // useServer; with any other choice it is not set here.
                            if (useServer.equals(emdConfig.getConnectionChoice())){
                            	properties.setJNDITarget(emdConfig.getJndiTarget());
                            	if (Trace.isDebugging(EmdwriterPlugin.getDefault().getLogger()))
                                    Trace.trace(EmdwriterPlugin.getDefault().getLogger(), 
                                    		Level.INFO, 
                                    		"JNDI Target used is " + properties.getJNDITarget());  //$NON-NLS-1$
                            }
                            
                            PropertyGroupWrapper pgWrapper = 
                            	emdConfig.getConnectionPropertiesWrapper();
                            // Edited connection properties are applied to the advanced
                            // configuration of the service description for the active direction,
                            // so that createImport or createExport see the edited values.
                            if (pgWrapper != null) {
                            	connPropGroupCopy = (PropertyGroup) pgWrapper.getWrappedPropertyGroup();
                            
                                // Apply the edited connection properties to the service description.
                                if (properties.isOutbound()) {
                                    properties.getOutboundServiceDescription()
                                    	.getOutboundConnectionAdvancedConfiguration()
                                    	.applyUnifiedProperties(connPropGroupCopy);
                                } else {
                                    properties.getInboundServiceDescription()
                                    	.getInboundConnectionAdvancedConfiguration()
                                    	.applyUnifiedProperties(connPropGroupCopy);
                                }
                            }
                        } 
                    }
                    
                    if (Trace.isDebugging(EmdwriterPlugin.getDefault().getLogger())) {
                        Trace.trace(EmdwriterPlugin.getDefault().getLogger(), Level.INFO, 
                            "Connector is embedded=" + properties.isAddConnectorToEar() + 
                            ", JAAS alias=" + properties.getJAASAlias()); //$NON-NLS-1$
                    }    
                    
                    // Builds the artifact URI and the extension-less file name. For example,
                    // module "M", folder "gen", service "S" and extension "ext" give platform URI
                    // "M/gen/S.ext" and file name "gen/S"; without a folder they give "M/S.ext"
                    // and "S".
                    String folderString;
                    if(properties.getFolder() != null){
                    	folderString = properties.getFolder().getProjectRelativePath().toString();
                        properties.setFileURIWithExt(URI.createPlatformResourceURI(
                        	properties.getModule().getName()+"/"+folderString+"/"+properties.getServiceName()+"."+
                        	localPropertyGroup.getFileExtension(), 
                        	false));
                   
                        properties.setFileName(folderString + "/" + properties.getServiceName());
                    } else{
                        properties.setFileURIWithExt(URI.createPlatformResourceURI(
                               	properties.getModule().getName()+"/"+properties.getServiceName()+"."+
                               	localPropertyGroup.getFileExtension(),
                               	false));
                        
                        properties.setFileName(properties.getServiceName());
                    }
                    
                    // Both connection-level data binding flags are switched off before the
                    // document is created.
                    properties.setConnectionLevelDataBindingReference(false);
                    properties.setConnectionLevelDataBinding(false);
                    
                    DocumentRoot doc = null;
                    if (properties.isOutbound()) {       
 				    	// In edit mode the join-transaction property is reset from the
 				    	// JoinTransaction qualifier on the existing import's first interface; if
 				    	// that qualifier is missing the value becomes FALSE, and a CoreException
 				    	// from setValue leaves the property unchanged.
 				    	if (isEditMode_ && joinTxProperty != null) { // update current JoinTx setting from the existing interface qualifier
                    		JoinTransaction joinTx = (JoinTransaction) EcoreUtil.getObjectByType(((Interface)(((com.ibm.wsspi.sca.scdl.Import)passedPart_).getInterfaceSet().getInterfaces().get(0))).getInterfaceQualifiers(), SCDLPackage.eINSTANCE.getJoinTransaction());                   		                   		
                    		Boolean value = Boolean.FALSE;
                    		if(joinTx != null) {                 			
                    			value = joinTx.getValue();
                    		}                    		
                            try {
								joinTxProperty.setValue(value);
							} catch (CoreException e) { }
						}
                        // After createImport, QOS annotations are applied to the new import, and
                        // then a join-transaction policy built from the property's Boolean value
                        // is generated on its first interface.
                        doc = createImport( environment,
                                							properties );                       
						if (doc.getImport() != null) {
							// process the QOS annotations
							QOSStaticManager staticManager = new QOSStaticManager();
							staticManager.manageQOSFor(doc.getImport());
							staticManager.applyQOSpolicies();

							// add JoinTx Policy
							if (joinTxProperty != null) {
								GeneralUtil.generatePolicyFor((Interface)
																doc.getImport().getInterfaceSet().getInterfaces().get(0),
																doc.getImport(), 
			                                                    (Boolean)joinTxProperty.getValue());

							}
						}

                    } else {
                        // The export path applies QOS annotations in the same way but adds no
                        // join-transaction policy.
                        doc = createExport( environment,
                                							properties );
						if (doc.getExport() != null) {                    
							// process the QOS annotations
							QOSStaticManager staticManager = new QOSStaticManager();
							staticManager.manageQOSFor(doc.getExport());
							staticManager.applyQOSpolicies();
						}
                        // In edit mode the connector's EIS type selects the getter name and
                        // property name pair passed to updateASPropertiesForAdapter with the
                        // edited connection properties. Two of the types share the same pair, one
                        // type passes two pairs, and any other type makes no call.
                        if(isEditMode_){
				            	String adapterName =  properties.getResourceAdapter().getConnector().getEisType();
				                if("ECM".equals(adapterName))
				                	updateASPropertiesForAdapter(properties, connPropGroupCopy, doc.getExport(), "getSubscriptions", "subscriptions"); //$NON-NLS-1$ //$NON-NLS-2$
				                else if("JD Edwards EnterpriseOne".equals(adapterName)) //$NON-NLS-1$
				                	updateASPropertiesForAdapter(properties, connPropGroupCopy, doc.getExport(), "getOperationMapping", "operationMapping"); //$NON-NLS-1$ //$NON-NLS-2$
				                else if("SAP".equals(adapterName)) { //$NON-NLS-1$
				                	updateASPropertiesForAdapter(properties, connPropGroupCopy, doc.getExport(), "getSelectedEisObjects", "selectedEisObjects"); //$NON-NLS-1$ //$NON-NLS-2$
				                	updateASPropertiesForAdapter(properties, connPropGroupCopy, doc.getExport(), "getIsGenericIDocObject", "isGenericIDocObject"); //$NON-NLS-1$ //$NON-NLS-2$
				                }
				                else if("JDBC".equals(adapterName)) //$NON-NLS-1$
				                	updateASPropertiesForAdapter(properties, connPropGroupCopy, doc.getExport(), "getEventTypeFilter", "eventTypeFilter"); //$NON-NLS-1$ //$NON-NLS-2$
				                else if("Oracle".equals(adapterName)) //$NON-NLS-1$
				                	updateASPropertiesForAdapter(properties, connPropGroupCopy, doc.getExport(), "getEventTypeFilter", "eventTypeFilter"); //$NON-NLS-1$ //$NON-NLS-2$
				         }
                    }

                    // Saving the service
                   
                    monitor.subTask(MessageResource.SAVING_SERVICE);
                    // Reports 20 of the 120 ticks just before the document is saved.
                    monitor.worked(20);
                   
                    // Writes the created import or export document to the location prepared in the
                    // write properties.
                    saveModel(doc, properties);
                    
                    // The connector project is always added to the module's classpath, but it
                    // becomes a module dependency only when the connector is embedded.
                    CommonUtil.addConnectorProjectToBusinessIntegrationModuleClassPath(
                    		properties.getModule(),
                    		properties.getResourceAdapter().getConnectorProject());

                    // Embedding adapter means adding the adapter project to the module dependency list

                    if (properties.isAddConnectorToEar()) {
                        CommonUtil.addConnectorProjectToBusinessIntegrationModuleDependency(
                        	properties.getModule(),
                        	properties.getResourceAdapter().getConnectorProject());                            
                    }
                    // The returned URI is the file's full workspace path plus the artifact suffix.
                    // For example, module "M" and file name "gen/S" give "/M/gen/S.import" for an
                    // outbound service and "/M/gen/S.export" for an inbound one.
                    try {
                        IFile file = 
                        	properties.getModule().getProject().getFile(properties.getFileName());
                        if (properties.isOutbound()) {
                            uri = URI.createPlatformResourceURI(
                            	file.getFullPath().toString() + 
                            	".import", //$NON-NLS-1$
                            	false);


                        } else {
                            uri =
                                URI.createPlatformResourceURI(
                                    file.getFullPath().toString()
                                        + ".export", //$NON-NLS-1$
                                    false);

                       }
                        
                    } catch (IllegalArgumentException e) {
                        // An IllegalArgumentException from resolving the file is reported with a
                        // message naming the file; any other throwable is wrapped using its own
                        // message.
                        String message = MessageResource.bind(
                        	MessageResource.ERR_CREATING_FILE_URI_FOR_IMPORT_RESULT,
                        	properties.getFileName());
                 
                        Status status = new Status(
											IStatus.ERROR, 
								     		"com.ibm.adapter.emdwriter",
								     		IStatus.ERROR, message, 
								     		e /*exception*/ );
                        History.logException(message,e);
                        throw new BaseException(status);
                    } catch (Throwable x) {
                		History.logException(x.getLocalizedMessage(),x);
                    	throw BaseException.createException(x.getLocalizedMessage(),x);
                    }
                    monitor.done();
                } 
                // implicit promotion of exceptions
                catch (BaseException baseException) {
                	// Each failure leaves execute as an InvocationTargetException whose target is
                	// a BaseException. Runtime exceptions and other throwables are first
                	// converted, so the handler in performWrite can rethrow the BaseException.
                	History.logException(baseException.getLocalizedMessage(),baseException);
                    throw new InvocationTargetException(baseException);
                } 
                catch (RuntimeException runtimeException) { 
                	History.logException(runtimeException.getLocalizedMessage(),runtimeException);
                    throw new InvocationTargetException(
                    	BaseException.createException(runtimeException.getLocalizedMessage(),
                    								  runtimeException));
                } catch (Throwable t) {
                	History.logException(t.getLocalizedMessage(),t);
                    throw new InvocationTargetException(
                    	BaseException.createException(t.getLocalizedMessage(),t));
                }
            }
        };

        try 
        {
            // Runs execute as a single workspace modification with the environment's progress
            // monitor.
            op.run(pm);
        } 
        catch (InvocationTargetException ite) {
            // Only BaseException targets are rethrown; the execute handlers above always wrap
            // their failures that way.
            if (ite.getTargetException() instanceof BaseException) {
                // Throw the wrapped BaseException.  This will ensure that any error message associated
                // with the exception will be displayed.
                throw ((BaseException) ite.getTargetException());
            }
        }
        catch (InterruptedException ie) {} 
        finally {
        	if (Trace.isDebugging(EmdwriterPlugin.getDefault().getLogger()))
                Trace.exit(EmdwriterPlugin.getDefault().getLogger());
        }

        // The uri field is assigned inside execute once the model is saved and the file path is
        // resolved.
        return uri;
    }
    
    /**
     * Add the library project to the referenced projects and the classpath of the source project
     * @param sourceProject - client project
     * @param libraryProject - library project
     * @throws BaseException
     */
    public static void addLibrary(IProject sourceProject, IProject libraryProject) throws BaseException 
    {
    	// Adds the library as a referenced project and a classpath project entry of the source
    	// project, unless it is already one of the source project's shared projects. CoreException
    	// is logged and converted to BaseException.
    	if (Trace.isDebugging(EmdwriterPlugin.getDefault().getLogger()))
    		Trace.entry(EmdwriterPlugin.getDefault().getLogger());
    	try {
    		// nothing to do if the library is already a shared project of the source project
    		IProject[] existingSharedProjects = 
    			WBINatureUtils.getAllWBISharedProjectsFor(sourceProject);

    		// A linear scan over the shared projects; a match means the library is already linked
    		// and nothing is changed.
    		boolean found = false;

    		for (int i=0; i<existingSharedProjects.length; i++) {
    			IProject p = existingSharedProjects[i];
    			if (p.equals(libraryProject)) {
    				found = true;
    				break;
    			}
    		}

    		if(!found) {	  
    			// get the client project info
    			IProjectDescription description = sourceProject.getDescription();
    			// The reference array grows by one and the library is appended at the end; for
    			// example [A, B] becomes [A, B, L].
    			IProject[] currentReferencedProjects = description.getReferencedProjects();
    			IProject[] referencedProjects = 
    				new IProject[currentReferencedProjects.length + 1];

    			for (int i = 0; i < currentReferencedProjects.length; i++) {
    				referencedProjects[i] = currentReferencedProjects[i];
    			}

    			referencedProjects[currentReferencedProjects.length] = libraryProject;
    			description.setReferencedProjects(referencedProjects);
    			sourceProject.setDescription(description, new NullProgressMonitor()); 
    			if (sourceProject != null && libraryProject != null) {
    				IJavaProject javaSourceProject = JavaCore.create(sourceProject);
    				IProject referencedProject = libraryProject;
    				// The classpath is left unchanged when the library is the source project
    				// itself or is already on the classpath; in the first case the version
    				// dependencies are not updated either.
    				if (!javaSourceProject.getProject().equals(referencedProject)) 
    				{
    					if (!javaSourceProject.isOnClasspath(referencedProject)) 
    					{				
    						IClasspathEntry[] rawEntries = javaSourceProject.getRawClasspath();
    						IClasspathEntry newEntry = 
    							JavaCore.newProjectEntry(referencedProject.getFullPath());
    						IClasspathEntry[] newRawEntries = new IClasspathEntry[rawEntries.length + 1];

    						// change orig rawEntries array to newRawEntries
    						System.arraycopy(rawEntries, 0, newRawEntries, 1, rawEntries.length);
    						// The new project entry goes first and the existing entries shift one
    						// place; for example [src, jre] becomes [L, src, jre].
    						newRawEntries[0] = newEntry;

    						javaSourceProject.setRawClasspath(newRawEntries, new NullProgressMonitor());
    					}

    					// update the version dependencies to include the library
    					VersionSchemeProviderUtils.updateVersionDependencies(sourceProject, 
    							new IProject[] { libraryProject });					
    				}
    			}
    		}
    	}
    	catch (CoreException ex) {
    		// Any CoreException from the description or classpath changes is logged and rethrown
    		// as a BaseException with the same message.
    		History.logException(ex.getLocalizedMessage(),ex);
    		throw BaseException.createException(ex.getLocalizedMessage(),ex);
    	}
    	finally {
    		if (Trace.isDebugging(EmdwriterPlugin.getDefault().getLogger()))
    			Trace.exit(EmdwriterPlugin.getDefault().getLogger());
    	}
    }

    /**
     * In edit mode the existing import's binding is reused, with its data binding type, data
     * binding reference name and fault selector cleared, so the old values are not kept; otherwise
     * the base class supplies the binding.
     */
    @Override
    protected EISImportBinding getImportBinding(Import anImport,  EISFactory eisFactory) {
    	if (isEditMode_) {
    		EISImportBinding eisBinding = (EISImportBinding)anImport.getBinding();
			eisBinding.setDataBindingType(null);
			eisBinding.setDataBindingReferenceName(null);
			eisBinding.setFaultSelector(null);
			return eisBinding;
    	}
    	return(super.getImportBinding(anImport,eisFactory));
    }

    /**
     * In edit mode the connection already attached to the existing import binding is returned
     * instead of one from the base class.
     */
    @Override
    protected EISOutboundConnection getOutboundConnection(EISImportBinding importBinding, EISFactory factory){
    	if (isEditMode_) {
    		return importBinding.getConnection();
    	}
    	return super.getOutboundConnection(importBinding, factory);
    	
    }

    /**
     * In edit mode only the existing method bindings are cleared and the existing connection info
     * is left as it is; otherwise the base class writes the outbound connection info.
     */
    @Override
    protected void writeOutboundConnectionInfo(WriteProperties properties, OutboundServiceDescription oServiceDescription, EISImportBinding eisImportBinding, EISFactory eisFactory, EISOutboundConnection connection)
		throws BaseException {
    	if (isEditMode_) {
    		eisImportBinding.getMethodBinding().clear();
    	} else {
    		super.writeOutboundConnectionInfo(properties, oServiceDescription, eisImportBinding, eisFactory, connection);
    	}
    }	
    
	/**
	 * In edit mode the connection already attached to the existing export binding is returned
	 * instead of one from the base class.
	 */
	@Override
	protected InboundConnection getInboundConnection(EISExportBinding exportBinding, EISFactory factory) {
		if (isEditMode_) {
			return exportBinding.getConnection();
		}
		return super.getInboundConnection(exportBinding, factory);
	}

	/**
	 * Inbound counterpart of writeOutboundConnectionInfo: edit mode clears the existing export
	 * method bindings, otherwise the base class writes the connection info.
	 */
	@Override
	protected void writeInboundConnectionInfo(WriteProperties properties, InboundServiceDescription iServiceDescription, EISFactory eisFactory, EISExportBinding eisExportBinding, InboundConnection connection) throws BaseException {
    	if (isEditMode_) {
    		eisExportBinding.getMethodBinding().clear();
    	} else {
    		super.writeInboundConnectionInfo(properties, iServiceDescription, eisFactory, eisExportBinding, connection);
    	}
	}
    
	/**
	 * In edit mode the existing export's binding is reused with its data binding type and
	 * reference name cleared; unlike the import case, no fault selector is cleared.
	 */
	@Override
	protected EISExportBinding getExportBinding(Export anExport, EISFactory eisFactory) {
    	if (isEditMode_) {
    		EISExportBinding eisBinding = (EISExportBinding)anExport.getBinding();
			eisBinding.setDataBindingType(null);
			eisBinding.setDataBindingReferenceName(null);
			return eisBinding;
    	}
		return(super.getExportBinding(anExport,eisFactory));
	}
	
	/**
	 * Copies module, name, folder, namespace and description from the existing part into the
	 * artifact property group, and stores WSDL details in the wsdl fields. It does nothing when no
	 * part was passed, and each CoreException from a setter is ignored, so that value keeps its
	 * previous setting.
	 */
	protected void populatePublishingSetFromPassedArtifact(EMDPublishingSetPropertyGroup emdpsPropGroup) {
    	if (passedPart_ == null) 
    		return;
    	
    	WBIArtifactPropertyGroup wbiartifactPropertyGroup = (WBIArtifactPropertyGroup)emdpsPropGroup.getWBIArtifactPropertyGroup();

        // module name
        if (passedModule_ != null) {
        	try {
	        	// The module is set only when a module was passed and its property is enabled.
	        	if (wbiartifactPropertyGroup.getModuleProjectProperty().isEnabled()) {
	        		wbiartifactPropertyGroup.getModuleProjectProperty().setValue(passedModule_);
	        	}
        	} catch (CoreException ce) {}
        }
        
        //artifact name
        String destinationPath = null;
    	// Same last-segment rule as in createPublishingSet: "gen/S" becomes "S".
    	destinationPath = passedPart_.getName();
    	int idx = destinationPath.lastIndexOf('/');
        if (idx != -1)
        	destinationPath = destinationPath.substring(idx + 1);

        try {
        	wbiartifactPropertyGroup.getNameProperty().setValueAsString(destinationPath);
        } catch (CoreException ce) { }
        
    	Interface pInterface = null;
       	List<Interface> lInterfaces = null;
       	
       	// A part that is not an Import is cast to Export; only the first interface of its
       	// interface set is used.
       	if (passedPart_ instanceof Import)
       		lInterfaces = ((Import)passedPart_).getInterfaceSet().getInterfaces();
       	else
       		lInterfaces = ((Export)passedPart_).getInterfaceSet().getInterfaces();
    	if (lInterfaces != null && !lInterfaces.isEmpty())
    		pInterface = (Interface)lInterfaces.get(0);
     	
    	//For IWSDL if the interface is IWSDL then we need to know the folder in which 
 	    //we may have to reference the WSDL artifact too.
    	
 	    if (pInterface != null) {
 	    	// Namespace and port type name come from the interface type; the WSDL folder is
 	    	// recorded only when that type belongs to a loaded resource.
 	    	this.wsdlns_ = pInterface.getInterfaceType().getURI();
 	    	this.wsdlPortTypeName_ = pInterface.getInterfaceType().getName();  
 	    	if (pInterface.getInterfaceType().eResource() != null) {
 	    		this.wsdlFolder_ = getDestinationFolder(pInterface.getInterfaceType().eResource().getURI());
 	    	}
 	    }
 	    
 	    //artifact file assigned home
 	    if (passedPart_.eResource() != null) {
 	    	// The artifact folder is set from the location of the existing part's own file; a file
 	    	// at the project root yields no folder, so the property is left as it was.
 	    	IFolder destinationFolder = getDestinationFolder(passedPart_.eResource().getURI());
 	    	if (destinationFolder != null) {
 	    		try {
 	    			wbiartifactPropertyGroup.getFolderProperty().setValue(destinationFolder.getProjectRelativePath().toString());
	    		}  catch (CoreException ce) { }
 	    	}
 	    }
 	    
 	    //artifact namespace
 	    if (!wbiartifactPropertyGroup.getTargetNamespaceProperty().getValueAsString().equals(wsdlns_)) {
 	    	try {
 	    		wbiartifactPropertyGroup.getUseDefaultNamespaceProperty().setValue(Boolean.FALSE);
 	    		wbiartifactPropertyGroup.getTargetNamespaceProperty().setValueAsString(wsdlns_);
 	    	} catch (CoreException ce) {}
 	    }
	
 	   //artifact description
    	DescriptionProperty description = (DescriptionProperty)wbiartifactPropertyGroup.getProperty(DescriptionProperty.DESCRIPTION_PROPERTY_NAME);
    	String destinationDescription = passedPart_.getDescription();
    	try {
            description.setValue(destinationDescription);
         
        } catch (CoreException ce) {     }
 	    
    }
	
	@Override
	protected Interface createWSDLPortType(IEnvironment env, WriteProperties properties) throws BaseException{
		// Outside edit mode the base class builds the port type. In edit mode a WSDLHelper built
		// from the stored module, folder, port type name and namespace is passed instead.
		if (!isEditMode_) {
			return(super.createWSDLPortType(env, properties));
		}
		
		WSDLHelper wsdlHelper = null;
		try{
			wsdlHelper = new WSDLHelper(passedModule_,wsdlFolder_,wsdlPortTypeName_,wsdlns_);
		} catch (WSDLException we) { 
    		// A WSDLException from creating the helper is logged and rethrown as a BaseException
    		// with the same message.
    		History.logException(we.getLocalizedMessage(),we);
        	throw BaseException.createException(we.getLocalizedMessage(),we);
		}
		return super.createWSDLPortType(env, properties, wsdlHelper);
	}
   
   /**
    * Returns the project folder that contains the file at the given URI.
    * @param fileURI - file or platform resource URI
    * @return the containing folder, or null if the file is at the project root
    */
   protected IFolder getDestinationFolder(URI fileURI) {
       IFile wsdlFile = null;
       // Local file URIs are resolved through their file-system location, other URIs as workspace
       // paths with decoding.
       if (fileURI.isFile()) {
       	 wsdlFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(
       		new Path(fileURI.toFileString()));
       } else {
         wsdlFile = ResourcesPlugin.getWorkspace().getRoot().getFile(
           new Path(fileURI.toPlatformString(true)));  
      }
       
      IPath folderPath = wsdlFile.getProjectRelativePath();
      IFolder destFolder = null;
      
      // The folder is the project-relative path without its last segment; for example
      // "gen/wsdl/S.wsdl" gives folder "gen/wsdl", while "S.wsdl" has one segment and yields null.
      if (folderPath.segmentCount() > 1) {
          folderPath = folderPath.removeLastSegments(1);
          destFolder = wsdlFile.getProject().getFolder(folderPath);
       }
      
      return destFolder;
   }
    
}
