package com.ibm.adapter.framework.spi.registry;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.registry.IConfiguration;
import com.ibm.adapter.framework.registry.IContextHandler;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IPath;

/**
 * Provides registration capabilities for discovery agents, resource writers,
 * configurations, registry listeners and context handlers
 */
public interface IRegistry {

	/**
	 * Called to register a discovery agent.
	 * 
	 * @param agent
	 *            Discovery agent to register.
	 * @param contextTypes
	 *            Array of IPath objects identifying contexts to which this
	 *            agent applies.
	 * @throws BaseException
	 */
	void registerDiscoveryAgent( final IDiscoveryAgent agent,
			final IPath[] contextTypes ) throws BaseException;

	/**
	 * Called to register a configuration.
	 * 
	 * @param configuration
	 *            Configuration to register.
	 * @param contextTypes
	 *            Array of IPath objects identifying contexts to which this
	 *            configuration applies.
	 * @throws BaseException
	 */
	void registerConfiguration( final IConfiguration configuration,
			final IPath[] contextTypes ) throws BaseException;

	/**
	 * Called to register a resource writer.
	 * 
	 * @param writer
	 *            Resource writer to register.
	 * @param contextTypes
	 *            Array of IPath objects identifying contexts to which this
	 *            writer applies.
	 * @throws BaseException
	 */
	void registerResourceWriter( final IResourceWriter writer,
			final IPath[] contextTypes ) throws BaseException;

	/**
	 * Removes a discovery agent from the registry.
	 * 
	 * @param configurationName
	 *            Configuration name of the initialized discovery agent instance
	 *            to be removed.
	 * @throws BaseException
	 */
	void removeDiscoveryAgent( final QName configurationName )
			throws BaseException;

	/**
	 * Removes a configuration from the registry.
	 * 
	 * @param configurationName
	 *            Configuration name of the configuration instance to be
	 *            removed.
	 * @throws BaseException
	 */
	void removeConfiguration( final QName configurationName )
			throws BaseException;

	/**
	 * Removes a resource writer from the registry.
	 * 
	 * @param configurationName
	 *            Configuration name of the initialized resource writer instance
	 *            to be removed.
	 * @throws BaseException
	 */
	void removeResourceWriter( final QName configurationName )
			throws BaseException;

	/**
	 * Add a listener to be notified of changes to the registry.
	 * 
	 * @param listener
	 *            A listener for registry changes.
	 */
	void addRegistryListener( final IRegistryListener listener );

	/**
	 * Remove a registry listener.
	 * 
	 * @param listener
	 *            A listener for registry changes.
	 */
	void removeRegistryListener( final IRegistryListener listener );

	/**
	 * Add a handler for processing the context provided to the adapter.
	 * 
	 * @param contextHandler
	 *            The context handler.
	 */
	void addContextHandler( final IContextHandler contextHandler );

	/**
	 * Remove a context handler.
	 * 
	 * @param contextHandler
	 *            The context handler.
	 */
	void removeContextHandler( final IContextHandler contextHandler );

}
