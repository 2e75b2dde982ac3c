package com.ibm.adapter.framework.internal;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the framework plug-in, loaded from MessageResourceBundle.properties.
 */
public class MessageResource extends NLS {

	/**
	 * Base name of the properties file, resolved through this class's loader; moving the package
	 * or renaming the file needs this string changed too.
	 */
	private static final String BUNDLE_NAME = "com.ibm.adapter.framework.internal.MessageResourceBundle"; //$NON-NLS-1$

	/**
	 * Each field name must match a key in the bundle. NLS assigns the key's text to the field when
	 * the class loads, and a field without a key gets a missing-message text rather than staying
	 * null.
	 */
	public static String MSG_ERROR__BUILD_AGENT__ALREADY_REGISTERED;
	public static String MSG_ERROR__CONFIGURATION_NOT_SUPPORTED;
	public static String MSG_ERROR__DISCOVERY_AGENT__ALREADY_REGISTERED;
	public static String MSG_ERROR__IMPORT_CONFIGURATION__ALREADY_REGISTERED;
	public static String MSG_ERROR__INVALID_INPUT__QNAME_LOCAL_PART__EMPTY;
	public static String MSG_ERROR__INVALID_INPUT__QNAME_NAMESPACE_URI__EMPTY;
	public static String MSG_ERROR__INVALID_INPUT__QNAME__NULL;
	public static String MSG_ERROR__INVALID_QNAME;
	public static String MSG_ERROR__METHOD_ENTRY;
	public static String MSG_ERROR__METHOD_EXIT;
	public static String MSG_ERROR__OPERATION_ADD_EXISTS;
	public static String MSG_ERROR__OPERATION_DO_NOT_EXISTS;
	public static String MSG_ERROR__REGISTRY_TIMEOUT;
	public static String MSG_ERROR__WORKSPACE_RESOURCE_WRITER__ALREADY_REGISTERED;
	public static String Registry__MSG_CONFIGURE_BUILD_AGENT;
	public static String Registry__MSG_CONFIGURE_DISCOVERY_AGENT;
	public static String Registry__MSG_CONFIGURE_RESOURCE_WRITER;
	public static String Registry__MSG_ERROR_REGISTERING_BUILD_AGENT;
	public static String Registry__MSG_ERROR_REGISTERING_CONFIGURATION;
	public static String Registry__MSG_ERROR_REGISTERING_DISCOVERY_AGENT;
	public static String Registry__MSG_ERROR_REGISTERING_RESOURCE_WRITER;
	public static String Registry__MSG_ERROR_REMOVING_BUILD_AGENT;
	public static String Registry__MSG_ERROR_REMOVING_CONFIGURATION;
	public static String Registry__MSG_ERROR_REMOVING_DISCOVERY_AGENT;
	public static String Registry__MSG_ERROR_REMOVING_RESOURCE_WRITER;
	public static String Registry__MSG_LOADED_CONFIGURATION_EXT_PT;
	public static String Registry__MSG_LOADED_DISCOVERY_AGENT_EXT_PT;
	public static String Registry__MSG_LOADED_RESOURCE_WRITER_EXT_PT;
	public static String Registry__MSG_NOTIFY_LISTENER;
	public static String Registry__MSG_REGISTERED_BUILD_AGENT;
	public static String Registry__MSG_REGISTERED_CONFIGURATION;
	public static String Registry__MSG_REGISTERED_CONTEXT_HANDLER;
	public static String Registry__MSG_REGISTERED_DISCOVERY_AGENT;
	public static String Registry__MSG_REGISTERED_REGISTRY_LISTENER;
	public static String Registry__MSG_REGISTERED_RESOURCE_WRITER;
	public static String Registry__MSG_REGISTERING_CONTEXT_HANDLER;
	public static String Registry__MSG_REGISTERING_REGISTRY_LISTENER;
	public static String Registry__MSG_REMOVED_BUILD_AGENT;
	public static String Registry__MSG_REMOVED_CONFIGURATION;
	public static String Registry__MSG_REMOVED_DISCOVERY_AGENT;
	public static String Registry__MSG_REMOVED_RESOURCE_WRITER;
	public static String Registry__MSG_REMOVED_UNRESOLVED_CONFIGURATION;
	public static String Registry__MSG_REMOVING_BUILD_AGENT;
	public static String Registry__MSG_REMOVING_CONFIGURATION;
	public static String Registry__MSG_REMOVING_DISCOVERY_AGENT;
	public static String Registry__MSG_REMOVING_RESOURCE_WRITER;

	static {
		// Runs once, on first use of the class, so every message field is set before any caller
		// reads it; renaming a field breaks the match with its key.
		NLS.initializeMessages(BUNDLE_NAME, MessageResource.class);
	}

	/**
	 * Only the static fields are used, so no instance is made.
	 */
	private MessageResource() {
	}
}
