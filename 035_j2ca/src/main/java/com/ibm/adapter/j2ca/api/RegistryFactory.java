package com.ibm.adapter.j2ca.api;

import com.ibm.adapter.j2ca.internal.ApiResourceAdapterRegistry;
import com.ibm.adapter.j2ca.internal.ResourceAdapterRegistry;

/**
 * 
 * A class that provides access via a singleton, to the system's instance of an
 * IResourceAdapterRegistry object.
 *
 */
public class RegistryFactory {

	// the singleton instance for this factory
	private static RegistryFactory instance = null;
	
	/**
	 * A method that returns this factory's instance
	 * 
	 * @return the instance of this class
	 */
	public static RegistryFactory getFactory() {
		// This lazy creation is not synchronized, so concurrent first calls may each build their
		// own instance. The factory holds no state, so this is harmless.
		if (null==instance)
			instance = new RegistryFactory();
		return instance;
	}

	/*
	 * This is a private constructor for this class, required to ensure only the
	 * get operation may access this class.
	 */
	private RegistryFactory() {
	}
	
	/**
	 * A method that returns the registry for the current resource adapter 
	 * registry implementation. This implementation provides registrants with access
	 * to RAR processed by the system.
	 * 
	 * @return the registry for the current resource adapter registry implementation
	 */
	public IResourceAdapterRegistry getAPIResourceAdapterRegistry() {
		// The API view serves the import framework's adapters; the SPI view is the registry of
		// the connector modules of the workspace.
		return ApiResourceAdapterRegistry.getRegistry();
	}
	
	/**
	 * A method that returns the admin registry for the current resource adapter 
	 * registry implementation. This implementation includes the entire set of 
	 * methods required for administrative access to the ra registry including
	 * the ability to add and remove resource adapter instances.
	 * 
	 * @return the admin registry for the current resource adapter registry implementation
	 */
	public com.ibm.adapter.j2ca.spi.IResourceAdapterRegistry getSPIResourceAdapterRegistry() {
		return ResourceAdapterRegistry.getRegistry();
	}

}
