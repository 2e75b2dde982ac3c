/*
 * Stand-in for com.ibm.etools.ctc.wsdl.extensions.WSDLCompositeExtensionRegistry of the older
 * service tooling (not served): the extensions known to the whole tooling, to which the binding
 * plug-ins add theirs (a resource adapter's elements, the format binding's type mappings). The
 * WSDL model reads and writes its documents with them.
 */
package com.ibm.etools.ctc.wsdl.extensions;

import org.apache.wsif.wsdl.extensions.format.FormatExtensionRegistry;

public class WSDLCompositeExtensionRegistry extends CompositeExtensionRegistry {

	private static final long serialVersionUID = 1L;

	private static final WSDLCompositeExtensionRegistry INSTANCE = new WSDLCompositeExtensionRegistry();

	private WSDLCompositeExtensionRegistry() {
		addExtensionRegistry(new FormatExtensionRegistry());
	}

	public static WSDLCompositeExtensionRegistry getInstance() {
		return INSTANCE;
	}
}
