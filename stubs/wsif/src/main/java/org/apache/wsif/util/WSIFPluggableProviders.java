/*
 * Stand-in for org.apache.wsif.util.WSIFPluggableProviders (not served): the provider in use for
 * each binding namespace.
 */
package org.apache.wsif.util;

import java.util.HashMap;
import java.util.Map;

import org.apache.wsif.spi.WSIFProvider;

public class WSIFPluggableProviders {

	private static final Map providers = new HashMap();

	/** Makes the provider the one for the namespace; a null provider removes the namespace's. */
	public static synchronized void overrideDefaultProvider(String namespaceURI, WSIFProvider provider) {
		if (provider == null)
			providers.remove(namespaceURI);
		else
			providers.put(namespaceURI, provider);
	}

	/** @return the provider for the namespace, or null */
	public static synchronized WSIFProvider getProvider(String namespaceURI) {
		// Finds only providers set through overrideDefaultProvider, unlike WSIF, which also
		// discovers them from META-INF/services.
		return (WSIFProvider) providers.get(namespaceURI);
	}
}
