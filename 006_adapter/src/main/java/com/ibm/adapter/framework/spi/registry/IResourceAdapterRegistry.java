package com.ibm.adapter.framework.spi.registry;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.framework.api.ImportException;

/**
 * The <code>IResourceAdapterRegistry</code> is used to register and remove 
 * <code>IResourceAdapterDescriptors</code> as well as update information associated 
 * with a specific <code>IResourceAdapterDescriptor</code>.
 * 
 */

public interface IResourceAdapterRegistry 
{
	/**
	 * Registers a <code>IResourceAdapterDescriptor</code>.
	 *
	 * @param resourceAdapterDescriptor the <code>IResourceAdapterDescriptor</code> 
	 * to be registered.
	 */
    public void registerResourceAdapter(IResourceAdapterDescriptor resourceAdapterDescriptor);
    
    /**
     * Removes a registered <code>IResourceAdapterDescriptor</code>.
     *
     * @param resourceAdapterDescriptor the <code>IResourceAdapterDescriptor</code> 
     * to remove.
     */
    public void removeResourceAdapter(IResourceAdapterDescriptor resourceAdapterDescriptor);
    
    /**
     * Updates the discovery agent of a registered <code>IResourceAdapterDescriptor</code>.
     *
     * @param resourceAdapterName the name of the resource adapter to update.
     * @param providerName the provider name of the resource adapter.
     * @param version the version of the resource adapter.
     * @param discoveryAgent the <code>IDiscoveryAgent</code> to associate.
     * @param deleteConfiguration whether the resource adapter configuration is deleted.
     */
    public void updateResourceAdapterDiscoveryAgent(String resourceAdapterName, String providerName, String version, IDiscoveryAgent discoveryAgent, boolean deleteConfiguration) throws ImportException;

	
}
