package com.ibm.adapter.framework.spi.persistence;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.persistence.IPersistenceAgent;
import com.ibm.adapter.framework.persistence.IPersistenceManager;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IPath;

/**
 * Provides persistence manager registration capabilities
 */
public interface IRegistry {
	
	/**
	 * Called to register a persistence agent
	 * 
	 * @param persistenceAgent Persistence agent to register
	 * @param contextsTypes of contexts for which to register
	 * @throws BaseException
	 */
	void registerPersistenceAgent(final IPersistenceAgent persistenceAgent,
			final IPath[] contextsTypes) throws BaseException;
	
	/**
	 * Remove a persistence agent from the registry
	 * 
	 * @param persistenceAgentName of the agent to remove
	 * @throws BaseException
	 */
	void removePersistenceAgent(final QName persistenceAgentName) throws BaseException;
	
	/**
	 * Called to register a persistence manager
	 * 
	 * @param persistenceManager Persistence manager to register
	 * @param contextsTypes of contexts for which to register
	 * @throws BaseException
	 */
	void registerPersistenceManager(final IPersistenceManager persistenceManager,
			final IPath[] contextsTypes) throws BaseException;

	/**
	 * Called to register a persistence manager
	 * 
	 * @param persistenceManager Persistence manager to register
	 * @param persistenceAgentName type of persistence manager to register
	 * @throws BaseException
	 */
	void registerPersistenceManager(final IPersistenceManager persistenceManager,
			final QName persistenceAgentName) throws BaseException;
	
	/**
	 * Remove a persistence manager from the registry
	 * 
	 * @param persistenceManagerName of the persistence manager to remove
	 * @throws BaseException
	 */
	void removePersistenceManager(final QName persistenceManagerName) throws BaseException;

}
