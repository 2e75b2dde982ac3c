package com.ibm.adapter.framework.registry;

import com.ibm.adapter.framework.BaseException;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IPath;

/**
 * The registry of discovery agents, resource writers and configurations, as clients look them up.
 * Get it from {@link RegistryFactory#getRegistry()}.
 */
public interface IRegistry {

	/**
	 * Each lookup takes the qualified name that the agent, writer or configuration was registered
	 * under.
	 */
	DiscoveryAgent getDiscoveryAgent(QName agentName) throws BaseException;

	ResourceWriter getResourceWriter(QName resourceWriterName) throws BaseException;

	Configuration getConfiguration(QName configurationName) throws BaseException;

	/**
	 * @return all configurations, or null if there are none
	 */
	Configuration[] getAllConfigurations() throws BaseException;

	/**
	 * @return the configurations that carry every one of the classifiers
	 */
	Configuration[] getAllConfigurations(IPath[] classifiers, boolean exactMatch) throws BaseException;

	/**
	 * Waits until registrations in progress on other threads are done.
	 */
	void waitForRegistryProcessing();
}
