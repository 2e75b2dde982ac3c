package com.ibm.adapter.framework.registry;

import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IResourceWriter;

import javax.xml.namespace.QName;

/**
 * A configuration pairs a discovery agent with the resource writer that writes its results.
 */
public interface IConfiguration {

	/**
	 * A javax QName, so two names are equal when their namespace and local part match; the prefix
	 * is ignored.
	 */
	QName getName();

	String getDisplayName();

	String getDescription();

	/**
	 * @return a new, configured instance of the agent, or null if it could not be created
	 */
	IDiscoveryAgent createDiscoveryAgent();

	/**
	 * @return a new, configured instance of the writer, or null if it could not be created
	 */
	IResourceWriter createResourceWriter();
}
