/*
 * Declares the lookups a resource adapter tooling registry offers, each keyed by the same adapter
 * id string. They return descriptive text and encodings, the Java classes for the WSDL address,
 * binding and operation extension elements, namespace and classpath details, jar and documentation
 * URLs, a dynamic WSIF provider, or the whole IEISDescriptor. What an unknown id returns is left
 * to implementations.
 */
package com.ibm.etools.ctc.binding.eis.api;

import java.net.URL;

import org.apache.wsif.spi.WSIFProvider;

public interface IResourceAdapterToolingRegistry {

	public static final String copyright =  "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2001, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.".intern();
	
	public String getDescription(String id);

	public String[] getSupportedEncodings(String id);

	public Class getAddressElement(String id);

	public Class getBindingElement(String id);
	
	public Class getOperationElement(String id);

	public String getServiceName(String id);

	public String getNamespacePrefix(String id);

	public URL[] getRelativeJarURLs(String id);

	public String getClasspathVariableName(String id);

	public String getNamespaceURI(String id);
	
	public URL getServiceDocLocation(String id);
	
	public WSIFProvider getDynamicProvider(String id);

	public IEISDescriptor getEISDescriptor(String id);
}
