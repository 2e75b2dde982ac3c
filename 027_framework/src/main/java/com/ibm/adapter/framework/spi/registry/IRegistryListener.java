package com.ibm.adapter.framework.spi.registry;

/**
 * The listener interface for receiving notification of changes to the registry.
 */
public interface IRegistryListener {

	/**
	 * Notify the listener of a change to the registry.
	 * 
	 * @param event
	 *            The registry event that occurred.
	 */
	void registryChanged( RegistryEvent event );
}
