/*
 * Loads the import-service WSDL registered for an EIS resource adapter, checks that it holds the
 * named service with exactly one port, and picks that port's address element. It then calls the
 * import operations through ImportProxy. The constructor must succeed first. connect builds
 * connectionService, which getPortTypes, getDefinitions and getRawEISMetaData pass to ImportProxy,
 * so connect is expected to run before them. getDefinitions also uses the portType field, which is
 * set only inside getPortTypes or getRawEISMetaData. Each public call swaps the thread context
 * class loader for the EIS loader of the descriptor's namespace and restores it afterwards. Its
 * private worker redirects System.out and System.err into a buffer, which is logged as one INFO
 * entry once the call ends.
 */
package com.ibm.etools.ctc.binding.eis.importservice;

import com.ibm.etools.ctc.binding.eis.EISBindingPlugin;
import com.ibm.etools.ctc.binding.eis.api.IImportServiceDescriptor;
import com.ibm.etools.ctc.binding.eis.classloader.EISClassLoaderRegistry;
import com.ibm.etools.ctc.binding.eis.toolplugin.ToolPluginHelper;
import com.ibm.etools.ctc.binding.eis.toolplugin.WSIFExceptionHelper;
import com.ibm.etools.ctc.resources.ServiceModelResourceSet;
import com.ibm.etools.ctc.wsdl.extensions.CompositeExtensionRegistry;
import com.ibm.etools.ctc.wsdl.resources.WSDLResourceFactoryImpl;
import com.ibm.wsdl.xml.WSDLReaderImpl;
import com.ibm.wsdl.xml.WSDLWriterImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Operation;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

import org.apache.wsif.providers.jca.toolplugin.ImportDefinition;
import org.apache.wsif.providers.jca.toolplugin.ImportResource;
import org.apache.wsif.providers.jca.toolplugin.ImportXSD;
import org.apache.wsif.wsdl.WSIFWSDLLocatorImpl;
import org.apache.wsif.wsdl.extensions.format.FormatExtensionRegistry;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.URIConverterImpl;
import org.xml.sax.InputSource;

/**
 * This class checks for and makes calls to the import service over an EIS PortType
 * It is assumed the service returns wsdl :-)
 * 
 */
public class ImportService
{
    private static final String copyright = "Licensed Material - Property of Example Corp <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.".intern();
   private String resourceAdapterName = null;
   private URL serviceDoc = null;
   /**
    * WSDL definition read by the constructor; every later lookup of services, ports and port types
    * goes through it, and connect creates its new Port and Service objects from it.
    */
   private Definition definition = null;
   /**
    * Service found under the descriptor's service name in the definition's target namespace; its
    * QName is reused for the connection service.
    */
   private Service importService = null;
   /**
    * The single port of importService; its binding is reused by connect and checked for the raw
    * metadata operation.
    */
   private Port servicePort = null;
   /**
    * The Import port type, looked up again each time a getPortTypes or getRawEISMetaData worker
    * runs; it stays null until one of them has run.
    */
   private PortType portType = null;
   /**
    * Starts as a new instance of the descriptor's address class and is replaced by the port's own
    * element of exactly that class if one exists.
    */
   private ExtensibilityElement addressElement = null;
   /**
    * Null until connect runs; passed unchanged to every ImportProxy call.
    */
   private Service connectionService = null;
   /**
    * Registry entry for the resource adapter, and the source of the service document location,
    * extension registry, namespace, service name, address class and dynamic provider.
    */
   private IImportServiceDescriptor eisDescriptor = null;
   /**
    * Set once in the constructor from the port binding and never changed afterwards.
    */
   private boolean supportsRawMetaImport = false;
   
   /**
    * Loads the import service WSDL registered for the given resource adapter
    * and checks that it defines the expected service with exactly one port.
    */
   public ImportService(String raName) throws CoreException
   {
      // A missing registration fails at once with ERROR_NO_IMPORT_SERVICE_REGISTERED, before any
      // document is opened.
      eisDescriptor = ImportServiceRegistry.getInstance().getDescriptor(raName);
      if (eisDescriptor == null)
      {
         throw new CoreException(new Status(Status.ERROR, "com.ibm.etools.ctc.binding.eis", 0, EISBindingPlugin.getMessage("ERROR_NO_IMPORT_SERVICE_REGISTERED"), null));
      }
      
      // Any failure while opening, resolving or parsing the service document is wrapped as
      // ERROR_LOADING_WSDL, with the original exception kept as the cause.
      try
      {
         WSDLReaderImpl reader = new WSDLReaderImpl();
         
         // open the service document
         URIConverter converter = new URIConverterImpl();
         InputStream is = converter.createInputStream(URI.createURI(eisDescriptor.getServiceDocLocation().toString()));
         InputSource ins = new InputSource(is);
         
         // read the definition into memory
         CompositeExtensionRegistry reg = new CompositeExtensionRegistry();
         // The composite registry joins the descriptor's EIS-specific extensions with the WSIF
         // format extensions, so the reader can deserialize both kinds of extensibility element.
         reg.addExtensionRegistry(eisDescriptor.getExtensionRegistry());
         reg.addExtensionRegistry(new FormatExtensionRegistry());
         reader.setExtensionRegistry(reg);
         // The same document URI is resolved to a workspace file so the locator gets a file-system
         // path, together with the class loader registered for the descriptor's namespace.
         IFile file = ToolPluginHelper.getPlatformResource(URI.createURI(eisDescriptor.getServiceDocLocation().toString()));
         WSIFWSDLLocatorImpl locator = new WSIFWSDLLocatorImpl(null, file.getLocation().toOSString(), EISClassLoaderRegistry.getInstance().queryEISClassLoader(eisDescriptor.getNamespaceURI()));
         definition = reader.readWSDL(locator);
         
         is.close();
      }
      catch (Exception e)
      {
         throw new CoreException(new Status(Status.ERROR, "com.ibm.etools.ctc.binding.eis", 0, EISBindingPlugin.getMessage("ERROR_LOADING_WSDL"), e));
      }
      
      // This branch covers a reader that returns null without throwing; it logs at severity 4
      // before throwing, which the exception branch above does not do.
      if (definition == null)
      {
         EISBindingPlugin.getLogger().write(this, "ImportService", 4, EISBindingPlugin.getMessage("ERROR_LOADING_WSDL"));
         Status status = new Status(4, "com.ibm.etools.ctc.binding.eis", 0, EISBindingPlugin.getMessage("ERROR_LOADING_WSDL"), null);
         throw new CoreException(status);
      }
      
      // The descriptor must name the service, because the name is needed to build the lookup QName
      // below.
      String serviceName = eisDescriptor.getServiceName();
      if (serviceName == null)
      {
         EISBindingPlugin.getLogger().write(this, "ImportService", 4, EISBindingPlugin.getMessage("ERROR_NO_SERVICE_NAME"));
         Status status = new Status(Status.ERROR, "com.ibm.etools.ctc.binding.eis", 0, EISBindingPlugin.getMessage("ERROR_NO_SERVICE_NAME"), null);
         throw new CoreException(status);
      }
      
      // The service has to be declared in the definition's own target namespace; for example,
      // service name S in target namespace T is looked up as {T}S and nothing else.
      importService = definition.getService(new QName(definition.getTargetNamespace(), serviceName));
      
      if (importService == null)
      {
         EISBindingPlugin.getLogger().write(this, "ImportService", 4, EISBindingPlugin.getMessage("ERROR_SERVICE_NOT_FOUND"));
         Status status = new Status(Status.ERROR, "com.ibm.etools.ctc.binding.eis", 0, EISBindingPlugin.getMessage("ERROR_SERVICE_NOT_FOUND"), null);
         throw new CoreException(status);
      }
      
      // Exactly one port is required; both zero ports and two or more ports are rejected with the
      // same ERROR_TOO_MANY_PORTS message.
      Collection ports = importService.getPorts().values();
      if ((ports.size() > 1) || (ports.size() == 0))
      {
         EISBindingPlugin.getLogger().write(this, "ImportService", 4, EISBindingPlugin.getMessage("ERROR_TOO_MANY_PORTS"));
         Status status = new Status(4, "com.ibm.etools.ctc.binding.eis", 0, EISBindingPlugin.getMessage("ERROR_TOO_MANY_PORTS"), null);
         throw new CoreException(status);
      }
      
      // The single port is taken from the collection, and the iterator variable is then reused to
      // walk that port's extensibility elements.
      Iterator i = ports.iterator();
      servicePort = (Port) i.next();
      i = servicePort.getExtensibilityElements().iterator();
      Class address = eisDescriptor.getAddressElement();
      
      try
      {
         // A default instance is created first, so addressElement is non-null even when the port
         // carries no matching element. This needs an accessible no-argument constructor, and a
         // failure is reported as ERROR_LOADING_WSDL.
         addressElement = (ExtensibilityElement) address.newInstance();
      }
      catch (Exception e) 
      {
         Status status = new Status(Status.ERROR, "com.ibm.etools.ctc.binding.eis", 0, EISBindingPlugin.getMessage("ERROR_LOADING_WSDL"), e);
         throw new CoreException(status);
      } 
      while (i.hasNext())
      {
         ExtensibilityElement element = (ExtensibilityElement) i.next();
         // Matching uses exact class equality, so a subclass of the address class does not match;
         // the first match wins and ends the loop.
         if (address.equals(element.getClass()))
         {
            addressElement = element;
            break;
         }
      }
      
      // check the binding to see if the raw metadata import is supported
      BindingOperation getRawEISMetaData = servicePort.getBinding().getBindingOperation("getRawEISMetaData", "getRawEISMetaDataRequest", "getRawEISMetaDataResponse");
      // Raw import is supported only if the binding has getRawEISMetaData with exactly these input
      // and output names; otherwise the flag stays false.
      if (getRawEISMetaData != null)
         supportsRawMetaImport = true;
   }
   
   /**
    * Builds a temporary connection service whose single port uses the
    * service port's binding and the given address element.
    */
   public void connect(ExtensibilityElement elem)
   {
      // The temporary port shares the real port's binding but carries only the caller's address
      // element, so the call goes to the address the caller chose rather than the one in the WSDL.
      Port connectionPort = definition.createPort();
      connectionPort.setName("TempPort");
      connectionPort.setBinding(servicePort.getBinding());
      connectionPort.addExtensibilityElement(elem);
      
      connectionService = definition.createService();
      // Reusing the import service's QName presents the connection service to ImportProxy under
      // the original service name; calling connect again replaces the previous connection service.
      connectionService.setQName(importService.getQName());
      connectionService.addPort(connectionPort);
   }
   
   /**
    * This method makes the call to the ImportProxy and returns an
    * array of PortType results.
    * 
    * @result Array of PortType results; errors are thrown as CoreException
    */
   public PortType[] getPortTypes(String queryString, IProgressMonitor monitor) throws CoreException
   {
      // A null monitor is replaced so that the code below and the worker can report progress
      // without null checks.
      if (monitor == null)
         monitor = new NullProgressMonitor();
       
      monitor.beginTask("", 200);
      // make the call here
      monitor.subTask(EISBindingPlugin.getMessage("PERFORMING_QUERY"));
      
      //  remember the old class loader
      ClassLoader oldThreadClassLoader = Thread.currentThread().getContextClassLoader();
      
      // The context class loader saved above is restored on both the normal path and the
      // CoreException path, after the EIS loader for the namespace has been installed for the
      // call.
      PortType[] result = null;
      monitor.worked(50);
      try
      {
         // set the new threads class loader
         String nameSpace = eisDescriptor.getNamespaceURI();
         
         // The loader is looked up by the descriptor's namespace URI, the same key the constructor
         // used for the WSDL locator.
         Thread.currentThread().setContextClassLoader(EISClassLoaderRegistry.getInstance().queryEISClassLoader(nameSpace));
         
         // The worker converts every Exception it catches into a CoreException, so catching only
         // CoreException here covers the failures it reports.
         result = getPortTypesFromImportProxy(queryString, new SubProgressMonitor(monitor, 100));
      }
      catch (CoreException e)
      {
         //  Restore the thread's original class loader.
         Thread.currentThread().setContextClassLoader(oldThreadClassLoader);
          monitor.worked(200);
         throw e;
      }
      monitor.worked(150);  
      //  Restore the thread's original class loader.
      Thread.currentThread().setContextClassLoader(oldThreadClassLoader);
      monitor.worked(200);
      return result;
   }
   
   /**
    * This method makes the call to the ImportProxy and returns an
    * array of PortType results. Output written to System.out and
    * System.err during the call is captured and written to the plugin log.
    * 
    * @result Array of PortType results; errors are thrown as CoreException
    */
   private PortType[] getPortTypesFromImportProxy(String queryString, IProgressMonitor monitor) throws CoreException
   {
      PortType[] result = null;
      monitor.beginTask("", 400);
      monitor.subTask(EISBindingPlugin.getMessage("PERFORMING_QUERY"));
      
      // The Import port type is looked up in a fixed WSIF JCA import-service namespace. Storing it
      // in the field is what later lets getDefinitions pass it to ImportProxy.
      portType = definition.getPortType(new QName("http://importservice.jca.providers.wsif.apache.org/","Import"));
      // System.out and System.err are replaced for the whole JVM, so output from any thread during
      // the call is captured too; the finally block puts the saved streams back even when the call
      // fails.
      PrintStream defaultOut = System.out;
      PrintStream defaultErr = System.err;
      ByteArrayOutputStream outStream = new ByteArrayOutputStream();
         
      monitor.worked(25);
   
      try
      {   
         PrintStream errorWriter	= new PrintStream(outStream);
         System.setOut(errorWriter);
         System.setErr(errorWriter);
      
         monitor.worked(50);
         monitor.subTask(EISBindingPlugin.getMessage("PROG_MON_INITIALIZING_WSIF_ENVIRONMENT"));
         String eisName = eisDescriptor.getNamespaceURI();
      
         // get the default provider string
         String eisProviderName = eisDescriptor.getDynamicProvider().getClass().getName();
         monitor.worked(100);
         monitor.subTask(EISBindingPlugin.getMessage("PROG_MON_EXECUTING_IMPORT_WEB_SERVICE"));

         // The provider is passed by the class name of the descriptor's dynamic provider instance,
         // along with connectionService, which is still null if connect has not been called.
         PortType[] portTypes = ImportProxy.getPortTypes(definition, portType, connectionService, queryString, eisProviderName, new SubProgressMonitor(monitor, 200));
         monitor.subTask(EISBindingPlugin.getMessage("PROG_MON_FINISHED_EXECUTING_IMPORT_WEB_SERVICE")); 
         monitor.worked(350);
       
         // A null or empty result counts as failure. The CoreException thrown here is inside the
         // try, so the catch below receives it and wraps it again.
         if (portTypes != null && portTypes.length > 0)
         {
            monitor.worked(375);
         }
         else
         {
            String message = EISBindingPlugin.getMessage("_ERROR_NO_PORT_TYPES_RETURNED");
            Status status = new Status(Status.ERROR, "com.ibm.etools.ctc.binding.eis", Status.ERROR, message, null);
            monitor.worked(375);
            throw new CoreException(status);
         }
         result = portTypes;
      }
      catch (Exception e)
      {
         // System.err is still redirected at this point, so the stack trace goes into the captured
         // buffer and ends up in the logged output.
         e.printStackTrace();
         String message = EISBindingPlugin.getMessage("_ERROR_RUNNING_IMPORT_SERVICE");
         // processException returns a MultiStatus only when nested exceptions are found; otherwise
         // a single ERROR status is built with e as its cause.
         MultiStatus multi= processException(e, message, "getPortTypes");
         monitor.worked(375);
         if (multi != null)
            throw new CoreException(multi);
         
         
         Status status = new Status(Status.ERROR, "com.ibm.etools.ctc.binding.eis", Status.ERROR, EISBindingPlugin.getMessage("_ERROR_RUNNING_IMPORT_SERVICE"), e);
         throw new CoreException(status);
      }
      finally
      {     
         // print any output to log
         String output = outStream.toString();
         // The buffer is decoded with the platform default charset and logged only when non-empty,
         // framed by separator lines and headed by the query message and a timestamp.
         if (output != null && output.length() > 0)
         {
            StringBuffer buf = new StringBuffer();
            buf.append("\n-----------------------------------------------------------------\n");
            buf.append(EISBindingPlugin.getMessage("PERFORMING_QUERY")+ " " + DateFormat.getDateTimeInstance().format(java.util.Calendar.getInstance().getTime()) + "\n");
            buf.append("\n-----------------------------------------------------------------\n");
            buf.append(output+"\n");
            buf.append("\n-----------------------------------------------------------------\n");
            EISBindingPlugin.getPlugin().getLog().log(new Status(Status.INFO, "com.ibm.etools.ctc.binding.eis", Status.INFO, buf.toString(), null));
         }
 
         // The streams are restored only after logging, and the restore happens on both the
         // success and the failure path.
         System.setOut( defaultOut );
         System.setErr( defaultErr );
         monitor.subTask(EISBindingPlugin.getMessage("PROG_MON_FINISHED"));
         monitor.worked(400);
      }
      return result;
   }
   
  /**
    * This method makes the call to ImportProxy and returns a
    * a ResourceSet containing all of the resources that are imported.
    * 
    * @selectedOps will contain the list of operations that the user
    * has selected to import
    * 
    * @selectePortType will be the main port holding the 
    * return operation
    * 
    * @result ResourceSet holding all of the resources that are imported;
    *         errors are thrown as CoreException
    */
   public ResourceSet getDefinitions(Operation selectedOps[], PortType selectedPortType, IProgressMonitor monitor) throws CoreException
   {
      // This follows the same pattern as getPortTypes: it swaps the class loader, delegates to the
      // worker with a sub-monitor, and restores the loader on both paths.
      if (monitor == null)
         monitor = new NullProgressMonitor();

      monitor.beginTask("", 200);
      monitor.subTask(EISBindingPlugin.getMessage("GETTING_DEFINITIONS"));
         
      //  remember the old class loader
      ClassLoader oldThreadClassLoader = Thread.currentThread().getContextClassLoader();
      ResourceSet result = null;
      monitor.worked(25);
      
      try
      {
         // set the new threads class loader
         String nameSpace = eisDescriptor.getNamespaceURI();
         
         // Installing the EIS loader before the worker runs also covers resource-set creation,
         // because the WSDL and XSD loading happens inside the worker.
         Thread.currentThread().setContextClassLoader(EISClassLoaderRegistry.getInstance().queryEISClassLoader(nameSpace));
         
         monitor.worked(50);
         
         // Only CoreException is caught here, and the worker wraps everything it catches into that
         // type.
         result = getDefinitionsFromImportProxy(selectedOps, selectedPortType, new SubProgressMonitor(monitor, 100));
          
      }
      catch (CoreException e)
      {
         //  Restore the thread's original class loader.
         Thread.currentThread().setContextClassLoader(oldThreadClassLoader);
         monitor.worked(200);
         throw e;
      }
      monitor.worked(150);  
      //  Restore the thread's original class loader.
      Thread.currentThread().setContextClassLoader(oldThreadClassLoader);
      monitor.worked(200);
      return result;
   }
    
   /**
    * This method makes the call to ImportProxy and returns a
    * a ResourceSet containing all of the resources that are imported.
    * 
    * @selectedOps will contain the list of operations that the user
    * has selected to import
    * 
    * @selectePortType will be the main port holding the 
    * return operation
    * 
    * @result ResourceSet holding all of the resources that are imported;
    *         errors are thrown as CoreException
    */
   public ResourceSet getDefinitionsFromImportProxy(Operation selectedOps[], PortType selectedPortType, IProgressMonitor monitor) throws CoreException
   {
      monitor.beginTask("", 400);
      monitor.subTask(EISBindingPlugin.getMessage("GETTING_DEFINITIONS"));
      monitor.subTask(EISBindingPlugin.getMessage("PROG_MON_INITIALIZING_WSIF_ENVIRONMENT"));
      monitor.worked(25);

      ArrayList importedOperations = new ArrayList();
      
      // A null array and an array with no usable entries both end in
      // NO_OPERATIONS_SELECTED_FOR_IMPORT. The instanceof check drops null elements, so {op1,
      // null, op2} yields a list of two.
      if (selectedOps != null)
      {
         for (int i = 0; i < selectedOps.length; i++)
         {
            if (selectedOps[i] instanceof Operation)
            {    
               importedOperations.add(selectedOps[i]);
            }
         }     
         
         monitor.worked(50); 
         
         if (!importedOperations.isEmpty())
         { 
            // From here on, output is captured and restored the same way as in the getPortTypes
            // worker.
            String eisName = eisDescriptor.getNamespaceURI();

            PrintStream defaultOut = System.out;
            PrintStream defaultErr = System.err;
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                 
            try
            {
               PrintStream errorWriter	= new PrintStream(outStream);
               System.setOut(errorWriter);
               System.setErr(errorWriter);
      
               // get the default provider string
               String eisProviderName = eisDescriptor.getDynamicProvider().getClass().getName();
               
               // The ImportDefinition is fetched with the port type stored by an earlier
               // getPortTypes or getRawEISMetaData call on this instance, and is then turned into
               // an EMF resource set.
               monitor.subTask(EISBindingPlugin.getMessage("PROG_MON_EXECUTING_IMPORT_WEB_SERVICE")); 
               monitor.worked(150);
               
               ImportDefinition importDefinition = ImportProxy.getDefinition(definition, portType, connectionService, importedOperations, selectedPortType, eisProviderName, new SubProgressMonitor(monitor, 100));
               // This conversion runs while the streams are still redirected, so the WSDL text it
               // prints is captured and logged.
               ResourceSet result = getResourceSetFromImportedDefinition(importDefinition, new SubProgressMonitor(monitor, 100));
               
               monitor.subTask(EISBindingPlugin.getMessage("PROG_MON_FINISHED_EXECUTING_IMPORT_WEB_SERVICE")); 
               monitor.worked(375);
               
               // A null set or a set with no resources counts as failure; the exception is thrown
               // inside the try, so it is caught and wrapped again below.
               if (result == null || result.getResources().size() <= 0)
               {
                  String message = EISBindingPlugin.getMessage("_ERROR_IMPORT_FAILED");
                  Status status = new Status(Status.ERROR, "com.ibm.etools.ctc.binding.eis", Status.ERROR, message, null);
                  monitor.worked(375);
                  throw new CoreException(status);
               }
               // Returning from inside the try still runs the finally block, which logs the
               // captured output and restores the streams before the caller gets the set.
               return result;
            } 
            catch (Exception e)
            {
               e.printStackTrace();
               String message = EISBindingPlugin.getMessage("_ERROR_RUNNING_IMPORT_SERVICE");
               MultiStatus multi= processException(e, message, "getDefinition");
               monitor.worked(150);
               if (multi != null)
                  throw new CoreException(multi);
               
               
               Status status = new Status(Status.ERROR, "com.ibm.etools.ctc.binding.eis", Status.ERROR, EISBindingPlugin.getMessage("_ERROR_RUNNING_IMPORT_SERVICE"), e);
               throw new CoreException(status);
            }
            finally
            {
               // print any output to log
               String output = outStream.toString();
               if (output != null && output.length() > 0)
               {
                  StringBuffer buf = new StringBuffer();
                  buf.append("\n-----------------------------------------------------------------\n");
                  buf.append(EISBindingPlugin.getMessage("GETTING_DEFINITIONS")+ " " + DateFormat.getDateTimeInstance().format(java.util.Calendar.getInstance().getTime()) + "\n");
                  buf.append("\n-----------------------------------------------------------------\n");
                  buf.append(output+"\n");
                  buf.append("\n-----------------------------------------------------------------\n");
                  EISBindingPlugin.getPlugin().getLog().log(new Status(Status.INFO, "com.ibm.etools.ctc.binding.eis", Status.INFO, buf.toString(), null));
               }
       
               System.setOut( defaultOut );
               System.setErr( defaultErr );
               monitor.subTask(EISBindingPlugin.getMessage("PROG_MON_FINISHED")); 
               monitor.worked(400);
            }
         }
         else
         {
            String message = EISBindingPlugin.getMessage("NO_OPERATIONS_SELECTED_FOR_IMPORT");
            Status status = new Status(Status.ERROR, "com.ibm.etools.ctc.binding.eis", 0, message, null);
             monitor.subTask(EISBindingPlugin.getMessage("PROG_MON_FINISHED"));
            monitor.worked(400);
            throw new CoreException(status);
         }
      }
      //has user has not selected any operations
      else
      {
         String message = EISBindingPlugin.getMessage("NO_OPERATIONS_SELECTED_FOR_IMPORT");
         Status status = new Status(Status.ERROR, "com.ibm.etools.ctc.binding.eis", 0, message, null);
         monitor.worked(400);
         throw new CoreException(status);
      }
   }

   /**
    * Returns the address element
    * 
    * @return ExtensibilityElement address element
    */
   public ExtensibilityElement getAddressElement()
   {
      return addressElement;
   }
   
   /**
    * Sets the value of the Address Element
    * 
    * @param addressElement The address element to use
    */
   public void setAddressElement(ExtensibilityElement addressElement)
   {
      this.addressElement = addressElement;
   }
   
   /** 
    * Generate a resource set containing the WSDL definition, the XSD files
    * and the binary resources returned by the import service.
    * 
    * @return ResourceSet containing all of the imported resources
    */
   private ResourceSet getResourceSetFromImportedDefinition(ImportDefinition importDefinition, IProgressMonitor monitor) throws Exception
   {
      monitor.beginTask("", 400);
      ByteArrayOutputStream outStream = new ByteArrayOutputStream();
      
      // The returned WSDL definition is first serialized to bytes, and later in this method it is
      // reloaded from those bytes as an EMF resource.
      monitor.subTask(EISBindingPlugin.getMessage("PROG_MON_PROCESSING_RETURNED_DATA")); 
      monitor.worked(50);
      
      // write out the WSDL definition
      new WSDLWriterImpl().writeWSDL(importDefinition.getDefinition(), outStream);
  
      monitor.worked(150);   
         
      // Mapping the wsdl extension to the WSDL resource factory makes the importResult.wsdl
      // resource created at the end load as a WSDL model.
      ResourceSet resourceSet = new ServiceModelResourceSet();

      //Register WSDL Resource Factories 
      resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl", new WSDLResourceFactoryImpl());

      monitor.subTask(EISBindingPlugin.getMessage("PROG_MON_PROCESSING_RETURNED_XSD")); 
      ImportXSD[] xsdFiles = importDefinition.getImportXSDs();
      Map loadOptions = new HashMap();
      
      if (xsdFiles != null)
      {
         // Each XSD source string is turned into bytes with the default charset and loaded into a
         // resource created at the location it reports; the resource is then marked modified, as
         // the WSDL resource is.
         for (int j = 0; j < xsdFiles.length; j++)
         {
            // create a stream from the String
            ByteArrayInputStream iStream = new ByteArrayInputStream((xsdFiles[j].getSource()).getBytes());
            URI uri = URI.createURI(xsdFiles[j].getLocation());
            Resource res = resourceSet.createResource(uri);
            res.load(iStream, loadOptions);
            res.setModified(true);
            // Integer division spreads 50 units over the XSD files; for example, 3 files give 16
            // each, and more than 50 files give 0.
            monitor.worked(50/xsdFiles.length);
         }
      }     
      
      monitor.subTask(EISBindingPlugin.getMessage("PROG_MON_PROCESSING_RETURNED_METADATA")); 
     
	   // add any binary data resources
	   try
      {
         // Binary resources are optional. Any exception stops this loop and is swallowed, and
         // resources already added before the failure stay in the set.
         ImportResource[] resources = importDefinition.getImportResources();
         
         if (resources != null)
         {
            for (int j = 0; j < resources.length; j++)
            {
               URI uri = URI.createURI(resources[j].getLocation());
               // Binary resources are built directly and added to the set's list, so no resource
               // factory is consulted for them.
               BinaryResourceImpl res = new BinaryResourceImpl(uri);
               res.setData(resources[j].getContents());
               resourceSet.getResources().add(res);
               monitor.worked(250);
            }
         }
      }
	   catch (Exception e)
      {
	      // ignore these exceptions since no resources are required
      }
            
      monitor.subTask(EISBindingPlugin.getMessage("PROG_MON_PROCESSING_RETURNED_DEFINITION")); 
    
      // load the written WSDL document into the resource set
      String wsdl = new String(outStream.toByteArray());
      // The WSDL text goes through a String and back to bytes using the default charset. While the
      // caller's redirect is active, this print lands in the captured log output.
      System.out.println(wsdl);
      // The WSDL resource gets a fixed relative URI and is added after the XSD and binary
      // resources.
      URI uri = URI.createURI("importResult.wsdl");
      Resource wsdlResource = resourceSet.createResource(uri);
      Map options = new HashMap();
      wsdlResource.load(new ByteArrayInputStream(wsdl.getBytes()), options);
      wsdlResource.setModified(true);
      
      monitor.subTask(EISBindingPlugin.getMessage("PROG_MON_FINISHED_PROCESSING")); 
      monitor.worked(400);
      return resourceSet;
   }
   
   /**
    * This method is for checking if this import service supports raw metadata import
    * @return true if the import service supports raw metadata import, false otherwise.
    */
   public boolean supportsRawMetaImport()
   {
      return supportsRawMetaImport;
   }
   
   /**
    * This method is called to obtain the raw metadata from the import service
    * This method will be called only if the raw metadata import is supported.
    * @return byte array representing the raw metadata retuned from the import service.
    */
   public byte[] getRawEISMetaData(String inputKey, IProgressMonitor monitor) throws CoreException
   {
      // This follows the same class-loader pattern as getPortTypes, with a 150-unit task that is
      // named rather than blank.
      if (monitor == null)
         monitor = new NullProgressMonitor();
      
      monitor.beginTask(EISBindingPlugin.getMessage("GETTING_RAW_METADATA"), 150);
      //  remember the old class loader
      ClassLoader oldThreadClassLoader = Thread.currentThread().getContextClassLoader();
      byte[] result = null;

      // set the new threads class loader
      String nameSpace = eisDescriptor.getNamespaceURI();
      monitor.worked(25);
      
      try
      {
         // The loader swap sits inside the try, and the saved loader is restored on both the
         // success path and the CoreException path.
         Thread.currentThread().setContextClassLoader(EISClassLoaderRegistry.getInstance().queryEISClassLoader(nameSpace));
         result = getRawEISMetaDataFromImportProxy(inputKey, new SubProgressMonitor(monitor, 100));
      }
      catch (CoreException e)
      {
         //  Restore the thread's original class loader.
         Thread.currentThread().setContextClassLoader(oldThreadClassLoader);
         monitor.worked(150);
         throw e;
      }
      
      //  Restore the thread's original class loader.
      Thread.currentThread().setContextClassLoader(oldThreadClassLoader);
      monitor.worked(150);
      return result;
   }

    private byte[] getRawEISMetaDataFromImportProxy(String inputKey, IProgressMonitor monitor) throws CoreException
    {
       monitor.beginTask(EISBindingPlugin.getMessage("GETTING_RAW_METADATA"), 150);
       monitor.worked(25);
       byte[] result = null;
       
       // look up the port type
       portType = definition.getPortType(new QName("http://importservice.jca.providers.wsif.apache.org/","Import"));
       
       // The port type is looked up again before the streams are redirected, and storing it in the
       // field makes it available to a later getDefinitions call.
       PrintStream defaultOut = System.out;
       PrintStream defaultErr = System.err;
       ByteArrayOutputStream outStream = new ByteArrayOutputStream();
 
       try
       {   
          PrintStream errorWriter	= new PrintStream(outStream);
          System.setOut(errorWriter);
          System.setErr(errorWriter);
      
          String eisName = eisDescriptor.getNamespaceURI();
      
          // get the default provider string
          String eisProviderName = eisDescriptor.getDynamicProvider().getClass().getName();
          
          // The input key goes to ImportProxy together with the connection service and the
          // provider class name; a null or zero-length byte array is treated as failure below.
          result = ImportProxy.getRawEISMetaData(definition, portType, connectionService, inputKey, eisProviderName, new SubProgressMonitor(monitor, 100));
          monitor.worked(150);
           
          if (result != null && result.length > 0)
          {
              //  Everything is OK.
           }
          else
          {
              String message = EISBindingPlugin.getMessage("_ERROR_NO_META_DATA_RETURNED");
              Status status = new Status(Status.ERROR, "com.ibm.etools.ctc.binding.eis", Status.ERROR, message, null);
              monitor.worked(150);
              throw new CoreException(status);
          }
          return result;
       }
       catch (Exception e)
       {
           e.printStackTrace();
           String message = EISBindingPlugin.getMessage("_ERROR_RUNNING_IMPORT_SERVICE");
           MultiStatus multi= processException(e, message,"getRawEISMetaData");
           monitor.worked(150);
           if (multi != null)
               throw new CoreException(multi);
           
           Status status = new Status(Status.ERROR, "com.ibm.etools.ctc.binding.eis", Status.ERROR, EISBindingPlugin.getMessage("_ERROR_RUNNING_IMPORT_SERVICE"), e);
           throw new CoreException(status);
       }
       finally
       {
          // print any output to log
          String output = outStream.toString();
          if (output != null && output.length() > 0)
          {
             StringBuffer buf = new StringBuffer();
             buf.append("\n-----------------------------------------------------------------\n");
             buf.append(EISBindingPlugin.getMessage("GETTING_RAW_METADATA") + " " + DateFormat.getDateTimeInstance().format(java.util.Calendar.getInstance().getTime()) + "\n");
             buf.append("\n-----------------------------------------------------------------\n");
             buf.append(output+"\n");
             buf.append("\n-----------------------------------------------------------------\n");
             EISBindingPlugin.getPlugin().getLog().log(new Status(Status.INFO, "com.ibm.etools.ctc.binding.eis", Status.INFO, buf.toString(), null));
          }
          System.setOut( defaultOut );
          System.setErr( defaultErr );
       }
    }
    
	private MultiStatus processException(Exception e, String errorMessage, String methodName) {
		// The helper supplies the nested exceptions found in e; a null or empty list makes this
		// method return null, and the callers then fall back to a single Status.
		List exceptionStack= WSIFExceptionHelper.getNestedIMSException(e);
		
		if(exceptionStack != null && exceptionStack.size() > 0){
		  Status[] statusArray= new Status[exceptionStack.size()];
		  Exception ex= null;
		  // The statuses are stored in reverse order, so a list [a, b, c] becomes the array [c, b,
		  // a].
		  for (int i = 0; i < exceptionStack.size(); i++) {
			ex= (Exception)exceptionStack.get(i);
			// write the exception to the log first,
			// then add a Status for the nested exception
			EISBindingPlugin.getLogger().write(this,
			                   methodName,
			                   4,
					           e);
			// A null exception message is replaced by the literal text "null", so every child
			// status has a message.
			if(ex.getMessage() == null){
			  statusArray[(exceptionStack.size()-1)-i] = new Status(Status.ERROR,
				"com.ibm.etools.ctc.binding.eis",
				0,
				"null",ex);
			}else{
				statusArray[(exceptionStack.size()-1)-i] = new Status(Status.ERROR,
					"com.ibm.etools.ctc.binding.eis",
					0,
					ex.getMessage(),ex);
			}
					
		  }
		  // The MultiStatus takes the caller's message and ERROR severity, with one child per
		  // nested exception in the reversed order.
		  return new MultiStatus(
			"com.ibm.etools.ctc.binding.eis",
			Status.ERROR,
			statusArray,
			errorMessage,
			null);
		}else{
			return null;
		}
	}
}
