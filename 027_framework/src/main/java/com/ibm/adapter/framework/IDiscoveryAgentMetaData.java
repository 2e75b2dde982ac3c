package com.ibm.adapter.framework;

import javax.xml.namespace.QName;

/**
 * Describes a discovery agent without loading it.
 */
public interface IDiscoveryAgentMetaData {

	/**
	 * The QName identifies the agent.
	 */
	QName getAgentName();

	String getDisplayName();

	String getAgentDescription();

	/**
	 * @return the kind of the import results the agent produces, may be null
	 */
	QName getImportKind();
}
