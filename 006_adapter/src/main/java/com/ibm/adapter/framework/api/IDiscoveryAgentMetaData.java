package com.ibm.adapter.framework.api;

import com.ibm.etools.j2ee.common.QName;

/**
 * Name: DiscoveryAgentMetaData
 * Description: A DiscoveryAgentMetaData.is an interface which can be implemented in order to provide
 * meta information to the user and the framework, for the discovery agent itself. The meta data contains
 * information about the general purpose of the discovery agent, the name, the import kind which is produced
 * by this agent, the description, the icon, the display name and also additional information which has to be
 * consistent to the data which is produced by the discovery agent.
 * 
 */
public interface IDiscoveryAgentMetaData extends Cloneable {
	/**
	 * Import type for the data type of a logical service(endpoint, component) or equivalent
	 * First folder underneath the agent name
	 */
	public static final int IMPORT_TYPE_SERVICE_ENDPOINT = 0;
	/**
	 * Import type for the data type of a logical interface or equivalent
	 * Second folder underneath the agent name
	 */
	public static final int IMPORT_TYPE_SERVICE_PORT_TYPE = 1;
	/**
	 * Import type for the data type of a callable operation on a logical endpoint or equivalent
	 * Third folder underneath the agent name
	 */
	public static final int IMPORT_TYPE_SERVICE_OPERATION = 2;
	/**
	 * Import type for the data type of a message data type e.g. an argument or return value on a level below operation.
	 * Fourth folder underneath the agent name
	 */
	public static final int IMPORT_TYPE_SERVICE_DATA_TYPE = 3;
	/**
	 * Import type for the data typed of binary meta data representations of a service on a level below operation
	 * and service data type.
	 * Fifth folder underneath the agent name
	 */
	public static final int IMPORT_TYPE_BINARY_META_DATA = 4;
	
	/**
	 * Returns the import kind which is provided by the discovery agent,
	 * @return	Returns the import kind which is provided by the discovery agent. 
	 */
	public QName getImportKind();
	
	/**
	 * Returns the type for which the discovery agent provides an import kind
	 * @return the type for which the discovery agent provides an import kind
	 */
	public int getImportType();
	
	/**
	 * Returns the agent's name which has to be unique to be identifiable for the user
	 * @return The agent's name which has to be unique to be identifiable for the user 
	 */
	public QName getAgentName();
	/**
	 * Returns a short description for the plugin which can be shown to the user. This description
	 * can provide additional information.
	 * @return	A short description of this plugin.
	 */
	public String getAgentDescription();
	/**
	 * Returns true if the discovery agent supports a iteration of several objects which will be presented to the user
	 * as several objects of the same type which can be selected. If this is false, than only the qname which is returned
	 * by discover agent is used for import kind generation.
	 * @return	returns true if the discovery agent supports a iteration of several objects.
	 */
	public boolean supportsIteration();
	/**
	 * Returns the display name which should be shown to the user. This string can be localized.
	 * @return	Display name which should be shown to the user.
	 */
	public String getDisplayName();
	
}
