/*
 * Stand-in for com.ibm.etools.ctc.wsdl.extensions.WSIFProviderRegistry of the older service
 * tooling (not served): the WSIF provider the tooling knows for each binding namespace.
 */
package com.ibm.etools.ctc.wsdl.extensions;

import java.util.HashMap;
import java.util.Map;

import org.apache.wsif.spi.WSIFProvider;

public class WSIFProviderRegistry {

	private static final WSIFProviderRegistry INSTANCE = new WSIFProviderRegistry();

	private final Map providers = new HashMap();

	public static WSIFProviderRegistry getInstance() {
		return INSTANCE;
	}

	public synchronized void registerProvider(String namespaceURI, WSIFProvider provider) {
		providers.put(namespaceURI, provider);
	}

	public synchronized void removeProvider(String namespaceURI) {
		providers.remove(namespaceURI);
	}

	/** @return the provider of the namespace, or null */
	public synchronized WSIFProvider getProvider(String namespaceURI) {
		return (WSIFProvider) providers.get(namespaceURI);
	}
}
