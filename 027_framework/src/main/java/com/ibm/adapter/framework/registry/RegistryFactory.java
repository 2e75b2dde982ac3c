package com.ibm.adapter.framework.registry;

import com.ibm.adapter.framework.internal.registry.Registry;

/**
 * Hands out the framework registry: the client view to look objects up, the SPI view to register
 * and remove them.
 */
public class RegistryFactory {

	private static RegistryFactory instance = null;

	/**
	 * Creates the one factory on the first call; every later call returns that same instance.
	 */
	public static RegistryFactory getFactory() {
		if (instance == null)
			instance = new RegistryFactory();
		return instance;
	}

	private RegistryFactory() {
		super();
	}

	public IRegistry getRegistry() {
		return Registry.getRegistry();
	}

	/**
	 * This is the same Registry object as getRegistry returns, seen through the SPI interface.
	 */
	public com.ibm.adapter.framework.spi.registry.IRegistry getSPIRegistry() {
		return Registry.getRegistry();
	}
}
