/*
 * Holds translatable message strings for the J2C command plugin; a static initializer fills each
 * public static String field from a properties bundle, matching keys to field names, once the
 * class loads.
 */
package com.ibm.adapter.j2c.command.internal.plugin;

import org.eclipse.osgi.util.NLS;

public class J2CCommandMessages {
	/**
	 * Base name of the properties bundle, looked up on the classpath; it must match the bundle's
	 * actual location.
	 */
	private static final String BUNDLE_NAME="com.ibm.adapter.j2c.command.internal.plugin.J2CCommandMessages";
	
	/**
	 * Each field name must equal its bundle key, so renaming a field needs the same change to the
	 * key.
	 */
	public static String ERR_CREATING_INTERFACE_DEFINITION;
	public static String ERR_CREATING_METHOD_DEFINITION;
	public static String ERR_RETRIEVING_RESOURCE_ADAPTER_FOR_PROJECT;
	public static String ERR_RETRIEVING_RESOURCE_ADAPTER_FOR_PROPERTIES;
	public static String ERR_UPDATING_ANT_FILE;
	public static String ERR_COPYING_FILES;
	public static String ERR_PROCESSING_XML;
	public static String ERR_LIBRARY_NOT_FOUND;
	
	/**
	 * Informational messages, filled by the same key-to-field-name matching as the error strings
	 * above.
	 */
	public static String MSG_INTERFACE_TYPE_METHOD;
	public static String MSG_INTERFACE_TYPE_INTERFACE;
	public static String MSG_INTERFACE_TYPE_GENERATE;
	public static String MSG_INTERFACE_TYPE_FAILED;
	public static String MSG_PROCESSING_FILE;
	public static String MSG_PROCESSING_DONE;
	public static String MSG_CONNECTOR_PROJECT;
	
	static {
		// initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, J2CCommandMessages.class);
    }
	
}
