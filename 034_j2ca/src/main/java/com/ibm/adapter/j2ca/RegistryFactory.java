package com.ibm.adapter.j2ca;

import com.ibm.adapter.j2ca.internal.ResourceAdapterRegistry;

/**
 * Factory giving access to the API and SPI views of the resource adapter registry.
 */
public class RegistryFactory {

	// Lazily created singleton
	private static RegistryFactory instance = null;

	/**
	 * The null check and assignment are not synchronized, so two threads calling this together may
	 * each create an instance.
	 */
	public static RegistryFactory getFactory() {
		if (instance == null) {
			instance = new RegistryFactory();
		}
		return instance;
	}
	
	private RegistryFactory() {}
	
    /**
     * Both views return the same registry object, typed through the API or the SPI interface.
     */
    public IResourceAdapterRegistry getAPIResourceAdapterRegistry() {    
        return ResourceAdapterRegistry.getRegistry();
    }

    public com.ibm.adapter.j2ca.spi.IResourceAdapterRegistry getSPIResourceAdapterRegistry() {
    	return ResourceAdapterRegistry.getRegistry();
    }
}
