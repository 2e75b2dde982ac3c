package com.ibm.adapter.framework.persistence;

import javax.xml.namespace.QName;

/**
 * Interface specification for discovery persistence meta data.
 *  
 */
public interface IPersistenceAgentMetaData {

	/**
	 * Return the name of the discovery persistence agent.
	 * 
	 * @return
	 */
	public QName getPersistenceAgentName();

	/**
	 * Return the name of the discovery agent that this persistence agent can
	 * persist.
	 * 
	 * @return
	 */
	public QName getAssociatedDiscoveryAgentName();

	/**
	 * Return the qName for the workspace resource writer.
	 * 
	 * @return
	 */
	public QName getAssociatedWorkspaceResourceWriterName();

}
