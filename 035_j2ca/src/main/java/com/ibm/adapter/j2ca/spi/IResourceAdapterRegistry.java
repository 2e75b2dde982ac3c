package com.ibm.adapter.j2ca.spi;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.j2ca.api.IResourceAdapterDescriptor;

import org.eclipse.core.resources.IProject;

/**
 * Extended interface of IResourceAdapterRegistry to provide methods used by internal visitors only(non-API).
 */
public interface IResourceAdapterRegistry extends com.ibm.adapter.j2ca.api.IResourceAdapterRegistry {

    /**
     * Register an implementation of a given IResourceAdapterDescriptor.
     * 
     * @param adapter - implementation.
     */
    public void registerResourceAdapter(IResourceAdapterDescriptor adapter);
	
	/**
	 * Removes a descriptor that registerResourceAdapter added.
	 */
	public void removeResourceAdapter(IResourceAdapterDescriptor adapter);
	
	/**
	 * Update the discovery agent map for a given resource adapter.
	 *  
	 */
	public void updateResourceAdapterDiscoveryAgent(IProject project, IDiscoveryAgent agent, boolean remove) throws ImportException;

}
