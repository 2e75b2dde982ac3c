package com.ibm.etools.ctc.binding.eis.api;

import java.net.URL;
import java.util.List;

import javax.wsdl.extensions.ExtensionRegistry;

import org.apache.wsif.spi.WSIFProvider;
import org.eclipse.core.resources.IProject;

/**
 * Describes one resource adapter as tooling sees it: its names, namespace, jar locations and the
 * classes and providers used to build and run its bindings.
 */
public interface IEISDescriptor {

	public static final String copyright =  "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.".intern();

	public String getName();	

	public String getDescription();
	
	/**
	 * Jar locations as given by the adapter, which need not be absolute paths.
	 */
	public URL[]  getRelativeJarURLs();

	public String getNamespaceURI();
	
	public URL getServiceDocLocation(); 

	public String getClasspathVariableName();

	public String getNamespacePrefix();

	/* indicates the type of binding */
	public String getEisType();
	
	public String getServiceName();

	public String getVendorName();
	
	public String getVersion(); 
	
	public String getDisplayName();
	
	public String getSpecVersion();

	public Class getBindingElement();
	
	/**
	 * The name of the Java binding element.
	 */
	public String getBindingElementName();
	
	/**
	 * The name of the interaction spec class.
	 */
	public String getInteractionSpecClassName();
	
	/**
	 * The name of the connection spec class.
	 */
	public String getConnectionSpecClassName();

	public Class getAddressElement();

	public String getAddressElementName();
	
	public Class getOperationElement();

	/**
	 * The name of the Java operation element.
	 */
	public String getOperationElementName();
	
	public WSIFProvider getDynamicProvider();

	/**
	 * The name of the WSIFProvider.
	 */
	public String getDynamicProviderName();
	
	/**
	 * The name of the ExtensionRegistry.
	 */
	public String getExtensionRegistryName();
	
	public ExtensionRegistry getExtensionRegistry();

	/**
	 * Final segment of the namespace URI, kept separate from the full URI.
	 */
	public String getLastNamespaceSegment();
	
	public String getMCFClassName();
	
	public IProject getConnectorProject();

	/**
	 * The elements defined as output.
	 */
	public List getOutputElements();
	public List getInputElements();
}
