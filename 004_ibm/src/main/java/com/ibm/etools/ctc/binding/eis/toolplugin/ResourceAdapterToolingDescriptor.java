/*
 * Collects the settings that describe a resource adapter for service import. These cover the WSDL
 * binding, operation and address element types and names, format handler generators keyed by
 * encoding and style, and the provider, registry, service and namespace details. Callers fill it
 * through setters and add methods, and readers get the values back. addFormatHandlerGeneratorName
 * keeps the generator map and the FormatTypes list in step. Connector details such as display
 * name, EIS type and versions are not stored here; they are read on demand from the workspace
 * project whose name equals name, and the connector is looked up once and then cached.
 */
package com.ibm.etools.ctc.binding.eis.toolplugin;

import com.ibm.etools.connectorproject.ConnectorNatureRuntime;
import com.ibm.etools.ctc.binding.eis.api.IImportServiceDescriptor;
import com.ibm.etools.ctc.binding.eis.deployment.DeploymentExtension;
import com.ibm.etools.jca.Connector;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.extensions.ExtensionRegistry;

import org.apache.wsif.spi.WSIFProvider;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

public class ResourceAdapterToolingDescriptor implements IImportServiceDescriptor {
	private static final String copyright =
	("Licensed Material - Property of Northwind Tooling "
	+ "<<PART NUMBER - 5724-D15>> "
	+ "(C) Copyright Northwind Tooling Ltd 2001, 2003 - All Rights Reserved. "
	+ "US Government Users Restricted Rights - Use, duplication or disclosure "
	+ "restricted by GSA ADP Schedule Contract with Northwind Tooling Ltd")
	.intern();  
	private ExtensionRegistry extensionRegistry     = null;
	/**
	 * The three element holders are created with the object and never replaced, so the element
	 * getters and setters below always have a holder to read or write. Each holder pairs a Class
	 * with a name.
	 */
	private EISProperty bindingElement     = new EISProperty();
	private EISProperty operationElement   = new EISProperty();
	private EISProperty addressElement     = new EISProperty();
	/**
	 * Input and output elements are appended in call order and handed out as the live lists, not
	 * copies.
	 */
	private ArrayList inputElements        = new ArrayList();
	private ArrayList outputElements       = new ArrayList();
	private WSIFProvider dynamicProvider                 = null;
	private String description                           = null;
	private String namespaceURI                          = null;
	private String name                                  = null;
	private URL[] relativeJarURLs = null;
	private String extensionRegistryName                 = null;
	private String dynamicProviderName                   = null;
	/**
	 * Maps a FormatType key (encoding plus style) to a generator name. Within this class it is
	 * filled only by addFormatHandlerGeneratorName, which also records the pair in FormatTypes.
	 */
	private HashMap formatHandlerGeneratorNames          = new HashMap();
	/**
	 * Holds the distinct encoding and style pairs in the order they were first added, deduplicated
	 * by FormatType.equals in addEncoding.
	 */
	private ArrayList FormatTypes                        = new ArrayList();
	private URL serviceDocLocation                       = null;
	private String serviceName                           = null;
	private String namespacePrefix                       = null;
	private String lastNamespaceSegment                  = null; 
	private ArrayList languages = new ArrayList();
	private String classpathVariableName                 = null;
	private String wsdlFile                              = null;
	
	/**
	 * Starts true until setIsRAR changes it.
	 */
	private boolean isRAR                                = true; 
	/**
	 * Cached connector model read from the workspace. It stays null until getConnectorMOFObject
	 * finds a connector for the project named by name.
	 */
	private Connector connectorMOFObject                 = null;
	private DeploymentExtension deploymentExtension        = null;
	
	private String interactionSpecClassName      = null;
	private String connectionSpecClassName       = null;
	
	/**
	 * Cached by getConnectorProject on its first call.
	 */
	private IProject connectorProject                    = null;

    // Public IImportServiceDescriptor interface methods	
	public ResourceAdapterToolingDescriptor() {
		super();
	}
	
	public Class getAddressElement() {
		return addressElement.getType();
	}

	public String getAddressElementName() {
		return addressElement.getName();
	}

	public Class getBindingElement() {
		return bindingElement.getType();
	}

	public String getBindingElementName() {
		return bindingElement.getName();
	}

	public String getDescription() {
		return description;
	}

	public WSIFProvider getDynamicProvider() {
		return dynamicProvider;
	}

	public String getDynamicProviderName() {
		return dynamicProviderName;
	}

	/**
	 * Gathers each distinct encoding from FormatTypes in first-seen order and ignores styles. For
	 * example, the pairs (XML, document), (XML, rpc) and (Text, document) give [XML, Text]. A null
	 * encoding is kept once, since List.contains matches null.
	 */
	public String[] getEncoding() {
		Iterator i = FormatTypes.iterator();
		ArrayList encodings = new ArrayList();
		while (i.hasNext()) {
			FormatType type = (FormatType)i.next();
			if (!encodings.contains(type.getEncoding())) {
				encodings.add(type.getEncoding());
			}
		}
		String[] result = new String[encodings.size()];
		encodings.toArray(result);
		return result;
	}

	public ExtensionRegistry getExtensionRegistry() {
		return extensionRegistry;
	}

	public String getExtensionRegistryName() {
		return extensionRegistryName;
	}
	
	/**
	 * Copies the generator names out of the map's values, so the order follows HashMap iteration
	 * rather than the order they were added. A name registered for two pairs appears twice.
	 */
	public String[] getFormatHandlerGeneratorNames() {
		String[] result = new String[formatHandlerGeneratorNames.size()];
		Iterator i = formatHandlerGeneratorNames.values().iterator();
		int index = 0;
		while (i.hasNext()) {
			result[index] = (String)i.next();
			index++;
		}
		return result;
	}
	
	/**
	 * Returns the live map. Entries put through it do not reach FormatTypes, so getEncoding would
	 * not report them.
	 */
	public Map getFormatHandlerGeneratorMap() {
		return formatHandlerGeneratorNames;
	}

	public String getName() {
		return name;
	}

	public String getNamespaceURI() {
		return namespaceURI;
	}

	public Class getOperationElement() {
		return operationElement.getType();
	}

	public String getOperationElementName() {
		return operationElement.getName();
	}

	public URL getServiceDocLocation() {
		return serviceDocLocation;
	}

	public void setAddressElement(Class newAddressElement) {
		addressElement.setType(newAddressElement);
	}

	public void setAddressElementName(String newAddressElementName) {
		addressElement.setName(newAddressElementName);
	}

	public void setBindingElement(Class newBindingElement) {
		bindingElement.setType(newBindingElement);
	}

	public void setBindingElementName(String newBindingElementName) {
		bindingElement.setName(newBindingElementName);
	}

	public void setDescription(String newDescription) {
		description = newDescription;
	}

	public void setDynamicProvider(WSIFProvider newDynamicProvider) {
		dynamicProvider = newDynamicProvider;
	}

	public void setDynamicProviderName(String newDynamicProviderName) {
		dynamicProviderName = newDynamicProviderName;
	}

	public void setExtensionRegistry(ExtensionRegistry newExtensionRegistry) {
		extensionRegistry = newExtensionRegistry;
	}

	public void setExtensionRegistryName(String newExtensionRegistryName) {
		extensionRegistryName = newExtensionRegistryName;
	}

	/**
	 * Registers the generator under a new FormatType key and then records the pair through
	 * addEncoding, so a pair added here is also reported by getEncoding and getFormatTypes.
	 */
	public void addFormatHandlerGeneratorName(
		String newFormatHandlerGeneratorName,
		String newEncoding,
		String newStyle) {
		formatHandlerGeneratorNames.put(
			new FormatType(newEncoding, newStyle),
			newFormatHandlerGeneratorName);
		addEncoding(newEncoding, newStyle);
	}

	public void setName(String newName) {
		name = newName;
	}

	public void setNamespaceURI(String newNamespaceURI) {
		namespaceURI = newNamespaceURI;
	}

	public void setOperationElement(Class newOperationElement) {
		operationElement.setType(newOperationElement);
	}
	
	public void setOperationElementName(String newOperationElementName) {
		operationElement.setName(newOperationElementName);
	}
	
	public void setServiceDocLocation(URL newServiceDocLocation) {
		serviceDocLocation = newServiceDocLocation;
	}
	

	/**
	 * Returns the serviceName.
	 * @return String
	 */
	public String getServiceName() {
		return serviceName;
	}
	
	/**
	 * Sets the serviceName.
	 * @param serviceName The serviceName to set
	 */
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	
	/**
	 * This method adds an encoding to the appropriate collection
	 */
	public void addEncoding(String newEncoding, String newStyle) {
		FormatType newType = new FormatType(newEncoding, newStyle);
		// contains relies on FormatType.equals, which compares both encoding and style and treats
		// two nulls as equal, so a pair already present is skipped.
		if (!FormatTypes.contains(newType)) {
			FormatTypes.add(newType);
		} 
	}
	
	/**
	 * Returns the formatHandlerGeneratorName for the encoding passed in
	 */
	public String getFormatHandlerGenerator(String anEncoding, String aStyle) {
		// Builds a probe key and scans every map key with FormatType.equals instead of a hashed
		// lookup. It returns the generator of the first key that matches both encoding and style,
		// in map iteration order, or null when none match. For example, asking for (XML, rpc) when
		// only (XML, document) was added returns null.
		FormatType newType = new FormatType(anEncoding, aStyle);
		Iterator i = formatHandlerGeneratorNames.keySet().iterator();
		while (i.hasNext()) {
			FormatType type = (FormatType)i.next();
			if (type.equals(newType)) {
				return (String)formatHandlerGeneratorNames.get(type);
			}
		}
		return null;
	}

	/**
	 * Returns the namespacePrefix.
	 * @return String
	 */
	public String getNamespacePrefix() {
		return namespacePrefix;
	}

	/**
	 * Sets the namespacePrefix.
	 * @param namespacePrefix The namespacePrefix to set
	 */
	public void setNamespacePrefix(String namespacePrefix) {
		this.namespacePrefix = namespacePrefix;
	}

	/**
	 * Returns the relativeJarURLs.
	 * @return URL[]
	 */
	public URL[] getRelativeJarURLs() {
		return relativeJarURLs;
	}

	/**
	 * Sets the relativeJarURLs.
	 * @param relativeJarURLs The relativeJarURLs to set
	 */
	public void setRelativeJarURLs(URL[] relativeJarURLs) {
		this.relativeJarURLs = relativeJarURLs;
	}

	/**
	 * Returns the classpathVariableName.
	 * @return String
	 */
	public String getClasspathVariableName() {
		return classpathVariableName;
	}

	/**
	 * Sets the classpathVariableName.
	 * @param classpathVariableName The classpathVariableName to set
	 */
	public void setClasspathVariableName(String classpathVariableName) {
		this.classpathVariableName = classpathVariableName;
	}

	/**
	 * Returns the lastNamespaceSegment.
	 * @return String
	 */
	public String getLastNamespaceSegment() {
		return lastNamespaceSegment;
	}

	/**
	 * Sets the lastNamespaceSegment.
	 * @param lastNamespaceSegment The lastNamespaceSegment to set
	 */
	public void setLastNamespaceSegment(String lastNamespaceSegment) {
		this.lastNamespaceSegment = lastNamespaceSegment;
	}

	/**
	 * Returns the wsdlFile.
	 * @return String
	 */
	public String getWsdlFile() {
		return wsdlFile;
	}

	/**
	 * Sets the wsdlFile.
	 * @param wsdlFile The wsdlFile to set
	 */
	public void setWsdlFile(String wsdlFile) {
		this.wsdlFile = wsdlFile;
	}

	/**
	 * Returns the isRAR.
	 * @return boolean
	 */
	public boolean isRAR() {
		return isRAR;
	}
	/**
	 * Sets the isRAR.
	 * @param rarFlag The isRAR to set
	 */
	public void setIsRAR(boolean rarFlag) {
		this.isRAR = rarFlag;
	}
	
	/**
	 * Resolves the connector lazily from the workspace project whose name is the descriptor's
	 * name. The result is cached only when the project has a connector runtime, so a null result
	 * brings a new lookup on the next call. Once cached, later changes to name do not change it.
	 */
	private Connector getConnectorMOFObject()
	{
  		if(connectorMOFObject == null) {
  			IProject rootProject = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
			if (ConnectorNatureRuntime.hasRuntime(rootProject)) {
			  ConnectorNatureRuntime runtime = ConnectorNatureRuntime.getRuntime(rootProject);
			  connectorMOFObject = runtime.getConnector();
			}
  		}
  		return connectorMOFObject;
	}

	public String getDisplayName() {
	  
	  // Called for its side effect of filling connectorMOFObject; the method returns null when no
	  // connector was found. The four getters below follow the same pattern.
	  getConnectorMOFObject();	
	  if (connectorMOFObject != null)
	  return connectorMOFObject.getDisplayName();
	  else
      return null;
		
	}

	public String getEisType() {
	  	
	  getConnectorMOFObject();
	  if (connectorMOFObject != null)	
	  return connectorMOFObject.getEisType();
	  else
	  return null;	
	   
	}

	public String getSpecVersion() {
	  	
	  getConnectorMOFObject();	
	  if (connectorMOFObject != null)	
	  return connectorMOFObject.getSpecVersion();
	  else
      return null;
	}

	public String getVendorName() {
	  	
	  getConnectorMOFObject();	
	  if (connectorMOFObject != null)	
	  return connectorMOFObject.getVendorName();
	  else
	  return null;	
	  
	}

	public String getVersion() {
	  	
	  getConnectorMOFObject();	
	  if (connectorMOFObject != null)
      return connectorMOFObject.getVersion();
	  else
	  return null;
	}

	
	/**
	 * Returns the deploymentExtension.
	 * @return DeploymentExtension
	 */
	public DeploymentExtension getDeploymentExtension() {
		return deploymentExtension;
	}
	
	/**
	 * Sets the deploymentExtension.
	 * @param deploymentExtension The deploymentExtension to set
	 */
	public void setDeploymentExtension(DeploymentExtension deploymentExtension) {
		this.deploymentExtension = deploymentExtension;
	}
	
	/**
	 * Returns the live list that addEncoding fills, not a copy.
	 */
	public ArrayList getFormatTypes() {
		return FormatTypes;
	}
	
    /**
	 * Returns the inputElements.
	 * @return List
	 */
	public List getInputElements() {
		return inputElements;
	}

	/**
	 * Returns the outputElements.
	 * @return List
	 */
	public List getOutputElements() {
		return outputElements;
	}

	/**
	 * Adds the inputElement.
	 */
	public void addInputElement(EISProperty newElement) {
		inputElements.add(newElement);
	}

	/**
	 * Adds the outputElement.
	 */
	public void addOutputElement(EISProperty newElement) {
		outputElements.add(newElement);
	}
	
	/**
	 * Returns the interactionSpecClassName.
	 * @return String
	 */
	public String getInteractionSpecClassName() {
		return interactionSpecClassName;
	}

	/**
	 * The method to return the MCF class name from connector MOF
	 * @return String
	 */
	public String getMCFClassName() {
		getConnectorMOFObject();	
		  	  
		  // Returns null when either the connector or its resource adapter is missing. The
		  // connector is checked first so the adapter is never read from a null connector.
		  if(connectorMOFObject != null && connectorMOFObject.getResourceAdapter()!= null)	
		  return connectorMOFObject.getResourceAdapter().getManagedConnectionFactoryClass();
		  else
		  return null;
	}


	   
	/**
	 * Sets the interactionSpecClassName.
	 * @param className The interactionSpecClassName to set
	 */
	public void setInteractionSpecClassName(String className) {
		interactionSpecClassName = className;
	}
	
	/**
	 * Returns the connectionSpecClassName.
	 * @return String
	 */
	public String getConnectionSpecClassName() {
		return connectionSpecClassName;
	}

	/**
	 * Sets the connectionSpecClassName.
	 * @param className The connectionSpecClassName to set
	 */
	public void setConnectionSpecClassName(String className) {
		connectionSpecClassName = className;
	}
	
	/**
	 * @return the workbench project in which this connector resides
	 */
	public IProject getConnectorProject() {
		// Looked up once through getName and cached, even when no such project exists, so a later
		// setName does not move it to another project.
		if (connectorProject == null)
			connectorProject =
				ResourcesPlugin
					.getWorkspace()
					.getRoot()
					.getProject(getName());
		return connectorProject;
	}
}
