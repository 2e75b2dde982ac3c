package com.ibm.adapter.framework.persistence;

import com.ibm.adapter.framework.registry.IConfiguration;

import javax.xml.namespace.QName;

/**
 * Lookup point for persistence managers and agents declared through the persistence extension
 * points; both methods return null rather than throw when nothing matches.
 */
public interface IRegistry {

	/**
	 * Retrieves a particular IPersistenceManager from the 
     * persistencemanager extension point
     * 
     * @param configuration the configuration from the
     * Configuration extensions point from which the name of the
     * persistence manager is found
	 * 
	 * @return an existing IPersistenceManager instance for the given configuration
	 * or null if not found
	 * 
	 * @see IPersistenceManager
	 */
	public IPersistenceManager getPersistenceManager(
            IConfiguration configuration);

	/**
	 * Retrieves an existing IPersistenceAgent instance believing that it was of the type specified
	 * by the configurationName.
	 * 
     * @param configurationName the name of the configuration from the
     * Configuration extensions point from which the IPersistenceAgent
     * should be found for
     * 
	 * @return the singleton IPersistenceAgent instance for the given id
	 * or null if not found
	 * 
	 * @see IPersistenceAgent
	 */
	public IPersistenceAgent getPersistenceAgent(QName configurationName);

}
