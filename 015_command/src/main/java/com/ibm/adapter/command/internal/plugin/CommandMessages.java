/*
 * Holds localized message strings as public static fields that Eclipse NLS fills when the class is
 * loaded. The static block gets the class object and passes it with the bundle name to
 * NLS.initializeMessages, which sets each field from the bundle entry whose key matches the
 * field's name.
 */
package com.ibm.adapter.command.internal.plugin;

import org.eclipse.osgi.util.NLS;

public class CommandMessages {

	/**
	 * NLS resolves this name to a CommandMessages.properties file in the same package.
	 */
	private static final String BUNDLE_NAME = "com.ibm.adapter.command.internal.plugin.CommandMessages"; //$NON-NLS-1$

	/**
	 * Renaming a field breaks its match with the bundle key, so NLS no longer assigns the intended
	 * message to it.
	 */
	public static String ERR_RETRIEVING_AGENT;
	public static String ERR_RETRIEVING_INIT_PROPERTIES;
	public static String ERR_FILE_NOT_FOUND;
	public static String ERR_SETTING_PROPERTY;
	public static String ERR_INITIALIZING_AGENT;
	public static String ERR_RETRIEVING_SEARCH_PARAMETERS;
	public static String ERR_PERFORMING_QUERY;
	public static String ERR_PERFORMING_IMPORT;
	public static String ERR_SELECTING_NODE;
	public static String ERR_RETRIEVING_WRITER;
	public static String ERR_INITIALIZING_WRITER;
	public static String ERR_WRITING_TO_WORKSPACE;
	public static String ERR_ITERATION_NOT_SUPPORTED;
	public static String ERR_PROPERTY_NOT_FOUND;
	public static String ERR_PROPERTY_BAD_TYPE;
	public static String ERR_NODE_NOT_FOUND;
	public static String ERR_TYPE_NOT_SUPPORTED;
	public static String ERR_DUPLICATE_VALUE;
	public static String ERR_NUMBER_OF_CHILDRENS;
	public static String ERR_RUNTIME_NOT_FOUND;
	
	public static String MSG_PROPERTY_DISABLED;
	public static String MSG_DATA_TYPE_IMPORT;
	public static String MSG_DATA_TYPE_WRITE;
	public static String MSG_DATA_TYPE_FAILED;
	public static String MSG_DATA_TYPE_GENERATE;
	public static String MSG_DONE;
	public static String MSG_FAILED;

	// Class whose fields are filled by NLS.initializeMessages below.
	static Class messagesClass;
	
	
	static {
		// Initialize resource messages
		if (messagesClass == null) {			
			try {
				messagesClass = Class.forName("com.ibm.adapter.command.internal.plugin.CommandMessages"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				// Rethrowing as an Error makes loading the class fail instead of leaving the
				// messages unset.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		
		NLS.initializeMessages(BUNDLE_NAME, messagesClass);
	}

}
