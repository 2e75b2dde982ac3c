/*
 * Stand-in for com.ibm.etools.ctc.plugin.binding.ServiceBindingExtensionFactory of the older
 * service tooling (not served): the binding kinds the service tooling offers, by id.
 */
package com.ibm.etools.ctc.plugin.binding;

import java.util.HashMap;
import java.util.Map;

public class ServiceBindingExtensionFactory {

	private static final ServiceBindingExtensionFactory INSTANCE = new ServiceBindingExtensionFactory();

	private final Map extensions = new HashMap();

	public static ServiceBindingExtensionFactory getInstance() {
		return INSTANCE;
	}

	/** @return the live map of binding extension id to binding extension */
	public Map getExtensions() {
		return extensions;
	}
}
