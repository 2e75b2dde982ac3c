package com.ibm.adapter.emdwriter;

import com.ibm.adapter.emd.EmdConstants;
import com.ibm.adapter.emd.discovery.EMDImportData;
import com.ibm.adapter.emd.properties.PropertyGroupWrapper;
import com.ibm.adapter.emdwriter.properties.DescriptionProperty;
import com.ibm.adapter.emdwriter.properties.EMDWriterPropertyGroup;
import com.ibm.adapter.emdwriter.properties.MethodPropertyGroup;
import com.ibm.adapter.emdwriter.properties.OperationsTableProperty;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.framework.spi.BaseWorkspaceResourceWriter;
import com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor;
import com.ibm.env.uri.URIException;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ITableCellProperty;
import com.ibm.sse.model.xml.XMLModelPlugin;
import com.ibm.wbit.adapter.common.properties.NameProperty;
import com.ibm.wbit.adapter.common.properties.WBIArtifactPropertyGroup;
import com.ibm.wbit.adapter.utils.helpers.GeneralUtil;
import com.ibm.wbit.adapter.utils.helpers.WSDLHelper;
import com.ibm.wbit.adapter.utils.nproperty.NPropertyItem;
import com.ibm.wbit.adapter.utils.nproperty.NPropertyList;
import com.ibm.wbit.model.resolver.ResolverAdapterFactory;
import com.ibm.wbit.model.utils.NamespaceUtils;
import com.ibm.wsspi.sca.scdl.DocumentRoot;
import com.ibm.wsspi.sca.scdl.Export;
import com.ibm.wsspi.sca.scdl.Import;
import com.ibm.wsspi.sca.scdl.Interface;
import com.ibm.wsspi.sca.scdl.SCDLFactory;
import com.ibm.wsspi.sca.scdl.eis.AuthenticationType;
import com.ibm.wsspi.sca.scdl.eis.EISExportBinding;
import com.ibm.wsspi.sca.scdl.eis.EISFactory;
import com.ibm.wsspi.sca.scdl.eis.EISImportBinding;
import com.ibm.wsspi.sca.scdl.eis.EISImportMethodBinding;
import com.ibm.wsspi.sca.scdl.eis.EISOutboundConnection;
import com.ibm.wsspi.sca.scdl.eis.ExportMethodBinding;
import com.ibm.wsspi.sca.scdl.eis.InboundConnection;
import com.ibm.wsspi.sca.scdl.eis.Interaction;
import com.ibm.wsspi.sca.scdl.eis.NProperty;
import com.ibm.wsspi.sca.scdl.wsdl.WSDLPortType;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.description.DataDescription;
import commonj.connector.metadata.description.DataFile;
import commonj.connector.metadata.description.FunctionDescription;
import commonj.connector.metadata.description.InboundFunctionDescription;
import commonj.connector.metadata.description.InboundServiceDescription;
import commonj.connector.metadata.description.OutboundFunctionDescription;
import commonj.connector.metadata.description.OutboundServiceDescription;
import commonj.connector.metadata.description.SchemaDefinition;
import commonj.connector.metadata.description.ServiceDescription;
import commonj.connector.metadata.discovery.connection.InboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.InboundConnectionType;
import commonj.connector.metadata.discovery.connection.InboundConnectionType.InboundConnectionBeans;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType.OutboundConnectionBeans;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.resource.cci.InteractionSpec;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ResourceAdapter;
import javax.wsdl.WSDLException;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * <p>
 * <code>EMDWorkspaceResourceWriter</code> is an implementation of the
 * IWorkspaceResourceWriter interface defined by the Import Wizard Framework.
 * This implementation writes EIS import or export files into the workspace based on an
 * import result carrying EMD import data.
 * 
 * For each import invocation, the EMD import logic will perform the following tasks:
 * 	- All the referenced XSD files are copied to the workspace.
 * 	- A wsdl file is constructed and saved.
 * 	- An import or export file is constructed.  
 */
public class EMDWorkspaceResourceWriter extends BaseWorkspaceResourceWriter {

	/**
	 * Required copyright statement
	 */
	private static final String copyright = "Licensed Material - Property of Sample Vendor  5724-I66 (C) Copyright Sample Vendor 2005, 2006 "
			+ "- All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor."
					.intern();

	/**
	 * Qualified name used to identify this WRW extension.
	 */
	private static final QName QNAME = QnameHelper.createQName("com/ibm/adapter/emdwriter", "EISImportExportWriter");

	/** The qualified name of the Import Implementation file */
	private static final QName OUTPUT_QNAME = QnameHelper.createQName("com/ibm/adapter/emdwriter", "EISImportExport");

	/** The qualified name of the import kind */
	private static final QName IMPORT_QNAME = EmdConstants.IMPORT_KIND;

	/**
	 * Display name for this WRW. This name is shown in the import wizard UI
	 * dialogs. 
	 */
	private static String DISPLAY_NAME 
		= EmdwriterPlugin.getResourceString(EmdwriterPlugin.EISIMPORTEXPORT_WRW_DISPLAY_NAME);

	/**
	 * Short description of this WRW.  This name is shown in the import wizard UI
	 * dialogs when the user selects the WRW.
	 */
	private static String DESCRIPTION 
		= EmdwriterPlugin.getResourceString(EmdwriterPlugin.EISIMPORTEXPORT_WRW_DESCRIPTION);
	
	/** Supplies the information to create an export */
	private InboundServiceDescription inboundServiceDescription;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#newInstance()
	 */
	public IWorkspaceResourceWriter newInstance() {
		return new EMDWorkspaceResourceWriter();
	}

	/** Supplies the information to create an import */
	private OutboundServiceDescription outboundServiceDescription;

	/**
	 * JCA description data
	 */
	private IResourceAdapterDescriptor resourceAdapter;

	/**
	 * The file that was generated by this WRW.
	 */
	private IFile file;

	/** Is this an import or an export? */
	private boolean isOutbound;

	/**
	 * This is the ImportEnvironment that was passed into
	 * <code>this.writeToWorkspace()</code>.
	 */
	private IImportEnvironment wtwEnvironment;

	/** Hardcoded string for the module-relative path */
	private static String wtwSourceFolder = "";

	/** The module onto which we're saving import files */
	private IProject wtwModule;

	/** The folder into which the import file will be saved */
	private IFolder wtwFolder;

	/** The service name for this import */
	private String wtwServiceName;
	
	/** The service description for this import */
	private String wtwServiceDescription;

	/** The namespace to use for the WSDL file */
	private String wtwNamespace;

	/** Overwrite flag */
	private boolean wtwOverwrite;

	/**
	 * Project-relative path and possibly filename for this import.
	 */
	private String wtwFileName;

	/** The J2C alias to use for the import */
	private String wtwJAASAlias;

	/** The JNDI name to use as the JNDI connection factory */
	private String wtwJNDITarget;

	/** The absolute URI for the location of the generated WSDL file */
	private URI wsdlURI;

	/**
	 * The absolute URI for the location of the generated import file
	 * without an extension
	 */
	private URI wtwFileURI;

	/**
	 * The absolute URI for the location of the generated import file
	 * with its extension
	 */
	private URI wtwFileURIWithExt;

	/**
	 * The progress monitor.  Each step is assumed to take the same amount of time,
	 * so each one is given 20 units of work:
	 * 	creating service, creating xsd files, creating wsdl files and saving the service
	 */
	private IProgressMonitor progress;

	/** Paths of the XSDs that were already saved */
	private ArrayList processedXSDs;

	/** Arraylist of method->function mappings */
	private ArrayList methodMap;
	
	/** is there a single data binding for the entire connection?* */
	private boolean connectionLevelDataBinding = false;
	
	/** did the user chooose to embed the connector proect in an ear ?* */
	private boolean addConnectorToEar = true;
	
	/**
	 * The connection choice is compared against this localized text, so both must come from the
	 * same message bundle.
	 */
	private static String useServer = 
		MessageResource.instance().getString("CONNECTION_CHOICE_SPECIFIED_ON_SERVER");
	
	/**
	 * Default constructor.
	 */
	public EMDWorkspaceResourceWriter() {
		super(QNAME, (QName[])(new QName[] {IMPORT_QNAME}), OUTPUT_QNAME, DISPLAY_NAME, DESCRIPTION);
		methodMap = new ArrayList();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.spi.BaseWorkspaceResourceWriter#initialize(com.ibm.adapter.framework.api.IImportEnvironment, com.ibm.adapter.framework.api.IImportResult)
	 */
	@Override
	public IPropertyGroup initialize(final IImportEnvironment importEnvironment, final IImportResult importResult) throws ImportException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try 
		{
			// Resets every per-run field, because the framework may reuse one instance for several
			// imports.
			this.file = null;
			this.inboundServiceDescription = null;
			this.outboundServiceDescription = null;
			this.resourceAdapter = null;
			this.wtwEnvironment = null;
			this.wtwModule = null;
			this.wtwFolder = null;
			this.wtwNamespace = null;
			this.wtwOverwrite = false;
			this.wtwFileName = null;
			this.wtwFileURI = null;
			this.wtwFileURIWithExt = null;
			this.wtwJAASAlias = null;
			this.wtwJNDITarget = null;
			// This clears a static field shared by all instances.
			this.wtwSourceFolder = null;
			this.methodMap.clear();
			
			progress = importEnvironment.getProgressMonitor();
		
			final EMDImportData emdImportData = (EMDImportData)importResult.getImportData();
			
			ServiceDescription serviceDescription = emdImportData.getDescription();
			
			if (serviceDescription instanceof InboundServiceDescription)  {
				this.inboundServiceDescription = (InboundServiceDescription)serviceDescription;
			}
			else
			if (serviceDescription instanceof OutboundServiceDescription) {
				this.outboundServiceDescription = (OutboundServiceDescription)serviceDescription;
			}
			
			wtwServiceName = serviceDescription.getName();
			wtwServiceDescription = serviceDescription.getComment();
			
			final EMDImportData importData = (EMDImportData)importResult.getImportData();
			resourceAdapter = importData.getResourceAdapterDescriptor();
			
			// If the importResult doesn't have an inbound OR outbound service description, we don't know what kind of import
			// to create, and there's no point in continuing with initialization.
			if (inboundServiceDescription == null && outboundServiceDescription == null) {
				
				final NullPointerException npe = new NullPointerException();
				
				final String msg = MessageResource.instance().getString("ERR_IMPORT_RESULT_HAS_NO_INBOUND_OUTBOUND"
						, resourceAdapter.getConnector().getDisplayName(), importResult.getClass().getName());
				Status s = new Status(Status.ERROR,"com.ibm.adapter.emdwriter",60,msg,npe);
				LogFacility.logErrorMessage(s);
				
				throw new ImportException(msg,npe);
			}

			// Direction is decided by which description is present; this flag later selects the
			// import or export path, the file extension and the error keys.
			if (inboundServiceDescription != null) {
				isOutbound = false;
			}
			else {
				isOutbound = true;
			}
			
			final IPropertyGroup returnObj = this.getWriteProperties();
		
			return returnObj;
		} 
		catch (final ImportException ie) {
			LogFacility.logErrorMessage(ie.getLocalizedMessage(),ie);
			throw ie;
		}
		catch (final RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(),re);
			throw new ImportException(re.getLocalizedMessage(),re);	
			
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(),t);
			throw new ImportException(t.getLocalizedMessage(),t);	
		}
		finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
	}

	/**
	 * Builds the wizard property group for whichever description initialize kept.
	 */
	protected IPropertyGroup getWriteProperties() throws ImportException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {

			EMDWriterPropertyGroup propertiesWrapper 
				= null;
			
			if (isOutbound) {
				propertiesWrapper = new EMDWriterPropertyGroup(this.outboundServiceDescription);
			}
			else {
				propertiesWrapper = new EMDWriterPropertyGroup(this.inboundServiceDescription);
			}
			
			// Pre-fills the name property so the wizard starts with the service name from
			// discovery.
			if (wtwServiceName != null) {
				final NameProperty nameProp = (NameProperty) propertiesWrapper.getNameProperty();
				nameProp.setEnabled(true);
				nameProp.setValueAsString(this.wtwServiceName);
			}
			
			return propertiesWrapper;
		} catch (CoreException ce) {
			LogFacility.logErrorMessage(ce.getStatus());
			throw new ImportException(ce.getStatus());
		} catch (RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(),re);
			throw new ImportException(re.getLocalizedMessage(),re);
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(),t);
			throw new ImportException(t.getLocalizedMessage(),t);
		}
		finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#writeToWorkspace(com.ibm.propertygroup.api.IPropertyGroup,
	 *      com.ibm.adapter.framework.api.IImportEnvironment)
	 */
	public com.ibm.env.uri.URI writeToWorkspace(IPropertyGroup piPropertyGroup, IImportEnvironment importEnvironment)
			throws ImportException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			
			progress = importEnvironment.getProgressMonitor();
			
			// Remember what environment we saw
			wtwEnvironment = importEnvironment;

			try {
				if (!(piPropertyGroup instanceof EMDWriterPropertyGroup)) {
					final String msg = MessageResource.instance().getString(
							"ERR_IMPORT_RESULT_TYPE_INCORRECT", piPropertyGroup
								.getClass().toString());

					Status s = new Status(Status.ERROR,"com.ibm.adapter.emdwriter",60,msg,null);
					LogFacility.logErrorMessage(s);
					
					throw new ImportException(s);
				}

				final EMDWriterPropertyGroup pg 
					= (EMDWriterPropertyGroup)piPropertyGroup;
				
				wtwModule = (pg.getModuleProjectProperty()).getModule();
				wtwFolder = (pg.getFolderProperty()).getIFolder();
				wtwServiceName = (pg.getNameProperty()).getValueAsString();
				
				if (LogFacility.trace)
					LogFacility.logTraceMessage("Module=" + wtwModule + ", folder=" + wtwFolder 
							+ ", serviceName=" + wtwServiceName);
				
				// Need to start the progress monitor.  We're going to make approximately
				// 6 calls to the monitor interface.  Let's assume the work for each
				// step will take the same amount of time, so assign 20 units to each step
				progress.beginTask(MessageResource.instance().
						getString("START_PROGRESS_MONITOR",wtwServiceName), 20*6);
				
				wtwNamespace = NamespaceUtils.convertNamespaceToUri((pg.getTargetNamespaceProperty())
						.getValueAsString());
				
				// Get the description property
				final DescriptionProperty descriptionProperty = (DescriptionProperty)pg.getProperty(
						WBIArtifactPropertyGroup.ARTIFACT_GROUP_NAME + "/"
						+ DescriptionProperty.DESCRIPTION_PROPERTY_NAME);
				wtwServiceDescription = descriptionProperty.getValueAsString();
				
				// Get the mapping of methods to functions
				final OperationsTableProperty methodTable = (OperationsTableProperty)
						pg.getOperationNamePropertyGroup().getTableProperty();
				// methodMap is cleared only in initialize, so each writeToWorkspace call has to
				// follow an initialize, or rows would be appended twice.
				for (int i=0; i<methodTable.rowCount(); i++) {
					final ITableCellProperty[] cellProps = methodTable.getRowProperties(i);
					final MethodPropertyGroup property = new MethodPropertyGroup(
							cellProps[0].getValueAsString()
							, cellProps[1].getValueAsString());
					methodMap.add(property);
				}
				
				// Get the state of the "add connector to EAR" flag
				addConnectorToEar = ((EMDWriterPropertyGroup)pg).addConnectorToEAR();
				wtwJAASAlias = ((EMDWriterPropertyGroup)pg).getJaasJ2C();
				
				if (LogFacility.trace)
					LogFacility.logTraceMessage("Connector is embedded="+addConnectorToEar+", "
							+"JAAS alias="+wtwJAASAlias);
				
				// If the choice is to be specified by the properties of the WebSphere server, 
				// get the JNDI target
				if ((useServer).equals(((EMDWriterPropertyGroup)pg).getConnectionChoice())) {
					wtwJNDITarget = ((EMDWriterPropertyGroup)pg).getJndiTarget();
					
					if (LogFacility.trace)
						LogFacility.logTraceMessage("JNDI Target used is "+wtwJNDITarget);
				}
			
				// Get the ConnectionProperties object, and update the properties associated
				// with the J2C design object
				final PropertyGroupWrapper connectionProperties = ((EMDWriterPropertyGroup)pg)
						.getConnectionPropertiesWrapper();
				
				// Edited connection properties are pushed into the service description's advanced
				// configuration before the bindings read it back into beans.
				if (connectionProperties != null) {
				
					// The wrapped property group holds the connection properties edited by the user
					final PropertyGroup wrappedPropertyGroup = connectionProperties.getWrappedPropertyGroup();
					
					// Apply them to the advanced connection configuration of the service description
					if (isOutbound)
						outboundServiceDescription.getOutboundConnectionAdvancedConfiguration().
							applyUnifiedProperties(wrappedPropertyGroup);
					else
						inboundServiceDescription.getInboundConnectionAdvancedConfiguration().
							applyUnifiedProperties(wrappedPropertyGroup);	
				}

				// Get the folder string.  A null value of folder means the generated 
				// objects will be located at the root
				if (wtwFolder != null) {
					final String wtwSourceFolder = wtwFolder.getProjectRelativePath().toString();
					// These URIs go into the model save; wtwFileName is used to build the returned
					// URI, so both must name the same file.
					wtwFileURI = URI.createPlatformResourceURI(wtwModule.getName()+"/"+wtwSourceFolder+"/"+wtwServiceName);
					wtwFileURIWithExt = URI.createPlatformResourceURI(wtwModule.getName()+"/"+wtwSourceFolder+"/"+wtwServiceName+"."+pg.getFileExtension());				
					wtwFileName = wtwSourceFolder+"/"+wtwServiceName;
				} else {
					wtwFileURI = URI.createPlatformResourceURI(wtwModule.getName() + "/" + wtwServiceName);
					wtwFileURIWithExt = URI.createPlatformResourceURI(wtwModule.getName() + "/" + wtwServiceName + "." + pg.getFileExtension());	
					wtwFileName = wtwServiceName;
				}
				
				// Reset for each write; createImportBinding or createExportBinding sets it to true
				// when a shared data binding is found.
				connectionLevelDataBinding = false;
				
				DocumentRoot resource = null;
				
				if (isOutbound)
					resource = createImport(importEnvironment);
				else
					resource = createExport(importEnvironment);
				
				// save service
				progress.subTask(MessageResource.instance().getString("SAVING_SERVICE"));
				progress.worked(20);
				saveModel(resource,wtwFileURIWithExt);
				
				// Add the connect project as a module dependency
				GeneralUtil.addConnectorProjectToBusinessIntegrationModuleClassPath(
						wtwModule, resourceAdapter.getConnectorProject());
				
				// If desired, embed the connector project in the EAR
				if (this.addConnectorToEar)
					GeneralUtil.addConnectorProjectToBusinessIntegrationModuleDependency(
						wtwModule, resourceAdapter.getConnectorProject());
				
			} catch (final ImportException ie) {
				LogFacility.logErrorMessage(ie.getLocalizedMessage(),ie);
				throw ie;
				
			} catch (final RuntimeException re) {
				LogFacility.logErrorMessage(re.getLocalizedMessage(),re);
				throw new ImportException(re.getLocalizedMessage(),re);
				
			} catch (final Throwable t) {
				LogFacility.logErrorMessage(t.getLocalizedMessage(),t);
				throw new ImportException(t.getLocalizedMessage(),t);
			}
			
			com.ibm.env.uri.URI adapterFileURI = null;
			
			try
			{
				final IFile ifile = this.wtwModule
						.getProject().getFile(wtwFileName);
				
				// The returned URI uses ".import" or ".export" by direction, while the saved file
				// uses pg.getFileExtension(), so the two must agree.
				if (isOutbound) {
					adapterFileURI = wtwEnvironment.getURIFactory()
							.newURI(
									"platform:/resource" + ifile.getFullPath().toString() + ".import");
				}
				else {
				
					adapterFileURI = wtwEnvironment.getURIFactory()
						.newURI(
								"platform:/resource" + ifile.getFullPath().toString() + ".export");
				}
			}
			catch (URIException urie) {
				// Create an exception and throw it.
				final Status s = new Status(Status.ERROR,"com.ibm.adapter.emdwriter",
						60,MessageResource.instance().getString(
								"ERR_CREATING_FILE_URI_FOR_IMPORT_RESULT",wtwFileName),urie);
				LogFacility.logErrorMessage(s);
				throw new ImportException(s);
				
			} catch (final Throwable t) {
				LogFacility.logErrorMessage(t.getLocalizedMessage(),t);
				throw new ImportException(t.getLocalizedMessage(),t);
			}
			
			progress.done();
			
			return adapterFileURI;
		} catch (final ImportException ie) {
			LogFacility.logErrorMessage(ie.getLocalizedMessage(),ie);
			throw ie;
		} catch (final RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(),re);
			throw new ImportException(re.getLocalizedMessage(),re);
		} catch (final Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(),t);
			throw new ImportException(t.getLocalizedMessage(),t);
		}
		finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
	}

	/**
	 * Creates an Export based on an InboundServiceDescription.
	 * @param importEnvironment the source import environment
	 * @return the DocumentRoot
	 * @throws WSDLException
	 * @throws ImportException
	 * @throws IOException
	 */
	private DocumentRoot createExport(final IImportEnvironment importEnvironment) 
			throws WSDLException, IOException, ImportException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		// Create the Export now
		try {
			final Export ex = SCDLFactory.eINSTANCE.createExport();
			ex.setName(wtwFileName);
			String displayName = wtwFileName;
			// The display name is the last path segment, so "folder/Svc" becomes "Svc", while the
			// full name is kept on the artifact.
			int index = displayName.lastIndexOf("/");
			if (index != -1) {
				displayName = displayName.substring(index+1);
			}
			ex.setDisplayName(displayName);

			// Initialize the interface set
			ex.setInterfaceSet(SCDLFactory.eINSTANCE.createInterfaceSet());

			// Create the WSDL Port type - 
			final Interface iface = createWSDLPortType(importEnvironment, inboundServiceDescription);
			ex.getInterfaceSet().getInterfaces().add(iface);

			// create SCDL
			final DocumentRoot docRoot = SCDLFactory.eINSTANCE.createDocumentRoot();
			final Map map = docRoot.getXMLNSPrefixMap();
			// The target namespace gets the first free prefix ns1, ns2 and so on, unless the map
			// already has it.
			if (!map.containsValue(wtwNamespace)) {
				// add the namespace
				int i=1;
				while (map.containsKey("ns"+i))
					i++;
				map.put("ns"+i, wtwNamespace);
			}
			docRoot.setExport(ex);

			// Create the binding after the interface set
			createExportBinding(importEnvironment, ex);
			
			return docRoot;

		} catch (final ImportException ie) {
			LogFacility.logErrorMessage(ie.getLocalizedMessage(),ie);
			throw ie;
		} catch (final RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(),re);
			throw new ImportException(re.getLocalizedMessage(),re);
		} catch (final Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(),t);
			throw new ImportException(t.getLocalizedMessage(),t);				
		}
		finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
	}

	/**
	 * Creates an Export binding for the export.  This method *must* be invoked after 
	 * the WSDL interface has been created
	 * @param importEnvironment the source import environment
	 * @param aExport the export artifact
	 * @throws ImportException
	 */ private void createExportBinding(final IImportEnvironment importEnvironment
			,final Export aExport) throws ImportException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();

		try {
			if (inboundServiceDescription != null) {

		 		// Print the CREATING_SERVICE progress message, and move the progress
		 		// monitor forward by 20 tasks
		 		progress.subTask(MessageResource.instance().getString("CREATING_SERVICE"));
			 	progress.worked(20);		
			
				final EISFactory eisFactory = EISFactory.eINSTANCE;
	
				final EISExportBinding eisEx = eisFactory.createEISExportBinding();
				
				if (wtwServiceDescription != null)
					eisEx.setDescription(wtwServiceDescription);

				final InboundConnection conn = eisFactory.createInboundConnection();
				
				// Get the function selector
				conn.setSelectorType(inboundServiceDescription.getFunctionSelectorClassName());
				
				if (LogFacility.trace)
					LogFacility.logTraceMessage("FunctionSelector class="
							+inboundServiceDescription.getFunctionSelectorClassName());
	
				// Get the inbound connection type and use that to create the beans
				final InboundConnectionConfiguration icc = inboundServiceDescription.
						getInboundConnectionAdvancedConfiguration();
				
				final InboundConnectionType ict = icc != null ? icc.getInboundConnectionType() : null;
				
				// Check for a JNDI target property
				if (wtwJNDITarget != null) {
					conn.setTarget(wtwJNDITarget);
				}
				
				// Check for a J2C alias property
				if (wtwJAASAlias != null) {
					final AuthenticationType at = eisFactory.createAuthenticationType();
					at.setResAuthAlias(wtwJAASAlias);
					conn.setAuthentication(at);		 
				}
				
				// If null then we never brought up the advanced page
				if (icc != null && ict != null) {					
					// Get the java beans we need
					try {
						
						final InboundConnectionBeans icb = ict.createInboundConnectionBeans();
						
						{
							// We need the activationSpec
							final ActivationSpec as = icb.getActivationSpecJavaBean();
							
							// Synchronize to the bean
							ict.synchronizeFromPropertyGroupToActivationSpec(icc.createActivationSpecProperties(), as);
							
							// What class is this?
							conn.setType(as.getClass().getName());	
							
							// Save the bean's properties using reflection
							final NProperty nprop = eisFactory.createNProperty();
	
							if (LogFacility.trace)
								LogFacility.logTraceMessage("Saving "+"ActivationSpec"+" properties");
	
							// put them in here
							saveList(nprop, as, null);
	
							if (LogFacility.trace)
								LogFacility.logTraceMessage("/Saving "+"ActivationSpec"+" properties");
							
							// Set them
							conn.setProperties(nprop);
						}
						
						{
							// Now that we have the ra Java bean ... let's synchronize the design Bean
							// so that we can read the properties and store them in nproperty
							final ResourceAdapter ra = icb.getResourceAdapterJavaBean();
							
							// Synchronize to the bean
							ict.synchronizeFromPropertyGroupToResourceAdapter(icc.createResourceAdapterProperties(), ra);
	
							// add the object to the EIS Export Binding
							setResourceAdapterProperties(eisFactory, eisEx, null, ra);
						}
					}
					catch (MetadataException me) {
						final String msg = MessageResource.instance().
								getString("ERR_MAPPING_TO_INBOUND_CONNECTION_BEANS"
										,resourceAdapter.getConnector().getDisplayName());
						final Status s = new Status(Status.ERROR
								,"com.ibm.adapter.emdwriter",60
								,msg,me);
						LogFacility.logErrorMessage(s);
						
						throw new ImportException(s);
					}
				}
		
				// now we iterate through over the function description(s) and convert them into the method binding(s)
				final List methodBindings = eisEx.getMethodBinding();

				final FunctionDescription[] fds = inboundServiceDescription.getFunctionDescriptions();
					
				final String dgGEneratorClassname
					= getDataBindingGeneratorClassName(fds);
				
				// A shared data binding at connection level means each method binding below leaves
				// its in and out types unset.
				if (dgGEneratorClassname != null) {
					connectionLevelDataBinding = true;
					eisEx.setDataBindingType(dgGEneratorClassname);
					
					if (LogFacility.trace)
						LogFacility.logTraceMessage("DataBindingGenerator="
								+dgGEneratorClassname);
				}
				else {
					final String genericDGClassname 
							= getGenericDataBindingClassName(fds);
					
					if (genericDGClassname != null) {
						connectionLevelDataBinding = true;
						eisEx.setDataBindingType(genericDGClassname);
						
						if (LogFacility.trace)
							LogFacility.logTraceMessage("DataBinding="
									+genericDGClassname);
					}
				}
				
				for (int i = 0; i < fds.length; i++) {
					final ExportMethodBinding emb = eisFactory.createExportMethodBinding();
						
					final InboundFunctionDescription ifd 
							= (InboundFunctionDescription)fds[i];
				
					// The method name for function i is taken from row i of the operations table,
					// so this relies on the same index alignment between methodMap and fds as the
					// WSDL operations do.
					final MethodPropertyGroup property = (MethodPropertyGroup)methodMap.get(i);
					emb.setMethod(property.getMethodName().getValueAsString());
					emb.setNativeMethod(ifd.getEISFunctionName());
					
					if (LogFacility.trace)
						LogFacility.logTraceMessage("Method="+emb.getMethod()+", nativeMethod="+emb.getNativeMethod());
					
					final String desc = property.getMethodDescription().getValueAsString();
					if (desc != null)
						emb.setDescription(desc);
					
					if (!connectionLevelDataBinding) {
						final DataDescription inputDataDescription = ifd.getInputDataDescription();
						if (inputDataDescription != null) {
							String dataBindingName = inputDataDescription.getDataBindingGeneratorClassName();
							if (dataBindingName == null) {
								dataBindingName = inputDataDescription.getGenericDataBindingClassName();
							}
								
							emb.setInDataBindingType(dataBindingName);
							if (LogFacility.trace)
								LogFacility.logTraceMessage("Input DataBinding="+dataBindingName);
						}
						final DataDescription outputDataDescription = ifd.getOutputDataDescription();
						if (outputDataDescription != null) {
							String dataBindingName 
									= outputDataDescription.getDataBindingGeneratorClassName();
							if (dataBindingName == null) {
								dataBindingName = outputDataDescription.getGenericDataBindingClassName();
							}
								
							emb.setOutDataBindingType(dataBindingName);
							if (LogFacility.trace)
								LogFacility.logTraceMessage("Output DataBinding="+dataBindingName);
						}
					}
					
					methodBindings.add(emb);
				}
	
				// Set the binding
				eisEx.setConnection(conn);
				aExport.setBinding(eisEx);
			}
		} catch (final ImportException ie) {
			LogFacility.logErrorMessage(ie.getLocalizedMessage(),ie);
			throw ie;
		} catch (final RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(),re);
			throw new ImportException(re.getLocalizedMessage(),re);
		} catch (final Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(),t);
			throw new ImportException(t.getLocalizedMessage(),t);
		}
		finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
	}

	/**
	 * Creates an import based on a OutboundServiceDescription.
	 * @param importEnvironment the source import environment
	 * @return the DocumentRoot
	 * @throws ImportException
	 */
	private DocumentRoot createImport(final IImportEnvironment importEnvironment) 
			throws ImportException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		// Create the Import now
		try {
			final Import im = SCDLFactory.eINSTANCE.createImport();
			im.setName(wtwFileName);
			String displayName = wtwFileName;
			int index = displayName.lastIndexOf("/");
			if (index != -1) {
				displayName = displayName.substring(index+1);
			}
			
			im.setDisplayName(displayName);

			// Initialize the interface set
			im.setInterfaceSet(SCDLFactory.eINSTANCE.createInterfaceSet());

			// Create the WSDL Port type - 
			final Interface iface = createWSDLPortType(importEnvironment, outboundServiceDescription);
			im.getInterfaceSet().getInterfaces().add(iface);

			// create SCDL
			final DocumentRoot docRoot = SCDLFactory.eINSTANCE.createDocumentRoot();
			final Map map = docRoot.getXMLNSPrefixMap();
			if (!map.containsValue(wtwNamespace)) {
				// add the namespace
				int i=1;
				while (map.containsKey("ns"+i))
					i++;
				map.put("ns"+i, wtwNamespace);
			}
			docRoot.setImport(im);

			// Create the binding after the interface set
			createImportBinding(importEnvironment, im);
			
			return docRoot;

		} catch (final ImportException ie) {
			LogFacility.logErrorMessage(ie.getLocalizedMessage(),ie);
			throw ie;
		} catch (final RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(),re);
			throw new ImportException(re.getLocalizedMessage(),re);
		} catch (final Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(),t);
			throw new ImportException(t.getLocalizedMessage(),t);
		}
		finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
	}

	/**
	 * Creates an Import binding for the import.  This method *must* be invoked after 
	 * the WSDL interface has been created
	 * @param importEnvironment the source import environment
	 * @param theImport the import artifact
	 * @throws ImportException
	 */ private void createImportBinding(final IImportEnvironment importEnvironment, final Import theImport) throws ImportException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {

			if (outboundServiceDescription != null) {
		 		
				// Print the CREATING_SERVICE progress message, and move the progress
		 		// monitor forward by 20 tasks
		 		progress.subTask(MessageResource.instance().getString("CREATING_SERVICE"));
			 	progress.worked(20);				
				
				final EISFactory eisFactory 
					= EISFactory.eINSTANCE;
	
				final EISImportBinding eisIm 
					= eisFactory.createEISImportBinding();
	
				if (wtwServiceDescription != null)
					eisIm.setDescription(wtwServiceDescription);
				
				final EISOutboundConnection eisConn = eisFactory.createEISOutboundConnection();
				
				// Get the outbound connection configuration and type
				OutboundConnectionConfiguration occ = outboundServiceDescription.
						getOutboundConnectionAdvancedConfiguration();
				
				final OutboundConnectionType oct = occ != null ? occ.getOutboundConnectionType() : null;
				
				// Check for a JNDI target property
				if (wtwJNDITarget != null) {
					eisConn.setTarget(wtwJNDITarget);
				}
				
				// Check for a J2C alias property
				if (wtwJAASAlias != null) {
					final AuthenticationType at = eisFactory.createAuthenticationType();
					at.setResAuthAlias(wtwJAASAlias);
					eisConn.setAuthentication(at);		 
				}				
				
				// If null then we never brought up the advanced page
				if (occ != null && oct != null) {					
					// Get the java beans we need
					try {
						
						OutboundConnectionBeans ocb = oct.createOutboundConnectionBeans();
						
						{
							// We need the managedConnectionFactory
							ManagedConnectionFactory mcf = ocb.getManagedConnectionFactoryJavaBean();
							
							// Synchronize to the bean
							oct.synchronizeFromPropertyGroupToManagedConnectionFactory(occ.createManagedConnectionFactoryProperties(), mcf);
							
							// What class is this?
							eisConn.setType(mcf.getClass().getName());	
							
							// Save the bean's properties using reflection
							final NProperty nprop = eisFactory.createNProperty();
	
							if (LogFacility.trace)
								LogFacility.logTraceMessage("Saving "+"ManagedConnectionFactory"+" properties");
	
							// put them in here
							saveList(nprop, mcf, null);
	
							if (LogFacility.trace)
								LogFacility.logTraceMessage("/Saving "+"ManagedConnectionFactory"+" properties");
							
							// Set them
							eisConn.setProperties(nprop);
						}
						
						{
							// Now that we have the ra Java bean ... let's synchronize the design Bean
							// so that we can read the properties and store them in nproperty
							final ResourceAdapter ra = ocb.getResourceAdapterJavaBean();
							
							// The outbound adapter bean may be absent, in which case no resource
							// adapter element is written. The export path has no such guard.
							if (ra != null) {
								// Synchronize to the bean
								oct.synchronizeFromPropertyGroupToResourceAdapter(occ.createResourceAdapterProperties(), ra);
	
								// add the object to the EIS Import Binding
								setResourceAdapterProperties(eisFactory, null, eisIm, ra);
							}
						}
					}
					catch (MetadataException me) {
						final String msg = MessageResource.instance().
								getString("ERR_MAPPING_TO_OUTBOUND_CONNECTION_BEANS"
										,resourceAdapter.getConnector().getDisplayName());
						final Status s = new Status(Status.ERROR,"com.ibm.adapter.emdwriter"
								,60,msg,me);
						LogFacility.logErrorMessage(s);
						
						throw new ImportException(s);
					}
				}
		
				// now we iterate through over the function description(s) and convert them into the method binding(s)
				final List methodBindings = eisIm.getMethodBinding();

				final FunctionDescription[] fds = outboundServiceDescription.getFunctionDescriptions();
			
				final String dgGEneratorClassname
					= getDataBindingGeneratorClassName(fds);
				
				if (dgGEneratorClassname != null) {
					connectionLevelDataBinding = true;
					eisIm.setDataBindingType(dgGEneratorClassname);
					
					if (LogFacility.trace)
						LogFacility.logTraceMessage("DataBindingGenerator="
								+dgGEneratorClassname);
				}
				else {
					final String genericDGClassname = getGenericDataBindingClassName(fds);
					
					if (genericDGClassname != null) {
						connectionLevelDataBinding = true;
						eisIm.setDataBindingType(genericDGClassname);
						
						if (LogFacility.trace)
							LogFacility.logTraceMessage("Generic DataBinding="
									+genericDGClassname);
					}
				}	
				
				// When all specs share a class it is set once on the connection, and method
				// bindings then leave their own interaction type unset.
				final String iSpecClassname = getGenericInteractionSpecClassName(fds);
				if (iSpecClassname != null) {
					eisConn.setInteractionType(iSpecClassname);
				}

				if (LogFacility.trace && iSpecClassname != null)
					LogFacility.logTraceMessage("InteractionSpec="+iSpecClassname);
				
				for (int i = 0; i < fds.length; i++) {
					final EISImportMethodBinding imb = eisFactory.createEISImportMethodBinding();
				
					final OutboundFunctionDescription ofd 
							= (OutboundFunctionDescription)fds[i];
			
					// Index pairing with methodMap: a function whose row is missing fails here,
					// and row order decides which method name maps to which EIS function.
					final MethodPropertyGroup property = (MethodPropertyGroup)methodMap.get(i);
					imb.setMethod(property.getMethodName().getValueAsString());
					
					if (LogFacility.trace)
						LogFacility.logTraceMessage("Method="+imb.getMethod());
					
					final String desc = property.getMethodDescription().getValueAsString();
					if (desc != null)
						imb.setDescription(desc);
					
					// Get the interaction spec of this function
					final InteractionSpec iSpec 
							= (InteractionSpec)ofd.getInteractionSpec();
					if (iSpec != null) {
						// Set the interaction spec if there wasn't one set at the connection level
						if (iSpecClassname == null) {
							imb.setInteractionType(iSpec.getClass().getName());
							
							if (LogFacility.trace)
								LogFacility.logTraceMessage("InteractionSpec set at method level.  InteractionSpec="
											+imb.getInteractionType());
						}
						final Interaction itraction = eisFactory.createInteraction();
						imb.setInteraction(itraction);
						
						// Save off the Interaction properties
						final NProperty iProps = eisFactory.createNProperty();
						
						if (LogFacility.trace)
							LogFacility.logTraceMessage("Saving InteractionSpec properties");
						
						saveList(iProps,iSpec,null);
						
						if (LogFacility.trace)
							LogFacility.logTraceMessage("/Saving InteractionSpec properties");
						
						itraction.setProperties(iProps);
						
						// add the import method binding
						methodBindings.add(imb);
					}
					
							
					// This block still sets data binding types on imb even when imb was never
					// added to methodBindings, so those settings are dropped in that case.
					if (!connectionLevelDataBinding) {
						// Add input and output data binding
						final DataDescription inputDataDescription = ofd.getInputDataDescription();
						if (inputDataDescription != null) {
							String dataBindingName 
								= inputDataDescription.getDataBindingGeneratorClassName();
							if (dataBindingName == null) {
								dataBindingName = inputDataDescription.getGenericDataBindingClassName();
							}
							imb.setInDataBindingType(dataBindingName);
							
							if (LogFacility.trace)
								LogFacility.logTraceMessage("Input DataBinding="+dataBindingName);
						}
						final DataDescription outputDataDescription = ofd.getOutputDataDescription();
						if (outputDataDescription != null) {
							String dataBindingName 
								= outputDataDescription.getDataBindingGeneratorClassName();
							if (dataBindingName == null) {
								dataBindingName = outputDataDescription.getGenericDataBindingClassName();
							}
							imb.setOutDataBindingType(dataBindingName);
						
							if (LogFacility.trace)
								LogFacility.logTraceMessage("Output DataBinding="+dataBindingName);
						}
					}					
				}
	
				// Set the binding
				eisIm.setConnection(eisConn);
				theImport.setBinding(eisIm);
			}
		}
		catch (final ImportException ie) {
			LogFacility.logErrorMessage(ie.getLocalizedMessage(),ie);
			throw ie;
		}
		catch (final RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(),re);
			throw new ImportException(re.getLocalizedMessage(),re);
		}
		catch (final Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(),t);
			throw new ImportException(t.getLocalizedMessage(),t);
		}
		finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
	}

	/**
	 * Creates the WSDL portType and operations for the service.
	 * @param importEnvironment the source import environment
	 * @param serviceDesc the service description
	 * @return the port type
	 * @throws ImportException
	 */ @SuppressWarnings("unchecked")
	private Interface createWSDLPortType(final IImportEnvironment importEnvironment, final ServiceDescription serviceDesc) throws ImportException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();

		try {
			// Create the WSDL document
			final HashMap wsdlSchemaAttributes = new HashMap();
			processedXSDs = new ArrayList();
			
			final WSDLHelper wsdlHelper 
					= new WSDLHelper(wtwModule.getProject(),wtwFolder,wtwServiceName, wtwNamespace);
			final FunctionDescription[] fds = serviceDesc.getFunctionDescriptions();
			// Process the operations here
			progress.subTask(MessageResource.instance().getString("SAVING_XSD"));
			progress.worked(20);
			
			// Step 1:  Save all the schema and data files included with the function
			// descriptions
			if (LogFacility.trace)
				LogFacility.logTraceMessage("Save schema and data files");
			
			for (int i = 0; i < fds.length; i++) {
				
				final FunctionDescription fd = fds[i];
				
				// process all the input parameters
				DataDescription inputParam = fd.getInputDataDescription();
				if (inputParam != null) {
					saveSchema(inputParam.getSchemaDefinitions());
					saveDataFiles(inputParam.getDataFiles());
				}
				
				DataDescription outputParam = fd.getOutputDataDescription();
				if (outputParam != null) {
					saveSchema(outputParam.getSchemaDefinitions());
					saveDataFiles(outputParam.getDataFiles());
				}
			}
			
			// Step 2: create the WSDL definitions from the saved XSDs and add operations
			// to the WSDL
			progress.subTask(MessageResource.instance().getString("CREATING_WSDL"));
			progress.worked(20);
			
			for (int i = 0; i < fds.length; i++) {
	
				FunctionDescription fd = fds[i];
								
				// Rows of methodMap pair with function descriptions by index, so the operations
				// table must list the functions in the same order and have at least as many rows
				// as fds has entries; a shorter table throws IndexOutOfBoundsException, which is
				// wrapped in an ImportException.
				final String operation = ((MethodPropertyGroup)methodMap.get(i)).getMethodName().getValueAsString();
	
				// Process the arguments first
				QName inputType = null;
				QName outputType = null;
	
				final DataDescription inputParam = fd.getInputDataDescription();
				
				if (inputParam != null) {
					
					inputType = inputParam.getName();
					
					SchemaDefinition[] schemas = inputParam.getSchemaDefinitions();
					if (schemas != null) {
						boolean inputTypeExists = false;
						for (int j=0; j<schemas.length; j++) {
							
							boolean exists = false;
							final SchemaDefinition sd = schemas[j];
							
							final String tns = inputType.getNamespaceURI();
							final String sdns = sd.getNamespace();
							// The null check binds as (tns == null && sdns == null) ||
							// tns.equals(sdns), so a null type namespace with a non-null schema
							// namespace throws NullPointerException, which is reported as an
							// ImportException.
							if (tns == null && sdns == null || tns.equals(sdns))
								exists 
									= wsdlHelper.loadXSDs(inputType
											, sd.getLocation());
							if (exists)
								inputTypeExists = true;
						}
					
						// If the input type doesn't exist, then we have a broken input parameter
						if (!inputTypeExists) {
						final IllegalArgumentException e= new IllegalArgumentException();
						final String msg = MessageResource.instance().getString("ERR_NO_MATCHING_COMPLEX_TYPE"
							,resourceAdapter.getConnector().getDisplayName(),inputType.toString(),(String)operation);
						final Status s = new Status(Status.ERROR,"com.ibm.adapter.emdwriter",60,msg,e);
						LogFacility.logErrorMessage(s);
						
						throw new ImportException(s);
						}
					}
				}
	
				// And then the output type
				DataDescription outputParam = fd.getOutputDataDescription();
				
				if (outputParam != null) {
					
					outputType = outputParam.getName();
					
					SchemaDefinition[] schemas = outputParam.getSchemaDefinitions();
					if (schemas != null) {
						boolean outputTypeExists = false;
						for (int j=0; j<schemas.length; j++) {
							
							boolean exists = false;
							final SchemaDefinition sd = schemas[j];
							
							final String tns = outputType.getNamespaceURI();
							final String sdns = sd.getNamespace();
							// Same precedence as the input side: a null outputType namespace with
							// a non-null schema namespace throws NullPointerException.
							if (tns == null && sdns == null || tns.equals(sdns))
								exists 
									= wsdlHelper.loadXSDs(outputType
															, sd.getLocation());
							
							if (exists)
								outputTypeExists = true;
						}
					
						// If the output type doesn't exist, then we have a broken output parameter
						if (!outputTypeExists) {
						final IllegalArgumentException e= new IllegalArgumentException();
						final String msg = MessageResource.instance().getString("ERR_NO_MATCHING_COMPLEX_TYPE"
							,resourceAdapter.getConnector().getDisplayName(),outputType.toString(),(String)operation);
						final Status s = new Status(Status.ERROR,"com.ibm.adapter.emdwriter",60,msg,e);
						LogFacility.logErrorMessage(s);
						
						throw new ImportException(s);
						}
					}
				}
				
				// Add the operation to the WSDL
				wsdlHelper.addOperation((String)operation, inputType, outputType);
				if (LogFacility.trace)
					LogFacility.logTraceMessage("Adding WSDL operation name="+operation+", inputType="+inputType+
							", outputType="+outputType);
			} // for each operation
	
			// build the schema import/include structure.  We must do this after the WSDL is created
			wsdlHelper.processXSDImports();
			wsdlURI = wsdlHelper.getWSDLURI();
			
			// Save the WSDL file
			progress.subTask(MessageResource.instance().getString("SAVING_WSDL"));
			progress.worked(20);
			
			final WSDLPortType wsdlPortType 
					= wsdlHelper.saveWSDL();
			
			return wsdlPortType;
			
		}
		catch (final ImportException ie) {
			LogFacility.logErrorMessage(ie.getLocalizedMessage(),ie);
			throw ie;
		}
		catch (final RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(),re);
			throw new ImportException(re.getLocalizedMessage(),re);
		}
		catch (final Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(),t);
			throw new ImportException(t.getLocalizedMessage(),t);
		}
		finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
	}
	
	/**
	 * Saves the values of the bean properties that differ from their defaults
	 * into the NProperty tree.
	 * 
	 * @param parentObj the root property of the tree where the child properties should be added
	 * @param classnameObj The object whose properties we are to 'Introspect' and save
	 * @param propertyList the parent list of property items, or null for the root
	 * @return a list sized for the bean's properties; no entries are added to it
	 */
	private List saveList(NProperty parentObj, Object classnameObj, NPropertyList propertyList) throws ImportException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();

		try {
			BeanInfo beanInfo = null;
			Object currentValueObject = null;
			Object defaultValueObject = null;
			final ArrayList nonNullFields = new ArrayList();
			NPropertyList nPropertyList = null;
			NPropertyItem nPropertyItem = null;
			
			if (propertyList != null) {
				// Then we were called with a list already, so all we do here is create
				// a new item
				nPropertyList = propertyList;
			}
			else {
				// This is the root
				nPropertyList = NPropertyList.createNPropertyRoot(parentObj);
			}

			// Create a default instance of this object just so that we can compare
			// the default value of a value to the actual value set by the caller
			Object defaultObject = null;
			// The bean class must have a public no-argument constructor; otherwise
			// InstantiationException or IllegalAccessException ends the save with an
			// ImportException.
			defaultObject = classnameObj.getClass().newInstance();
			
			// Get the list of properties on the class
			beanInfo = Introspector.getBeanInfo(classnameObj.getClass());
			final PropertyDescriptor pd[] = beanInfo.getPropertyDescriptors();			
			if (pd.length > 0) {
				nonNullFields.ensureCapacity(pd.length);
				for (int i=0; i<pd.length; i++) {
					// Only read-write bean properties are saved, so read-only getters are skipped.
					if (pd[i].getReadMethod() != null && pd[i].getWriteMethod() !=null) {
						currentValueObject = null;
						defaultValueObject = null;
						final String valueName = pd[i].getName();						

						// Get the value for this java bean property
						try {
							currentValueObject = pd[i].getReadMethod().invoke(classnameObj, null);
							defaultValueObject = pd[i].getReadMethod().invoke(defaultObject, null);
							
						} catch (IllegalArgumentException iae) {
							LogFacility.logErrorMessage(iae.getLocalizedMessage(),iae);
						
						} catch (IllegalAccessException iae) {
							LogFacility.logErrorMessage(iae.getLocalizedMessage(),iae);
							
						} catch (InvocationTargetException ite) {
							LogFacility.logErrorMessage(ite.getLocalizedMessage(),ite);							
						}
						
						try {
							if (LogFacility.trace) {
								if (currentValueObject == null && defaultValueObject == null)
									LogFacility.logTraceMessage("Property name="+valueName+", currentValue=null, defaultValue=null");
								else
								if (currentValueObject == null)
									LogFacility.logTraceMessage("Property name="+valueName+", currentValue=null, defaultValue="
											+defaultValueObject);
								else
								if (defaultValueObject == null)
									LogFacility.logTraceMessage("Property name="+valueName+", currentValue="+currentValueObject
										+", defaultValue=null");
								else
									LogFacility.logTraceMessage("Property name="+valueName+", currentValue="
										+currentValueObject+", defaultValue="+defaultValueObject);
							}
							// Only values that differ from a freshly constructed bean are stored,
							// so a property equal to its default is omitted and a null current
							// value is never saved.
							if ((currentValueObject != null && defaultValueObject != null && !currentValueObject.equals(defaultValueObject))
									|| (currentValueObject != null && defaultValueObject == null)) {
								// The property is either saved as a simple value or recursively as a complex type
								final Class propertyClass = pd[i].getPropertyType();
								// Strings, wrappers and primitives are stored as a text item via
								// toString; any other type is recursed into as a nested property
								// list. A cyclic object graph would recurse without end.
								if (isPrimitive(propertyClass)) {
									
									if (LogFacility.trace)
										LogFacility.logTraceMessage("Saving "+"primitive property="+valueName);
									
									nPropertyItem = NPropertyItem.createNullTypePropertyItem(valueName,
											nPropertyList);
									nPropertyList.add(nPropertyItem);
									nPropertyItem.setValue(currentValueObject.toString());
								}
								else {
									
									if (LogFacility.trace)
										LogFacility.logTraceMessage("Saving "+"complex property="+valueName);
									
									// complex type and needs to contained as a NPropertyList
									saveList(parentObj,currentValueObject,
											NPropertyList.createNPropertyComplexType(valueName,propertyClass.getName(),nPropertyList));
									
									if (LogFacility.trace)
										LogFacility.logTraceMessage("/Saving "+"complex property="+valueName);
								}
							}
						} catch (Exception e) {
							String key
								= "ERR_SAVING_PROPERTY";

							final String msg = MessageResource.instance().getString(
									key, valueName,currentValueObject.toString());
							final Status s = new Status(Status.ERROR,"com.ibm.adapter.emdwriter",60,msg,e);
							LogFacility.logErrorMessage(s);
							
							throw new ImportException(s);
						}
					}
				}
			} // if length > 0
			
			// nonNullFields only has capacity reserved and is always returned empty.
			return nonNullFields;
		} catch (InstantiationException ie) {
			LogFacility.logErrorMessage(ie.getLocalizedMessage(),ie);
			throw new ImportException(ie.getLocalizedMessage(),ie);
			
		} catch (IllegalAccessException iae) {
			LogFacility.logErrorMessage(iae.getLocalizedMessage(),iae);
			throw new ImportException(iae.getLocalizedMessage(),iae);
			
		} catch (IntrospectionException ie) {
			LogFacility.logErrorMessage(ie.getLocalizedMessage(),ie);
			throw new ImportException(ie.getLocalizedMessage(),ie);
			
		} catch (RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(),re);
			throw new ImportException(re.getLocalizedMessage(),re);
			
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(),t);
			throw new ImportException(t.getLocalizedMessage(),t);
			
		}
		finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
	}
	
	private void setResourceAdapterProperties(EISFactory eisFactory
			, EISExportBinding eisExportBinding
			, EISImportBinding eisImportBinding
			, ResourceAdapter ra)  throws ImportException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		
		try {
			final com.ibm.wsspi.sca.scdl.eis.ResourceAdapter iResourceAdapter = eisFactory.createResourceAdapter();
			// When the connector is embedded in the EAR, the adapter name is qualified as
			// "<project>App.<connector display name>"; otherwise the bare display name is used.
			if (addConnectorToEar)
				iResourceAdapter.setName(wtwModule.getProject().getName() + "App" + "." + resourceAdapter.getConnector().getDisplayName());
			else
				iResourceAdapter.setName(resourceAdapter.getConnector().getDisplayName());
			
			// Get the class name
			if (ra != null) {
				iResourceAdapter.setType(ra.getClass().getName());	
				
				// set the property
				if (isOutbound)
					eisImportBinding.setResourceAdapter(iResourceAdapter);
				else
					eisExportBinding.setResourceAdapter(iResourceAdapter);
				
				// let's go save the list of attributes
				final NProperty raProperties = eisFactory.createNProperty();
	
				if (LogFacility.trace)
					LogFacility.logTraceMessage("Saving ResourceAdapter properties");
	
				saveList(raProperties, ra, null);
				if (LogFacility.trace)
					LogFacility.logTraceMessage("/Saving ResourceAdapter properties");
	
				iResourceAdapter.setProperties(raProperties);
			}
		}
		catch (final ImportException ie) {
			LogFacility.logErrorMessage(ie.getLocalizedMessage(),ie);
			throw ie;
		}
		catch (final RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(),re);
			throw new ImportException(re.getLocalizedMessage(),re);
		}
		catch (final Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(),t);
			throw new ImportException(t.getLocalizedMessage(),t);
		}
		finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
	}
	
	/**
	 * Save the model to the specified URI.
	 * @param resource the resource to save
	 * @param targetURI the location to save to
	 * @throws ImportException
	 */	@SuppressWarnings("unchecked")
	private void saveModel(final EObject resource, final URI targetURI) throws ImportException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();

		final Map options = new HashMap();
		
		// Make sure the generated file honors the source code page requirement
		final XMLModelPlugin modelDefault = XMLModelPlugin.getDefault();
		// The save encoding follows the XML model plugin's outputCodeset preference, so the
		// generated file uses the workspace's configured code page.
		options.put("ENCODING",modelDefault.getPluginPreferences().getString("outputCodeset"));

		final URI intermediateURI = URI.createURI(targetURI.toString());
		
		final ResourceSet rs = new ResourceSetImpl();
		
		// Register the ResolverAdapter for resolving files
		ResolverAdapterFactory.addFactory(rs);
		
		final Resource res = rs.createResource(intermediateURI);

		res.getContents().add(resource);
		
		// Ensure the modified flag is set
		res.setModified(true);

		try {
			res.save(options);
		}
		
		catch (IOException ioe) {
			String key = null;
			if (isOutbound)
				key = "ERR_SAVING_IMPORT_MODEL";
			else
				key = "ERR_SAVING_EXPORT_MODEL";

			final String msg = MessageResource.instance().getString(key, intermediateURI.toString());
			final Status s = new Status(Status.ERROR,"com.ibm.adapter.emdwriter",60,msg,ioe);
			LogFacility.logErrorMessage(s);
			throw new ImportException(s);
			
		} finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
	}

	/**
	 * Copies the given data files to their locations.
	 * @param aDataFiles the data files to save, may be null
	 */	private void saveDataFiles(final DataFile[] aDataFiles) throws ImportException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();

		try {
	        if (aDataFiles != null) {
	        	
	        	Resource outRes = null;
	        	final HashMap loadOptions = new HashMap();
	        	final HashMap saveOptions = new HashMap();
	            for (int i=0; i <aDataFiles.length; i++) {
	            	final DataFile aDataFile = aDataFiles[i];
	                // Each data file is copied byte for byte to its own location URI, which is
	                // taken as is, unlike schemas, which are placed under the module.
	                final ByteArrayInputStream inStream = new ByteArrayInputStream(aDataFile.getContent());
	                
	                // Load the file and save it
	                final URI uri = URI.createURI(aDataFile.getLocation().getPath());
	        		
	                outRes = new BinaryResourceImpl(uri);
	        			
	        		outRes.load(inStream, loadOptions);
	        		// Forced modified for the same reason as in saveModel, so that every data file
	        		// is written.
	        		outRes.setModified(true);
	        		outRes.save(saveOptions);
	            }
	        }
		} catch (IOException ioe) {
			LogFacility.logErrorMessage(ioe.getLocalizedMessage(),ioe);
			throw new ImportException(ioe.getLocalizedMessage(),ioe);
			
		} catch (RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(),re);
			throw new ImportException(re.getLocalizedMessage(),re);
			
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(),t);
			throw new ImportException(t.getLocalizedMessage(),t);
		} finally {

			if (LogFacility.trace)
				LogFacility.TrcExit();
		}		
	}

	/**
	 * Saves the schemas for the specified input/output into the module.
	 * 
	 * @param schemas the schema definitions, may be null
	 */	private void saveSchema(final SchemaDefinition[] schemas) throws ImportException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();

		try {
	        if (schemas != null) {
	        	final URI resPrefix =
	        			URI.createPlatformResourceURI(wtwModule.getName() + "/");
	        	final HashMap loadOptions = new HashMap();
	        	final HashMap saveOptions = new HashMap();
	            for (int i=0; i <schemas.length; i++) {
	            	final SchemaDefinition aSchema = schemas[i];
	                String schemaContents = aSchema.getContent();
	                
	                // Ensure we actually HAVE contents to save
	    			if (schemaContents != null) {
	    				
	    				final String location = aSchema.getLocation().getPath();
	    				// Schemas shared by several parameters or functions are written only once
	    				// per createWSDLPortType call, because processedXSDs is reset there.
	    				if (processedXSDs.contains(location))
	    					continue;
	    				
	    	            if (LogFacility.traceXSD)
	    	            	LogFacility.logTraceMessage("<Schema for "+location+">"
	    	            			+schemaContents
	    	            			+"</Schema for "+location+">");

	    	            // Only the XML declaration is searched: an "encoding" found after the
	    	            // first "?>" counts as missing. Content without "?>" has no declaration,
	    	            // is UTF-8 by default and is written as it is.
	    	            final int headerEnd = schemaContents.indexOf("?>");
	    	            final int enc1 = schemaContents.indexOf("encoding");
	    	            
	    	            String encoding = null;
	    	    		if (enc1 == -1 || enc1 > headerEnd) {
	
	    	    			// The encoding is missing from the XML declaration - add UTF-8
	    	    			LogFacility.logInfoMessage(MessageResource.instance().
	    	    					getString("ERR_SCHEMA_MISSING_ENCODING",
	    	    							location,resourceAdapter.getConnector().getDisplayName()));
	
	    	    			// Inserts the attribute just before "?>", for example '<?xml
	    	    			// version="1.0"?>' becomes '<?xml version="1.0" encoding="UTF-8"?>',
	    	    			// so the bytes written and the declared encoding agree.
	    	    			if (headerEnd != -1) {
	    	    				final StringBuffer result = new StringBuffer();
	    	    				result.append(schemaContents.substring(0,headerEnd));
	    	    				result.append(" encoding=\"UTF-8\"");
	    	    				result.append(schemaContents.substring(headerEnd));
	    	    				schemaContents = result.toString();
	    	    			}
	    	    			
	    	    			encoding = "UTF-8";
	    	    		}
	    	    		else {
	    	    			// Get the encoding value
	    	    			final int enc2 = schemaContents.indexOf("=",enc1+8);
	    	    			final int enc3 = schemaContents.indexOf("\"", enc2);
	    	    			final int enc4 = schemaContents.indexOf("\"", enc3+1);
	    	    			encoding = schemaContents.substring(enc3+1, enc4);
	    	    		}
	    	    		
	    	    		// The content is encoded with the declared charset; an unsupported name
	    	    		// throws UnsupportedEncodingException, which is wrapped in an
	    	    		// ImportException.
	    	    		final ByteArrayInputStream bais
	    	    			= new ByteArrayInputStream(schemaContents.getBytes(encoding));

		    	    	String loc = location;	 // full path of file without /
	    	    		final int index
	    	    			=loc.lastIndexOf('/');
	    	    		// For "xsd/a/b.xsd" this creates folder "xsd/a"; a location with no slash,
	    	    		// or one whose parent is "" or ".", relies on the module root already
	    	    		// existing.
	    	    		if (index != -1) { // make sure it's not the root dir. If it is --> do nothing as folder exists
	    	    			loc = loc.substring(0,index);
		    	    		if (loc != null && !loc.equals("") && !loc.equals("."))
		    	        		GeneralUtil.createFolder(wtwModule.getFolder(loc));
	    	    		}
	    	    		
		    	        final IFile file = wtwModule.getFile(location);
		    	        // An existing file may have been left read-only by an earlier run, so the
		    	        // flag is cleared before it is overwritten.
		    	        if (file.exists()) {
		    	        	file.setReadOnly(false);
							file.setContents(
		    	        		bais
		    	        		, true
		    	        		, false
		    	        		, new NullProgressMonitor());
		    	        }
		    	        else {	
		    	        	file.create(
		    	        			bais
		    	        			, true
		    	        			, new NullProgressMonitor());
		    	        }
		    	        
		    	        // Schemas not marked editable are left read-only after writing; the next
		    	        // run clears the flag before overwriting.
		    	        if (!aSchema.isEditable())	            	        	
		    	        	file.setReadOnly(true);     	        
		    	        
		    	        // Add the XSD to the list of processed XSDs
		    	        processedXSDs.add(location);
	    	        }
	    	    }
	        }
		} catch (CoreException ce) {
			LogFacility.logErrorMessage(ce.getStatus());
			throw new ImportException(ce.getStatus());
			
		} catch (RuntimeException re) {
			LogFacility.logErrorMessage(re.getLocalizedMessage(),re);
			throw new ImportException(re.getLocalizedMessage(),re);
			
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(),t);
			throw new ImportException(t.getLocalizedMessage(),t);
			
		} finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}		
	}
	
	/**
	 * Returns the generator class shared by all functions, or null.
	 */
	private String getDataBindingGeneratorClassName(FunctionDescription[] fds) {
			if (LogFacility.trace)
				LogFacility.TrcEntry();
		
			String classname = null;
			
			// A connection-level generator class is returned only when every input and output
			// description present names the same non-null generator. One null or one different
			// name gives null, so bindings are set per method. An empty fds or functions without
			// data descriptions also give null.
			for (int i = 0; i < fds.length; i++) {
				FunctionDescription fd = fds[i];
				
				// process all the input/output parameters
				DataDescription dd = fd.getInputDataDescription();
				if (dd != null) {
					String cname = dd.getDataBindingGeneratorClassName();
					
					if (cname == null) {
						return null;
					}
					else
					if (classname == null) {
						classname = cname;
					}
					else
					if (!classname.equals(cname)) {
						return null;
					}
				}
				
				dd = fd.getOutputDataDescription();
				if (dd != null) {
					String cname = dd.getDataBindingGeneratorClassName();
					
					if (cname == null) {
						return null;
					}
					else
					if (classname == null) {
						classname = cname;
					}
					else
					if (!classname.equals(cname)) {
						return null;
					}
				}
			}
			
			if (LogFacility.trace)
				LogFacility.TrcExit();

			
			return classname;
		}
		
		/**
		 * Same rule as getDataBindingGeneratorClassName, but applied to the generic data binding
		 * class names.
		 */
		private String getGenericDataBindingClassName(FunctionDescription[] fds) {
			if (LogFacility.trace)
				LogFacility.TrcEntry();

			String classname = null;
			
			for (int i = 0; i < fds.length; i++) {
				final FunctionDescription fd = fds[i];
				
				// process all the input/output parameters
				DataDescription dd = fd.getInputDataDescription();
				if (dd != null) {
					final String cname = dd.getGenericDataBindingClassName();
			
					if (cname == null) {
						return null;
					}
					else
					if (classname == null) {
						classname = cname;
					}
					else
					if (!classname.equals(cname)) {
						return null;
					}
				}
				
				dd = fd.getOutputDataDescription();
				if (dd != null) {
					final String cname = dd.getGenericDataBindingClassName();
					
					if (cname == null) {
						return null;
					}
					else
					if (classname == null) {
						classname = cname;
					}
					else
					if (!classname.equals(cname)) {
						return null;
					}
				}
			}
			
			if (LogFacility.trace)
				LogFacility.TrcExit();
		
			return classname;
		}
		
	/**
	 * Functions without an InteractionSpec are ignored; the rest must share one spec class for it
	 * to be set on the connection. Every entry is cast to OutboundFunctionDescription, so this
	 * suits imports only.
	 */
	private String getGenericInteractionSpecClassName(FunctionDescription[] fds) {
		if (LogFacility.trace)
			LogFacility.TrcEntry();

		String classname = null;
			
		for (int i = 0; i < fds.length; i++) {
			if (((OutboundFunctionDescription)fds[i]).getInteractionSpec() != null) {
				final String cname 
					= ((OutboundFunctionDescription)fds[i]).getInteractionSpec().getClass().getName();
			
				if (classname == null) {
					classname = cname;
				}
				else
				if (!classname.equals(cname)) {
					return null;
				}
			}
		}
			
		if (LogFacility.trace)
			LogFacility.TrcExit();
		
		return classname;
	}

	// Cached String and wrapper classes
	static Class classString;
	static Class classBoolean;
	static Class classCharacter;
	static Class classByte;
	static Class classShort;
	static Class classInteger;
	static Class classLong;
	static Class classFloat;
	static Class classDouble;

	/**
	 * Determines whether or not a property is saved as a simple value based on its class.
	 * 
	 * @param propertyClass
	 * @return <code>true</code> if the class is primitive or assignable from String or a
	 * wrapper class, else <code>false</code>.
	 */
	private boolean isPrimitive(Class propertyClass) {
		
		if (propertyClass.isPrimitive() 
				|| propertyClass.isAssignableFrom( employStringClass())
				|| propertyClass.isAssignableFrom( employBooleanClass())
				|| propertyClass.isAssignableFrom( employCharacterClass())
				|| propertyClass.isAssignableFrom( employByteClass())
				|| propertyClass.isAssignableFrom( employShortClass())
				|| propertyClass.isAssignableFrom( employIntegerClass())
				|| propertyClass.isAssignableFrom( employLongClass())
				|| propertyClass.isAssignableFrom( employFloatClass())
				|| propertyClass.isAssignableFrom( employDoubleClass())) {
			return true;
		
		} else {
			return false;
		}
	}

	/**
	 * Lazily caches the class in a static field; unsynchronized, but concurrent first calls only
	 * resolve the same class again.
	 */
	private Class employStringClass() {
		
		if ( classString == null) {
			try {
	            classString = Class.forName("java.lang.String");
	        } catch ( ClassNotFoundException e) {
	            throw new NoClassDefFoundError( e.getMessage());
	        }
	    }
	    return classString;
	}

	private Class employBooleanClass() {
		
		if ( classBoolean == null) {
			try {
	            classBoolean = Class.forName("java.lang.Boolean");
	        } catch ( ClassNotFoundException e) {
	            throw new NoClassDefFoundError( e.getMessage());
	        }
	    }
	    return classBoolean;
	}

	private Class employCharacterClass() {
		
		if ( classCharacter == null) {
			try {
	            classCharacter = Class.forName("java.lang.Character");
	        } catch ( ClassNotFoundException e) {
	            throw new NoClassDefFoundError( e.getMessage());
	        }
	    }
	    return classCharacter;
	}

	private Class employByteClass() {
		
		if ( classByte == null) {
			try {
	            classByte = Class.forName("java.lang.Byte");
	        } catch ( ClassNotFoundException e) {
	            throw new NoClassDefFoundError( e.getMessage());
	        }
	    }
	    return classByte;
	}

	private Class employShortClass() {
		
		if ( classShort == null) {
			try {
	            classShort = Class.forName("java.lang.Short");
	        } catch ( ClassNotFoundException e) {
	            throw new NoClassDefFoundError( e.getMessage());
	        }
	    }
	    return classShort;
	}

	private Class employIntegerClass() {
		
		if ( classInteger == null) {
			try {
	            classInteger = Class.forName("java.lang.Integer");
	        } catch ( ClassNotFoundException e) {
	            throw new NoClassDefFoundError( e.getMessage());
	        }
	    }
	    return classInteger;
	}

	private Class employLongClass() {
		
		if ( classLong == null) {
			try {
	            classLong = Class.forName("java.lang.Long");
	        } catch ( ClassNotFoundException e) {
	            throw new NoClassDefFoundError( e.getMessage());
	        }
	    }
	    return classLong;
	}

	private Class employFloatClass() {
		
		if ( classFloat == null) {
			try {
	            classFloat = Class.forName("java.lang.Float");
	        } catch ( ClassNotFoundException e) {
	            throw new NoClassDefFoundError( e.getMessage());
	        }
	    }
	    return classFloat;
	}

	private Class employDoubleClass() {
		
		if ( classDouble == null) {
			try {
	            classDouble = Class.forName("java.lang.Double");
	        } catch ( ClassNotFoundException e) {
	            throw new NoClassDefFoundError( e.getMessage());
	        }
	    }
	    return classDouble;
	}
}
