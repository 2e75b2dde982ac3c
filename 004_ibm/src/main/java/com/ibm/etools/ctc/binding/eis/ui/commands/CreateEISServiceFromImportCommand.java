/*
 * Builds WSDL interface, binding and service definitions in workspace files from a definition
 * already imported in memory, then writes them out. The caller sets the imported definition and
 * the interface file, and may also set binding and service files, new names and a target
 * namespace. It then calls createResource and, afterwards, saveResource. createResource points the
 * set's non-WSDL resources at files beside the interface file, has createDefinitions load or
 * create one WSDL definition per target file with imports linking them, then moves namespaces,
 * imports, schemas, messages, the first port type and its matching binding and service into them.
 * saveResource writes the relocated resources and each WSDL model through their adapters.
 */
package com.ibm.etools.ctc.binding.eis.ui.commands;

import com.ibm.etools.ctc.binding.eis.EISBindingPlugin;
import com.ibm.etools.ctc.resources.ServiceModelResourceSet;
import com.ibm.etools.ctc.resources.ServiceResourceCreateCommand;
import com.ibm.etools.ctc.resources.SubTaskProgressMonitor;
import com.ibm.etools.ctc.resources.api.IServiceResourceAdapter;
import com.ibm.etools.ctc.resources.api.ServiceResourceAdapterFactory;
import com.ibm.etools.ctc.wsdl.Types;
import com.ibm.etools.ctc.wsdl.impl.WSDLDefinitionFactoryImpl;
import com.ibm.etools.ctc.wsdl.resources.BaseURI;
import com.ibm.etools.ctc.wsdl.resources.WSDLResourceFactoryImpl;
import com.ibm.etools.ctc.wsdl.resources.WSDLResourceImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.wsdl.Message;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.util.XSDResourceImpl;

public class CreateEISServiceFromImportCommand extends ServiceResourceCreateCommand
{
    private static final String copyright = ("Licensed Material - Property of ExampleSoft <<PART NUMBER - 5724-D15>> " + "(C) Copyright ExampleSoft 2001, 2003 - All Rights Reserved. US Government Users Restricted Rights " + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleSoft.").intern();;

    /**
     * Source of everything moved into the new definitions; createResource changes it in place,
     * since its target namespace may be overwritten and its messages, port type, binding and
     * service get new QNames.
     */
    private Definition importedDefinition = null;
    /**
     * Optional new local names for the service, port type and binding; null keeps the imported
     * local name, and for the port type null also leaves its namespace unchanged.
     */
    private String serviceName = null;
    private String portTypeName = null;
    private String bindingName = null;
    /**
     * Optional namespace written onto the imported definition before any name or namespace is
     * derived from it, so every new definition's namespace follows from it.
     */
    private String targetNameSpace = null;
    private IProject javaProject = null;
    private IProject project = null;
    /**
     * interfaceFile is required. A null binding file puts the binding in the interface definition,
     * or in the service definition when a separate service file is set. A null service file puts
     * the service with the binding.
     */
    private IFile serviceFile = null;
    private IFile interfaceFile = null;
    private IFile bindingFile = null;

    /**
     * Shared by every loaded model; createResource creates a ServiceModelResourceSet when none was
     * set.
     */
    private ResourceSet modelResourceSet = null;
    
    /**
     * Adapter and loaded resource per target file; an adapter stays null when its file is not set,
     * and that resource field then refers to the resource it shares.
     */
    private IServiceResourceAdapter serviceModelAdapter = null;
    private Resource serviceModelResource = null;
    private IServiceResourceAdapter interfaceModelAdapter = null;
    private Resource interfaceModelResource = null;
    private IServiceResourceAdapter bindingModelAdapter = null;
    private Resource bindingModelResource = null;
    /**
     * Binding found for the first port type, kept so the service search can find a port that uses
     * it; getBinding returns it.
     */
    private Binding serviceBinding = null;

    /**
     * Maps the original URI string of each relocated non-WSDL resource to the adapter of its new
     * workspace file; imports are matched against these keys and saveResource writes every entry.
     */
    private HashMap resources = new HashMap(); 
    
    /**
     * Set together with oldPortType when the first port type's QName is changed; oldPortType keeps
     * the QName it had before.
     */
    boolean portTypeChanged = false;
    private QName oldPortType = null;
    
    /**
     * Two or all three of these can be the same object when files are shared, which is why
     * createResource compares them by identity before adding a namespace or import again.
     */
    private Definition bindingDefinition = null;
    private Definition interfaceDefinition = null;
    private Definition serviceDefinition = null;

    /**
     * Must run after createResource. Relocated schema resources (XSDResourceImpl) are saved
     * through their adapter's model, and any other relocated resource is serialized into a memory
     * buffer whose bytes the adapter stores. Then the interface, service and binding models are
     * saved, each only if its adapter exists. Any failure is logged and rethrown as a
     * CoreException with the original as cause.
     */
    public void   saveResource(IProgressMonitor progressMonitor) throws CoreException
    {
       try
       {
        Iterator iter = resources.values().iterator();
        while(iter.hasNext())
        {
            IServiceResourceAdapter adapter = (IServiceResourceAdapter)iter.next();
            // createResource set each relocated resource's URI to this adapter location, so the
            // lookup finds it without loading anything.
            URI uri = URI.createURI(adapter.getLocation());
            Resource modelResource = modelResourceSet.getResource(uri,false);
            if(modelResource instanceof XSDResourceImpl)
            {
                adapter.saveModel(modelResourceSet,new  SubTaskProgressMonitor(progressMonitor, 10));
            }
            else
            {
                //Write the resource out to the outputStream
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                Map options = new HashMap();
                modelResource.save(output, options);
                adapter.saveContents(new ByteArrayInputStream(output.toByteArray()), new SubTaskProgressMonitor(progressMonitor, 50));
            }
            
           
        }
        
       
        if(interfaceModelAdapter != null)
            interfaceModelAdapter.saveModel(modelResourceSet,new  SubTaskProgressMonitor(progressMonitor, 10));
        if(serviceModelAdapter != null)
            serviceModelAdapter.saveModel(modelResourceSet,new  SubTaskProgressMonitor(progressMonitor, 10));
        
        if(bindingModelAdapter !=null)
            bindingModelAdapter.saveModel(modelResourceSet,new  SubTaskProgressMonitor(progressMonitor, 10));
        
      }                       
      catch (Throwable exn)
      {
	      EISBindingPlugin.getLogger().write(this, "saveResource", 4, exn);
          throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.ctc.binding.eis", IStatus.ERROR, exn.getLocalizedMessage(), exn));
      }
    }
    
    private void createDefinitions(IProgressMonitor progressMonitor) throws CoreException
    {
        if(interfaceFile != null)
        {
            //Create a service adapter for the file
            interfaceModelAdapter = ServiceResourceAdapterFactory.getInstance().createServiceResourceAdapter(interfaceFile);

            //Load the model for the adapter
            interfaceModelResource = interfaceModelAdapter.loadOrCreateModel(modelResourceSet,new  SubTaskProgressMonitor(progressMonitor, 10));

            if(bindingFile != null)
            {
                //Create a service adapter for the file
                bindingModelAdapter = ServiceResourceAdapterFactory.getInstance().createServiceResourceAdapter(bindingFile);

                //Load the model for the adapter
                bindingModelResource = bindingModelAdapter.loadOrCreateModel(modelResourceSet,new  SubTaskProgressMonitor(progressMonitor, 10));

            }
            else
            {
                bindingModelResource = interfaceModelResource;
            }

            if(serviceFile != null)
            {
                //Create a service adapter for the file
                serviceModelAdapter = ServiceResourceAdapterFactory.getInstance().createServiceResourceAdapter(serviceFile);

                //Load the model for the adapter
                serviceModelResource = serviceModelAdapter.loadOrCreateModel(modelResourceSet,new  SubTaskProgressMonitor(progressMonitor, 10));
            }
            else
            {
                serviceModelResource = bindingModelResource;
            }
       
            // Override the targetNamespace if one was given
            if(targetNameSpace != null)
                importedDefinition.setTargetNamespace(targetNameSpace);
        

            
            // The name must contain a dot: "Foo.wsdl" gives "Foo" and "a.b.wsdl" gives "a".
            String interfaceFileName = interfaceFile.getName().substring(0,interfaceFile.getName().indexOf("."));
        
 
            String interfaceNamespace = importedDefinition.getTargetNamespace();
        
            
            
            // A missing binding or service file leaves its name null; each name is only used
            // below when its file is set.
            String bindingFileName = bindingFile == null ? null : bindingFile.getName().substring(0,bindingFile.getName().indexOf("."));
            
            
           String definitionName = importedDefinition.getTargetNamespace();            
           if(!"/".equals(definitionName.substring(definitionName.length() -1)))
             definitionName = definitionName + "/";
       
           String bindingNamespace = definitionName + bindingFileName;
           
           String serviceFileName = serviceFile == null ? null : serviceFile.getName().substring(0,serviceFile.getName().indexOf("."));
           
           
           
           String serviceNamespace = definitionName + serviceFileName;
            
            try
            {
                WSDLFactory wsdlFactory = WSDLDefinitionFactoryImpl.newInstance();
            
                //Create the interface definition
                interfaceDefinition = WSDLResourceImpl.getDefinition(interfaceModelResource);
                // A definition already in the file is reused as it is; only a new interface
                // definition gets the namespace, QName, WSDL default namespace and tns prefix.
                if(interfaceDefinition == null)
                {
                   	interfaceDefinition = wsdlFactory.newDefinition();
                        interfaceDefinition.setTargetNamespace(interfaceNamespace);
                        interfaceDefinition.setQName(new QName(interfaceNamespace,interfaceFileName));
                        interfaceDefinition.addNamespace("","http://schemas.xmlsoap.org/wsdl/");
                        // Adding it to the resource contents places it in the model that is saved
                        // later.
                        interfaceModelResource.getContents().add((org.eclipse.emf.ecore.EObject) interfaceDefinition);
                        interfaceDefinition.addNamespace("tns",interfaceNamespace);
                    } 
                
            
            
                //Create the binding definition
                if(bindingFile == null || (bindingFile != null && bindingFile.equals(interfaceFile)))
                {
                        // A binding file equal to the interface file shares the interface
                        // definition, so no import of the file into itself is made.
                        bindingDefinition = interfaceDefinition;
                    }
                else
                {
                    bindingDefinition = WSDLResourceImpl.getDefinition(bindingModelResource);
                    if(bindingDefinition == null)
                    {
                      bindingDefinition = wsdlFactory.newDefinition();
                      bindingDefinition.setTargetNamespace(bindingNamespace);
                      bindingDefinition.setQName(new QName(bindingNamespace,bindingFileName));
                      bindingDefinition.addNamespace("","http://schemas.xmlsoap.org/wsdl/");
                          bindingModelResource.getContents().add((org.eclipse.emf.ecore.EObject) bindingDefinition);
                    }
                    
                    // Unlike the interface, the binding definition gets tns even when it was
                    // reused.
                    bindingDefinition.addNamespace("tns",bindingNamespace);
                    
                      // Add the import for the interface.
                      Import interfaceImport = bindingDefinition.createImport();
                      interfaceImport.setNamespaceURI(interfaceDefinition.getTargetNamespace());
                 
                    // The location is computed by BaseURI relative to the binding resource's URI.
                    interfaceImport.setLocationURI(new BaseURI(bindingModelResource.getURI()).getRelativeURI(interfaceModelResource.getURI()));
                        bindingDefinition.addImport(interfaceImport);
                    
                        // Prefix interface1 lets the binding refer to items of the interface
                        // namespace.
                        bindingDefinition.addNamespace("interface1",interfaceDefinition.getTargetNamespace());
                    
                }
                //Create the service definition
                if(serviceFile == null || (serviceFile != null && serviceFile.equals(bindingFile)))
                {
                        // No service file, or one equal to the binding file, shares the binding
                        // definition.
                        serviceDefinition = bindingDefinition;
                    }
                else
                {
                    // Reached only when the service file differs from the binding file; equal to
                    // the interface file, it is rejected.
                    if(serviceFile.equals(interfaceFile))
                    {
                            throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.ctc.binding.eis",IStatus.ERROR,"",null));
                    }
                    serviceDefinition = WSDLResourceImpl.getDefinition(serviceModelResource);
                    if(serviceDefinition == null)
                    {
                       serviceDefinition = wsdlFactory.newDefinition();
                       serviceDefinition.setTargetNamespace(serviceNamespace);
                       serviceDefinition.setQName(new QName(serviceNamespace,serviceFileName));	
                       serviceDefinition.addNamespace("","http://schemas.xmlsoap.org/wsdl/");
                          serviceModelResource.getContents().add((org.eclipse.emf.ecore.EObject) serviceDefinition);
                    }
                    
                    serviceDefinition.addNamespace("tns",serviceNamespace);
                
                
                    // Without a binding file the binding goes into the service definition, not the
                    // interface one, and the service file gets no import of the interface.
                    if(bindingFile == null)
                    {
                       bindingDefinition = serviceDefinition;
                    }
                    else
                    {
                        // Links the service file to the binding file by a relative import and
                        // prefix binding1, as the binding file is linked to the interface.
                        Import bindingImport = serviceDefinition.createImport(); 
                        bindingImport.setNamespaceURI(bindingDefinition.getTargetNamespace());
         	    
                        bindingImport.setLocationURI(new BaseURI(serviceModelResource.getURI()).getRelativeURI(bindingModelResource.getURI())); 
            
                       	serviceDefinition.addImport(bindingImport);
                	
                       	serviceDefinition.addNamespace("binding1",bindingDefinition.getTargetNamespace());
                    }
                }
            }
            catch (WSDLException ex)
            {
                // WSDL and null-pointer failures while building are both reported as CoreException
                // with the cause kept.
                throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.ctc.binding.eis",IStatus.ERROR,ex.getLocalizedMessage(),ex));
            }
            catch (NullPointerException ex)
            {
                throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.ctc.binding.eis",IStatus.ERROR,ex.getLocalizedMessage(),ex));
            }
        }
        else
        {
            // Without an interface file nothing is loaded or created.
            throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.ctc.binding.eis",IStatus.ERROR,"",null));
        }
    }
    
    /**
     * importedDefinition and interfaceFile must be set; interfaceFile is dereferenced here before
     * createDefinitions checks it. Each non-WSDL resource already in the set, such as a schema the
     * import loaded, is pointed at a workspace file beside the interface file and recorded for
     * saveResource. Then createDefinitions runs and namespaces, imports, schemas and messages are
     * copied, followed by the first port type, its binding and a service with a port on that
     * binding.
     */
    public void   createResource(IProgressMonitor progressMonitor) throws CoreException
    {
    		if(modelResourceSet == null)
    	    	modelResourceSet = new ServiceModelResourceSet(); 
    		
    		
            // Registered on every call, also for a set the caller supplied, so .wsdl URIs load as
            // WSDL resources.
            modelResourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl",new WSDLResourceFactoryImpl());	   
    	 
        
        String sourcePath = null;
        
            
        // Folder holding the interface file, e.g. /Proj/wsdl for /Proj/wsdl/Foo.wsdl; relocated
        // resources are resolved against it.
        sourcePath = interfaceFile.getFullPath().removeLastSegments(1).toString();;
    
    
        
	// iterate over the non wsdl resources and get the urls to the real file objects
        for(Iterator iter = modelResourceSet.getResources().iterator();iter.hasNext();)
        {   
            Resource res = (Resource)iter.next();
            
            // not interested in wsdl resources
            if(!(res instanceof WSDLResourceImpl))
            {
                String uri = res.getURI().toString();
                String newURI = null;
                // With sourcePath /Proj/wsdl, "A.xsd" becomes /Proj/wsdl/A.xsd and "/x/A.xsd"
                // becomes /Proj/wsdl/x/A.xsd, the leading slash supplying the separator.
                if(uri.startsWith("/") || uri.startsWith("\\"))
                    newURI = sourcePath + uri;
                else
                {
                    newURI = sourcePath + '/' +uri;
                                                    
                }
                IFile xsdFile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(newURI));
                //Create a service adapter for the file
                IServiceResourceAdapter adapter = ServiceResourceAdapterFactory.getInstance().createServiceResourceAdapter(xsdFile);
                URI locationURI = URI.createURI(adapter.getLocation());
                // The resource now resolves to the adapter location, which is how saveResource
                // finds it again.
                res.setURI(locationURI);
                
                // add the resource to the list of resources that need to be saved
                resources.put(uri,adapter);
            }
        }
        
        try
        {
            createDefinitions(progressMonitor);
            //Retrieve the namespaces and add them to the created definitions
            ArrayList list = new ArrayList(importedDefinition.getNamespaces().keySet());
            //Remove the default namespace
            list.remove("");
            // Copies each prefix except the default one; a definition shared with another gets it
            // once, through the identity checks.
            for (Iterator i = list.iterator(); i.hasNext(); )
            {
                String prefix = (String)i.next();
                interfaceDefinition.addNamespace(prefix,new String(importedDefinition.getNamespace(prefix)));
                if(bindingDefinition != interfaceDefinition)
                    bindingDefinition.addNamespace(prefix,new String(importedDefinition.getNamespace(prefix)));
                if(serviceDefinition != bindingDefinition)
                    serviceDefinition.addNamespace(prefix,new String(importedDefinition.getNamespace(prefix)));
            }
            
                       

            //Retrieve the imports and Add them to the interface definition declaration
            list = new ArrayList(importedDefinition.getImports().keySet());
            // Imports are grouped by namespace; each import gets a fresh copy created on the
            // interface definition.
            for (Iterator i = list.iterator(); i.hasNext(); )
            {
            	String namespaceURI = (String)i.next();
        	    List importList = importedDefinition.getImports(namespaceURI);
                     	for(Iterator iter = importList.iterator();iter.hasNext();)  
                        {
                		    Import newImport = (Import)iter.next();
                		    Import importCopy = interfaceDefinition.createImport();
                		    // The import's location string is looked up among the original URIs
                		    // recorded above. A match means the imported file was relocated, so
                		    // the copy's location is made relative to the interface file from the
                		    // file's platform:/resource URI.
                		    IServiceResourceAdapter adapter = (IServiceResourceAdapter)resources.get(newImport.getLocationURI());
                		    if(adapter != null)
                		    {
                				IResource xsdResource = adapter.getResource();
                				String uri = "platform:/resource" + xsdResource.getFullPath().toString();
                		    
                				importCopy.setLocationURI(new BaseURI(interfaceModelResource.getURI()).getRelativeURI(uri));
                				importCopy.setNamespaceURI(newImport.getNamespaceURI());
                			
                				// Only relocated imports also go to a distinct binding or service
                				// definition, and the same importCopy object is added to each.
                				if(bindingDefinition != interfaceDefinition)
                    		 bindingDefinition.addImport(importCopy);
                    		if(serviceDefinition != bindingDefinition)
                    		  serviceDefinition.addImport(importCopy);
                		}
                		else
                		{
                    	   	// Other imports keep their original location and go to the interface
                    	   	// definition only.
                    	   	importCopy.setLocationURI(newImport.getLocationURI());
                		    importCopy.setNamespaceURI(newImport.getNamespaceURI());
                    	}
                		interfaceDefinition.addImport(importCopy);
                	   }
        	   	
            }
        
        
        
             //Get the Types if they exist and add them to the created interface definition
        	
            Types types = (Types)importedDefinition.getTypes();
        	// Every imported schema moves into the interface definition's types, created when the
        	// first schema is added; imported types with no schemas create none.
        	if(types != null)
        	{
                     List schemas = types.getSchemas();
                	for(Iterator i = schemas.iterator();i.hasNext();)
                {
                		if(interfaceDefinition.getTypes() == null)
                		{
                    		javax.wsdl.Types newTypes = interfaceDefinition.createTypes();
                    		interfaceDefinition.setTypes(newTypes);
                		}
                		((Types)interfaceDefinition.getTypes()).getSchemas().add(i.next());
                		
                	
                }
            }
            
            
            // Each message keeps its local part but takes the interface namespace, e.g.
            // {urn:old}GetReq becomes {interfaceNs}GetReq, and the same object is added to the
            // interface definition.
            list = new ArrayList(importedDefinition.getMessages().values());
            //Change the QName of the messages to reflect the new namespace 
            for (Iterator i = list.iterator(); i.hasNext(); )
            {
            	Message message = (Message)i.next();
            	message.setQName(new QName(interfaceDefinition.getTargetNamespace(),message.getQName().getLocalPart()));
            	interfaceDefinition.addMessage(message);
            }
        
        
            // Retrieve the first port type
            list = new ArrayList(importedDefinition.getPortTypes().values());
            // Only the first port type in the map's iteration order is used; with none, pType
            // stays null and no binding or service can match.
            Iterator portTypes = list.iterator();
            PortType pType = null;
         	if (portTypes.hasNext()) 
        {    
        	pType = (PortType)portTypes.next(); 
            // Renamed only when a port type name is set. A different local name moves it to the
            // interface namespace under that name. An equal local name in another namespace keeps
            // the name and takes the interface namespace.
            if(getPortTypeName() != null)
            {
                if(!pType.getQName().getLocalPart().equals(getPortTypeName()))
                {
                    oldPortType = pType.getQName();
                    pType.setQName(new QName(interfaceDefinition.getTargetNamespace(),getPortTypeName()));
                    portTypeChanged = true;
                }
                else if(!pType.getQName().getNamespaceURI().equals(interfaceDefinition.getTargetNamespace()))
                {
                	oldPortType = pType.getQName();
                    pType.setQName(new QName(interfaceDefinition.getTargetNamespace(),oldPortType.getLocalPart()));
                    portTypeChanged = true;
                }
            }
         	
         interfaceDefinition.addPortType(pType);		
        } 

        	
     	list = new ArrayList(importedDefinition.getBindings().values());
        //Find the binding that matches the port Type 
        // Change the binding namespace URI to match the new namespace
        Binding binding = null;
        boolean bindingFound = false;   
        // Stops at the first binding whose port type equals pType; with no match, binding holds
        // the last one visited, so bindingFound decides below.
        for (Iterator i = list.iterator(); i.hasNext()&& !bindingFound; )
        {
        	binding = (Binding)i.next(); 
      
        	if(binding.getPortType().equals(pType))
        	{
        	    bindingFound = true;        	
        	}
        } 
       
        if(bindingFound)
        {  
            // Moves the binding into the binding definition's namespace, with bindingName as local
            // part if set, otherwise its own.
            if(getBindingName() != null)
            	binding.setQName(new QName(bindingDefinition.getTargetNamespace(),getBindingName()));
    	    else
        	    binding.setQName(new QName(bindingDefinition.getTargetNamespace(),binding.getQName().getLocalPart()));

        	
        	bindingDefinition.addBinding(binding);
        	// Kept for the service search below and for getBinding.
        	serviceBinding = binding;
        }
        
        list = new ArrayList(importedDefinition.getServices().values());
     // Get the service defined for the port type/bindings
        boolean serviceFound = false;
        Service newService = null;
        // Scans each service's ports and stops at the first port whose binding equals
        // serviceBinding; with no binding found, serviceBinding is null and no service matches.
        for ( Iterator i = list.iterator(); i.hasNext()&& !serviceFound; )
        {    
       	 newService  = (Service)i.next(); 
       	 Map portMap = newService.getPorts();
       	        
         for(Iterator portIter =  portMap.values().iterator();portIter.hasNext()&& !serviceFound;)
         { 
     		Port p = (Port)portIter.next();     	
       		if(p.getBinding().equals(serviceBinding))
        	    serviceFound = true;        	
            }   
        }
       	        
        if(serviceFound)
        {   
        	// Renamed like the binding, into the service definition's namespace, with serviceName
        	// if set.
        	if(getServiceName() != null)
        		newService.setQName(new QName(serviceDefinition.getTargetNamespace(),getServiceName()));
        	else
        	newService.setQName(new QName(serviceDefinition.getTargetNamespace(),newService.getQName().getLocalPart()));
        	serviceDefinition.addService(newService);
       	}
       }
       catch(Exception e)
       {
	       // Failures from createDefinitions and every copy step end here, logged before being
	       // rethrown with the cause kept.
	       EISBindingPlugin.getLogger().write(this, "createResource", 4, e);
           throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.ctc.binding.eis",IStatus.ERROR,e.getLocalizedMessage(),e));
       }
    }
    

    
    
    public void setImportedDefinition(Definition importedDefinition)
    {
        this.importedDefinition = importedDefinition;
    }

    /**
     * A set given here is used as it is, and createResource relocates the non-WSDL resources it
     * already holds.
     */
    public void setModelResourceSet(ResourceSet modelResourceSet)
    {
        this.modelResourceSet = modelResourceSet;
    }

    public IFile getServiceFile()
    {
        return serviceFile;
    }

    public void setServiceFile(IFile serviceFile)
    {
        this.serviceFile = serviceFile;
    }

    public IFile getInterfaceFile()
    {
        return interfaceFile;
    }

    public void setInterfaceFile(IFile interfaceFile)
    {
        this.interfaceFile = interfaceFile;
    }

    public String getServiceName()
    {
        return serviceName;
    }

    public void setServiceName(String serviceName)
    {
        this.serviceName = serviceName;
    }

    public String getPortTypeName()
    {
        return portTypeName;
    }

    public void setPortTypeName(String portTypeName)
    {
        this.portTypeName = portTypeName;
    }

    
    /**
     * Null before createResource runs or when no binding matched the first port type.
     */
    public Binding getBinding()
    {
        return serviceBinding;
    }
    
    
    public String getBindingName()
    {
        return bindingName;
    }


    public void setBindingName(String string)
    {
        bindingName = string;
    }


    public String getTargetNameSpace()
    {
        return targetNameSpace;
    }


    /**
     * Takes effect only if set before createResource, which writes it onto the imported
     * definition.
     */
    public void setTargetNameSpace(String string)
    {
        targetNameSpace = string;
    }


    public IProject getProject()
    {
        return project;
    }

    public void setProject(IProject project)
    {
        this.project = project;
    }
    
    public IProject getJavaProject()
    {
        return javaProject;
    }

    public void setJavaProject(IProject javaProject)
    {
        this.javaProject = javaProject;
    }

    public IFile getBindingFile()
    {
        return bindingFile;
    }

    public void setBindingFile(IFile bindingFile)
    {
        this.bindingFile = bindingFile;
    }

}
