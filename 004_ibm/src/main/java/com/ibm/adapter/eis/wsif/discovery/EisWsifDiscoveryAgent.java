package com.ibm.adapter.eis.wsif.discovery;

import com.ibm.adapter.eis.wsif.query.EISSearchTree;
import com.ibm.adapter.eis.wsif.query.EisImportResult;
import com.ibm.adapter.eis.wsif.query.EisQueryResultOperationNode;
import com.ibm.adapter.eis.wsif.query.EisQueryResultPortTypeNode;
import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeIterator;
import com.ibm.adapter.framework.api.query.IResultNodeResponse;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.adapter.framework.api.registry.IResourceAdapterRegistry;
import com.ibm.adapter.framework.api.registry.RegistryFactory;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.framework.spi.BaseDiscoveryAgent;
import com.ibm.adapter.framework.spi.BaseDiscoveryAgentMetaData;
import com.ibm.etools.ctc.binding.eis.EISBindingPlugin;
import com.ibm.etools.ctc.binding.eis.EISMessageResource;
import com.ibm.etools.ctc.binding.eis.EISToolExtensionFactory;
import com.ibm.etools.ctc.binding.eis.importservice.ImportService;
import com.ibm.etools.ctc.wsdl.Definition;
import com.ibm.etools.ctc.wsdl.resources.WSDLResourceFactoryImpl;
import com.ibm.etools.ctc.wsdl.resources.WSDLResourceImpl;
import com.ibm.etools.j2ee.common.QName;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.spi.JavaBeanPropertyGroup;
import com.ibm.propertygroup.spi.JavaBeanPropertyGroup.JavaBeanPropertyDescriptor;

import java.beans.BeanInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Operation;
import javax.wsdl.PortType;
import javax.wsdl.extensions.ExtensibilityElement;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Discovery agent that connects to an EIS through the import service and imports the selected port
 * type operations as WSDL definitions.
 */
public class EisWsifDiscoveryAgent extends BaseDiscoveryAgent
{
  /**
   * The name of the connector project.
   */
  private String _connectorProject;

  /**
   * The import service.
   */
  private ImportService _importService;
  
  /**
   * The EIS address that is used within the binding such as the CICSPortBinding.
   */
  private ExtensibilityElement _address;
  
  /**
   * The bean info for the address property such as the CICSPortBinding context.
   */
  private BeanInfo _addressInfo;  
  /**
   * Flag that specifies whether initialize() has completed without throwing an exception.
   */
  private boolean _isInitialized;
  
  /**
   * The name of the Resource Adapter being discovered.
   */
  private String _displayName;
  
  /**
   * The version of the Resource Adapter being discovered.
   */
  private String _version;
  
  /**
   * The name of the vendor of the Resource Adapter being discovered.
   */
  private String _vendorName;
  
  /**
   * @see com.ibm.adapter.eis.wsif.discovery.IEisWsifDiscoveryConstants
   */
  public EisWsifDiscoveryAgent(String inputName, String inputDisplayName, String inputVersion, String inputVendorName)
  {
    // All four arguments must be non-null, because each is dereferenced by replace() below.
    super();
    _connectorProject = inputName;
    _displayName = inputDisplayName;
    _version = inputVersion;
    _vendorName = inputVendorName;
    
    // Replace the spaces with _ for use in the agent namespace
    String serviceName = _displayName.replace(' ','_');
    // Version and vendor are also needed without spaces, since the three values are joined with
    // "/" into the agent namespace.
    String serviceVersion = _version.replace(' ','_');
    String serviceVendor = _vendorName.replace(' ','_');
    
    
    //
    // Set the discovery agent meta data.
    //
    
    String discoveryAgentNamespace = serviceName + "/" + serviceVersion + "/" + serviceVendor;
    // Every agent built this way shares one import kind, while the agent name is unique per
    // display name, version and vendor, e.g. "My RA"/"1.0"/"Acme" gives "My_RA/1.0/Acme" with
    // local name "My_RA".
    QName importKind = QnameHelper.createQName(IEisWsifDiscoveryConstants.ADAPTER_FRAMEWORK_NAMESPACE, IEisWsifDiscoveryConstants.EIS_WSIF_DISCOVERY_AGENT_IMPORT_KIND);
    QName discoveryAgentName = QnameHelper.createQName(discoveryAgentNamespace, serviceName);
    IDiscoveryAgentMetaData metaData = new BaseDiscoveryAgentMetaData(discoveryAgentName, _displayName, EISMessageResource.instance().getString("EIS_WSIF_DISCOVERY_AGENT_DESCRIPTION"), importKind, 0);
    setMetaData(metaData);
  }
  
  /**
   * The initialize result passed in is ignored; this overload only delegates.
   */
  public void initialize(IImportEnvironment environment, IPropertyGroup initializeProperties, IImportResult initializeInfo) throws ImportException
  {
	initialize(environment, initializeProperties);
  }
    
  /**
   * getInitializeProperties() must run first, since it creates the import service and the property
   * group this method reads.
   */
  public void  initialize(IImportEnvironment environment, IPropertyGroup initializeProperties) throws ImportException
  {  
    try
    {
    	
      // The group is expected to be the JavaBean group built in getInitializeProperties(); any
      // other type fails the cast and is reported as an ImportException.
      JavaBeanPropertyGroup initGroup = (JavaBeanPropertyGroup)initializeProperties;
      
      // There is only one property in the property group and that is the EIS address
      JavaBeanPropertyDescriptor initParam = (JavaBeanPropertyDescriptor)(initGroup.getProperties().get(0));
      // The edited bean replaces the address that was read from the import service.
      _address = (ExtensibilityElement)initParam.getBeanInstance();	
          
      // Connect to the provider using the given address 
      _importService.connect(_address);
      
      // Set only after connect succeeds, so performImport rejects calls after a failed connect.
      _isInitialized = true;
    }
    catch(Exception e)
    {
      // Every failure is logged to the plugin log before it is rethrown, so the cause is kept in
      // both places.
      IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.ctc.binding.eis", 0, e.getMessage(), e);
      ILog logger = EISBindingPlugin.getPlugin().getLog();
      logger.log(status);
      throw new ImportException(status);  
    }
  }

  public ISearchTree getSearchTree() throws ImportException
  {
    // A new search tree is built on each call over the current import service, which is null until
    // getInitializeProperties() has run.
    return new EISSearchTree(_importService);
  }
 
  /**
   * Creates a fresh import service on each call, so any earlier connection is replaced and
   * initialize() must be called again.
   */
  public IPropertyGroup getInitializeProperties() throws ImportException
  {
    try
    {
      // Make sure the manager is initialized
      EISToolExtensionFactory.getInstance(); 
      
      // Initialize the import service
      _importService = new ImportService(_connectorProject);
      
      // Retrieve the address extensibility element from the import service
      _address = _importService.getAddressElement();
           
      // Build the property group from the extensibility element using the JavaBean properties reflector
      JavaBeanPropertyGroup addressProperty = new JavaBeanPropertyGroup(_address.getClass(), 
          EISMessageResource.instance().getString("EIS_CONNECTION_PROPERTIES"));
      
      // Remove properties that should not be exposed
      IPropertyDescriptor elementTypeProperty = addressProperty.getProperty(IEisWsifDiscoveryConstants.ELEMENT_TYPE_ADDRESS_PROPERTY);
      // These address properties are dropped only when the reflected bean actually has them.
      IPropertyDescriptor requiredProperty = addressProperty.getProperty(IEisWsifDiscoveryConstants.REQUIRED_ADDRESS_PROPERTY);
      if (elementTypeProperty != null)
      {
        addressProperty.remove(elementTypeProperty);
      }
      if (requiredProperty != null)
      {
        addressProperty.remove(requiredProperty);
      }
      
      // Set the property group
      setInitializeProperties(addressProperty);
    }
    catch(Exception e)
    {
      IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.ctc.binding.eis", 0, e.getMessage(), e);
      ILog logger = EISBindingPlugin.getPlugin().getLog();
      logger.log(status);
      throw new ImportException(status);  
    }
    
    // Returns the group stored through setInitializeProperties(), assuming the base class keeps it
    // in this field.
    return initializeProperties;
  }
  
  /**
  * Closes and performs cleanup
  */
  public void close() throws ImportException
  {
    // Only clears the flag; the import service and its connection are not released here.
    _isInitialized = false;
  }
  
  public IImportResult performImport(IImportEnvironment environment, IResultNodeSelection selectedNodes,
                                        IPropertyGroup importProperties) throws ImportException
  {
    // Imports are refused until initialize() has connected and not been followed by close().
    if (!_isInitialized)
    {
      String exceptionMsg = EISMessageResource.instance().getString("ERR_INITIALIZATION_REQUIRED");
      IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.ctc.binding.eis", 0, exceptionMsg, new Throwable(exceptionMsg));
      ILog logger = EISBindingPlugin.getPlugin().getLog();
      logger.log(status);
      throw new ImportException(status);  
    }
    
    EisImportResult result = new EisImportResult();
    IResourceAdapterRegistry raRegistry = RegistryFactory.getFactory().getResourceAdapterRegistry();
    // The descriptor is looked up by the same name, version and vendor the agent was built with.
    IResourceAdapterDescriptor descriptor = raRegistry.getResourceAdapter(_displayName, _version, 
                                                                          _vendorName);
    result.setResourceAdapterDescriptor(descriptor);
    
    //The selection that the user wants to import 
    IResultNode[] selectedChildren = selectedNodes.getSelection();
    //The selection may mix port type nodes and operation nodes; only the first
    //selected port type node is used, and its selected operations are imported
    EisQueryResultPortTypeNode curSelection = null;
    
    for (int i = 0; i < selectedChildren.length; i++)
    {
      if(selectedChildren[i] instanceof EisQueryResultPortTypeNode)
      {
        curSelection = (EisQueryResultPortTypeNode)selectedChildren[i];
      
        break;
      }
    }
    // When no port type node is selected, the result is returned with only the descriptor and no
    // import data.
    if(curSelection != null)
    {
      //The results for Operations, which are children of the above PortType as returned by the filter
      IResultNodeResponse resNodeResp = curSelection.getChildren(curSelection.getAppliedFilter(), environment);
      IResultNodeIterator opNodesIt = resNodeResp.getResultNodeIterator();      
      List selectedOperations = new ArrayList();
      //the nodes as selected by the user
      List selectedNodesList = Arrays.asList(selectedChildren);
      
      //collect the operations of the filtered nodes that the user selected
      while (opNodesIt.hasNext())
      {
        // Every child of a port type node is cast to an operation node; any other child type
        // throws ClassCastException outside the try block.
        EisQueryResultOperationNode curOpNode = (EisQueryResultOperationNode)opNodesIt.next();
        
        // Only operations that pass the applied filter and also appear in the user's selection are
        // imported; list equality decides the match.
        if(selectedNodesList.contains(curOpNode))
        {
          selectedOperations.add(((Operation)curOpNode.getData()));
        }
      }
      
      // A selected port type with no selected operation is an error rather than an empty import.
      if(selectedOperations.isEmpty())
      {
        //user has not selected any operation
      	String exceptionMsg = EISMessageResource.instance().getString("ERR_NO_OPERATIONS_SELECTED_ON_PORT_TYPE");
        IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.ctc.binding.eis", 0, exceptionMsg, new Throwable(exceptionMsg));
        ILog logger = EISBindingPlugin.getPlugin().getLog();
        logger.log(status);
        throw new ImportException(status);  
      }
      
      Operation[] inputOps = (Operation[])selectedOperations.
                                   toArray(new Operation[selectedOperations.size()]);
    
      
      try
      {
      	ResourceSet definitions =  _importService.getDefinitions(inputOps, (PortType)curSelection.getData(), new NullProgressMonitor());
      	// Registers the WSDL factory under the "wsdl" extension so that later loads in this
      	// resource set are parsed as WSDL.
      	definitions.getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl", new WSDLResourceFactoryImpl());
      	
        EList resourcesList = definitions.getResources();
        
        Iterator rlIterator = resourcesList.iterator();
        
        while(rlIterator.hasNext()) {
        	
        	Resource curResource = (Resource)rlIterator.next();
        	
        	// If several WSDL resources exist, each overwrites the import data, so the last one in
        	// the list wins.
        	if(curResource instanceof WSDLResourceImpl)
            {
            	// Assumes each WSDL resource holds its Definition as its first root object.
            	Definition def = (Definition)(curResource.getContents().get(0));
               
    	    
	            result.setImportData(def);
            }
        }
        
       
        return result;
      }
      catch(Exception e)
      {
        IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.ctc.binding.eis", 0, e.getMessage(), e);
        ILog logger = EISBindingPlugin.getPlugin().getLog();
        logger.log(status);
        throw new ImportException(status);
      }
    }
    return result;
    
  }

  /**
   * The copy has the same identity arguments but none of this instance's connection or initialized
   * state.
   */
  public IDiscoveryAgent newInstance()
  {
    return new EisWsifDiscoveryAgent(_connectorProject, _displayName, _version, _vendorName);
  }
}
