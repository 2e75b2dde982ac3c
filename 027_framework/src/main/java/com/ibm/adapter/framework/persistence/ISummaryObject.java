package com.ibm.adapter.framework.persistence;

import org.eclipse.emf.common.util.URI;

/**
 * Interface specification for a SummaryObject. Simple holder.
 *  
 */
public interface ISummaryObject {

	/**
	 * Return the name of this object scoped by a namespace.
	 * 
	 * @return
	 */
	public String getName();

	/**
	 * Return the description of this object.
	 * 
	 * @return
	 */
	public String getDescription();

	/**
	 * Return the URI that can be used to navigate to the containment
	 * resource this object was built from.
	 * 
	 * @return
	 */
	public URI getIdentifier();

	/**
	 * Return the IDiscoveryPersistenceAgent to use when navigating to this
	 * object.
	 * 
	 * @return
	 */
	public IDiscoveryPersistenceAgent getPersistenceAgent();

}
