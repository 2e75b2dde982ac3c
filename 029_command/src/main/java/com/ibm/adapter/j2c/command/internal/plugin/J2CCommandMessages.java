/*
 * Holds the plugin's user-facing message texts as public static fields, which are filled in when
 * the class is first loaded, from the resource bundle named by BUNDLE_NAME.
 */
package com.ibm.adapter.j2c.command.internal.plugin;

import org.eclipse.osgi.util.NLS;

/**
 * This class handles all externalized messages for this plugin
 */
public class J2CCommandMessages {

	/**
	 * NLS looks for a properties file with this base name beside the class and assigns each public
	 * static String field the entry whose key matches the field name exactly.
	 */
	private final static String BUNDLE_NAME =
		"com.ibm.adapter.j2c.command.internal.plugin.J2CCommandMessages";

	/**
	 * Renaming any of these fields without renaming its key in the bundle means the field no
	 * longer gets its text.
	 */
	public static String ERR_CREATING_INTERFACE_DEFINITION;
	public static String ERR_CREATING_METHOD_DEFINITION;
	public static String ERR_RETRIEVING_RESOURCE_ADAPTER_FOR_PROJECT;
	public static String ERR_RETRIEVING_RESOURCE_ADAPTER_FOR_PROPERTIES;
	public static String ERR_UPDATING_ANT_FILE;
	public static String ERR_COPYING_FILES;
	public static String ERR_PROCESSING_XML;
	
	public static  String ERR_LIBRARY_NOT_FOUND;
	
	public static String MSG_INTERFACE_TYPE_METHOD;
	public static String MSG_INTERFACE_TYPE_INTERFACE;
	public static String MSG_INTERFACE_TYPE_GENERATE;
	public static String MSG_INTERFACE_TYPE_FAILED;
	
	public static String MSG_PROCESSING_FILE;
	public static String MSG_PROCESSING_DONE;

	public static String MSG_CONNECTOR_PROJECT;
	
	public static String MSG_REGISTRY_RETURN;	
	public static String MSG_REGISTRY_PROCESSING;
	public static String MSG_REGISTRY_TIMEOUT;	

	static {
		// initialize resource bundles
		NLS.initializeMessages(BUNDLE_NAME, J2CCommandMessages.class);
	}
}
