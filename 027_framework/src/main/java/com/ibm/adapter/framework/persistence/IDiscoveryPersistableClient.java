package com.ibm.adapter.framework.persistence;

import com.ibm.adapter.framework.persistence.model.IDiscoveryObject;

/**
 * Interface to allow discovery agents and workspace resource writers to get to
 * the persistable object they have been loaded from, (if any).
 *  
 */
public interface IDiscoveryPersistableClient {
	/**
	 * Setter paired with getDiscoveryObject so an agent or writer can be linked back to the stored
	 * object it was loaded from.
	 */
	public void setDiscoveryObject(IDiscoveryObject discoveryObject);

	/**
	 * May be null when the client was not loaded from any persisted object.
	 */
	public IDiscoveryObject getDiscoveryObject();
}
