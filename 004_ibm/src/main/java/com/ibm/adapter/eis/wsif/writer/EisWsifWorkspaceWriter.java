/*
 * Writes an imported WSDL Definition into the workspace as a WSDL file, then reloads it.
 * initialize has to run first: it copies the Definition from the import result into wsdlDef and
 * returns a property group that includes the WSDL file property. writeToWorkspace reads the
 * project and file from that group and passes them to serializeWSDL, which drives
 * CreateEISServiceFromImportCommand to create and save the file. serializeWSDL then parses the
 * saved file into a new Definition that replaces wsdlDef. The three QName fields are static, so
 * all instances share them and each constructor reassigns them.
 */
package com.ibm.adapter.eis.wsif.writer;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.framework.spi.BaseWorkspaceResourceWriter;
import com.ibm.env.uri.URI;
import com.ibm.etools.ctc.binding.eis.EISBindingPlugin;
import com.ibm.etools.ctc.binding.eis.ui.commands.CreateEISServiceFromImportCommand;
import com.ibm.etools.ctc.resources.ServiceModelResourceSet;
import com.ibm.etools.ctc.wsdl.Definition;
import com.ibm.etools.ctc.wsdl.resources.WSDLResourceFactoryImpl;
import com.ibm.etools.ctc.wsdl.resources.WSDLResourceImpl;
import com.ibm.etools.j2ee.common.QName;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.common.properties.JavaTypePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import java.io.IOException;

import javax.wsdl.Binding;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jdt.core.IJavaProject;

/**
 * This class implements the methods to write a WSDL definition object to the
 * Workspace. The WSDL object is accepted and cast as an WSDL Definition. The Definition object
 * is serialized into the service model, the resulting WSDL file is saved in the
 * workspace and then reloaded.
 * 
 * 
 */
public class EisWsifWorkspaceWriter extends BaseWorkspaceResourceWriter {
	private static QName outputQname = null;
	private static QName acceptedImportQname = null;
	private String description = null;
	private static QName writerQname = null;
	private String displayName = null;
	/**
	 * Set by initialize and replaced by the reloaded Definition after a write; it is null on a
	 * fresh instance, including one created by newInstance.
	 */
	private Definition wsdlDef = null;	
	

	/**
	 * Constructor method for workspace writer object. The constructor method declares the type of imported
	 * objects. In this case the accepted import kind is "WSDL",
	 * it declares the name for the writer. The output kind is a "WSDL"
	 * object for this writer. The description and display name are also declared.
	 */
	public EisWsifWorkspaceWriter() {
		super();
		acceptedImportQname = QnameHelper.createQName(IEisWsifWriterConstants.ADAPTER_FRAMEWORK_NAMESPACE, IEisWsifWriterConstants.EIS_WSIF_WRITER_ACCEPTED_IMPORT_KIND);
		outputQname = QnameHelper.createQName(IEisWsifWriterConstants.ADAPTER_FRAMEWORK_NAMESPACE, IEisWsifWriterConstants.EIS_WSIF_WRITER_OUTPUT_KIND);
		writerQname = QnameHelper.createQName(IEisWsifWriterConstants.EIS_WSIF_WRITER_NAMESPACE, IEisWsifWriterConstants.EIS_WSIF_WRITER_NAME);
	
		description = IEisWsifWriterConstants.EIS_WSIF_WRITER_DESCRIPTION;
		displayName = IEisWsifWriterConstants.EIS_WSIF_WRITER_DISPLAY_NAME;
		this.acceptedImportKinds.add(acceptedImportQname);
		this.setName(writerQname);
		this.setOutputKind(outputQname);
		this.setDescription(description);
		this.setDisplayName(displayName);
	}

	



	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.api.IWorkspaceResourceWriter#writeToWorkspace(com.ibm.propertygroup.api.IPropertyGroup, com.ibm.adapter.framework.api.IImportEnvironment)
	 */
	public URI writeToWorkspace(IPropertyGroup writeProperties,
			IImportEnvironment environment) throws ImportException {
		
		try {

			// The project is looked up under JavaTypePropertyGroup's default project key and must
			// be an IJavaProject; if the property is missing or holds another type, the resulting
			// exception is caught below.
			ISingleValuedProperty projectProperty = (ISingleValuedProperty) writeProperties
			.getProperty(JavaTypePropertyGroup.DEFAULT_PROJECT_NAME); 
	        IJavaProject project = (IJavaProject) projectProperty.getValue();
			
	        ISingleValuedProperty wsdlFileProperty = (ISingleValuedProperty) writeProperties
			.getProperty(IEisWsifWriterConstants.WSDL_FILE_NAME); 
	        // The file property is the one added by initialize; its value is the IFile that
	        // setValueAsString resolves from a workspace path.
	        IFile wdlFile = (IFile) wsdlFileProperty.getValue();
	        wsdlDef = serializeWSDL(wsdlDef, wdlFile, project);
	
			
		} catch (Exception e) {
			// Report import error
			IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.ctc.binding.eis",
					IStatus.OK, e.getMessage(), e);
			ILog logger = EISBindingPlugin.getPlugin().getLog();
			logger.log(status);
			// Because the catch takes any Exception, runtime failures such as a bad cast are also
			// logged and reported as ImportException.
			throw new ImportException(status);
		}

		// On success the method returns null; its effect is the saved and reloaded WSDL file.
		return null;
	}
	
	/**
	 * The parameter shadows the field, so wsdlDef is updated only through the returned Definition.
	 * The Definition must belong to an EMF resource, because that resource's set is handed to the
	 * command.
	 */
	private Definition serializeWSDL(Definition wsdlDef, IFile wsdlFile, IJavaProject project) throws CoreException, IOException
	{
		ResourceSet resSet = wsdlDef.eResource().getResourceSet();

		CreateEISServiceFromImportCommand cmd = new CreateEISServiceFromImportCommand();

		cmd.setImportedDefinition(wsdlDef);
	    cmd.setJavaProject(project.getProject());
	    cmd.setModelResourceSet(resSet);
                
		// Only the first service, its first port, and that port's binding and port type supply the
		// names below; if there is no service or no port, the index 0 access throws.
		Service [] services = (Service[]) wsdlDef.getServices().values().toArray(
			new Service[wsdlDef.getServices().values().size()]);

		Port [] ports = (Port[]) services[0].getPorts().values().toArray(
			new Port[services[0].getPorts().values().size()]);

		Binding binding = ports[0].getBinding();

		PortType portType = binding.getPortType();

		cmd.setBindingFile(wsdlFile);
		cmd.setBindingName(binding.getQName().getLocalPart());
		cmd.setInterfaceFile(wsdlFile);
		cmd.setPortTypeName(portType.getQName().getLocalPart());
		cmd.setProject(project.getProject());
		cmd.setServiceFile(wsdlFile);
		cmd.setServiceName(services[0].getQName().getLocalPart());
		cmd.setTargetNameSpace(wsdlDef.getTargetNamespace());
                
		cmd.createResource(new NullProgressMonitor());
		cmd.saveResource(new NullProgressMonitor());	
			
		// Reloading uses a fresh resource set instead of the import's, so the returned Definition
		// is read from the saved file rather than taken from the in-memory model.
		resSet = new ServiceModelResourceSet();		
		// Mapping the wsdl extension to WSDLResourceFactoryImpl makes createResource build a WSDL
		// resource for a file such as service.wsdl.
		resSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl", new WSDLResourceFactoryImpl());
		     
		Resource res = resSet.createResource(org.eclipse.emf.common.util.URI.createFileURI(wsdlFile.getLocation().toString()));
		res.load(null);
                
		wsdlDef = WSDLResourceImpl.getDefinition(res);
		return wsdlDef;
	}		

	 
	 /**
	  * Returns a JavaTypePropertyGroup extended with the WSDL file property. On a CoreException
	  * the error is logged and whatever group exists is returned, which is null if the group
	  * constructor itself failed.
	  */
	 public IPropertyGroup initialize(IImportEnvironment environment,
				IImportResult importResult) throws ImportException
	{
		 // The import data must be a Definition; any other type throws a ClassCastException, which
		 // is not caught here.
		 wsdlDef = (Definition)importResult.getImportData();
		 IPropertyGroup properties = null;
		 try
		{
		 properties = new JavaTypePropertyGroup();
		 // WSDL_FILE_NAME serves as both name and display name; the property is not stored in a
		 // variable and reaches the group only through the group argument.
		 new BaseSingleValuedProperty(IEisWsifWriterConstants.WSDL_FILE_NAME, IEisWsifWriterConstants.WSDL_FILE_NAME, null, IFile.class, (JavaTypePropertyGroup) properties) {
			 // as text, the file's path in the workspace
			 public void setValueAsString(String path) throws CoreException {
				 // Text such as /MyProject/service.wsdl resolves to the IFile at that path under
				 // the workspace root.
				 setValue(ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(path)));
			 }
		 };
		 }catch ( CoreException e ){
				// Report error
				IStatus status = new Status(
					IStatus.ERROR,
					"com.ibm.etools.ctc.binding.eis",
					IStatus.OK,
					e.getMessage(),
					e );

			 	ILog logger= EISBindingPlugin.getPlugin().getLog();
				logger.log( status );
				
		}
			return properties;
		}



	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.spi.BaseWorkspaceResourceWriter#newInstance()
	 */
	public IWorkspaceResourceWriter newInstance() {
		// The new writer holds no Definition yet, so initialize must run on it before
		// writeToWorkspace.
		return new EisWsifWorkspaceWriter();
	}

}
