package com.ibm.adapter.j2ca.spi;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.internal.build.IBuildAgent;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

/**
 * SPI view that adds mutation operations to the public registry interface; RegistryFactory hands
 * out the same object under both interfaces.
 */
public interface IResourceAdapterRegistry extends com.ibm.adapter.j2ca.IResourceAdapterRegistry {

	/**
	 * Register the passed resource adapter with the registry.
	 * 
	 * @param resourceAdapter the <code>IResourceAdapterDescriptor</code> to register
	 */
	void registerResourceAdapter(final IResourceAdapterDescriptor resourceAdapter);
	
	/**
	 * Remove the passed resource adapter from the registry.
	 * @param resourceAdapter the <code>IResourceAdapterDescriptor</code> to remove
	 */
	void removeResourceAdapter(final IResourceAdapterDescriptor resourceAdapter);
	
	/**
     * Update the passed IResourceAdapterDescriptor with the associated IDiscoveryAgent
     * 
     * @param descriptor - resource adapter to be updated with the discovery agent
     * @param discoveryAgent - the agent to be set onto the resource adapter
     * @param initialize - set to true if the method should call intialize on the 
     * discoveryAgent and the return from that method should be passed into update discoveryAgent
     * @throws BaseException 
     */
    void updateResourceAdapterDiscoveryAgent(IResourceAdapterDescriptor descriptor, IDiscoveryAgent discoveryAgent, boolean initialize) throws BaseException;
    
    /**
     * Update the passed IResourceAdapterDescriptor with the associated IBuildAgent
     * 
     * @param descriptor - IResourceAdapterDescriptor
     * @param buildAgent - IBuildAgent to be set
     * @param initialize - actually do initialize on the agent
     * @throws BaseException
     */
    void updateResourceAdapterBuildAgent(IResourceAdapterDescriptor descriptor, IBuildAgent buildAgent, boolean initialize) throws BaseException; 
}
