/*
 * Builds the tag names the J2C adapter Ant tasks use from the plugin's resource strings. Each task
 * or nested element name is the namespace prefix resource, a colon, and the local-name resource.
 * For example, prefix p and name t give p:t. INTERACTION_SPEC and CONNECTION_SPEC reuse two of the
 * same local-name keys, without the prefix and with the first letter capitalized. Static fields
 * start in the order they are declared, so ANT_ADAPTER_NAMESPACE_PREFIX must stay above every
 * field that concatenates it.
 */
package com.ibm.adapter.j2c.command;

import com.ibm.adapter.j2c.command.internal.plugin.CommandPlugin;
import com.ibm.icu.lang.UCharacter;

/**
 * Tag names used by the J2C adapter Ant tasks.
 */
public class AdapterJ2CCommandTags {
	public static final String ANT_ADAPTER_NAMESPACE = CommandPlugin.getResourceString("ANT_ADAPTER_NAMESPACE");
	public static final String ANT_ADAPTER_NAMESPACE_PREFIX = CommandPlugin.getResourceString("ANT_ADAPTER_NAMESPACE_PREFIX");
	public static final String ANT_GENERATE_SERVICE = ANT_ADAPTER_NAMESPACE_PREFIX + ":" + CommandPlugin.getResourceString("ANT_GENERATE_SERVICE");
	public static final String ANT_IMPORT_RESOURCE_ADAPTER = ANT_ADAPTER_NAMESPACE_PREFIX + ":" + CommandPlugin.getResourceString("ANT_IMPORT_RESOURCE_ADAPTER");
	public static final String ANT_BATCH_IMPORT = ANT_ADAPTER_NAMESPACE_PREFIX + ":" + CommandPlugin.getResourceString("ANT_BATCH_IMPORT");
	public static final String ANT_BUILD_SERVICE = ANT_ADAPTER_NAMESPACE_PREFIX + ":" + CommandPlugin.getResourceString("ANT_BUILD_SERVICE");
	public static final String ANT_METHOD = ANT_ADAPTER_NAMESPACE_PREFIX + ":" + CommandPlugin.getResourceString("ANT_METHOD");
	public static final String ANT_METHOD_NAME = ANT_ADAPTER_NAMESPACE_PREFIX + ":" + CommandPlugin.getResourceString("ANT_METHOD_NAME");
	public static final String ANT_METHOD_INPUT = ANT_ADAPTER_NAMESPACE_PREFIX + ":" + CommandPlugin.getResourceString("ANT_METHOD_INPUT");
	public static final String ANT_METHOD_OUTPUT = ANT_ADAPTER_NAMESPACE_PREFIX + ":" + CommandPlugin.getResourceString("ANT_METHOD_OUTPUT");
	public static final String ANT_RESOURCE_ADAPTER = ANT_ADAPTER_NAMESPACE_PREFIX + ":" + CommandPlugin.getResourceString("ANT_RESOURCE_ADAPTER");
	public static final String ANT_INTERACTION_SPEC = ANT_ADAPTER_NAMESPACE_PREFIX + ":" + CommandPlugin.getResourceString("ANT_INTERACTION_SPEC");
	public static final String ANT_CONNECTION_SPEC = ANT_ADAPTER_NAMESPACE_PREFIX + ":" + CommandPlugin.getResourceString("ANT_CONNECTION_SPEC");
	public static final String ANT_MCF_PROPERTIES = ANT_ADAPTER_NAMESPACE_PREFIX + ":" + CommandPlugin.getResourceString("ANT_MCF_PROPERTIES");
	public static final String ANT_ARGUMENT_BINDING = ANT_ADAPTER_NAMESPACE_PREFIX + ":" + CommandPlugin.getResourceString("ANT_ARGUMENT_BINDING");


	//   Constants
	public static final String COLON = ":";

	/**
	 * Unprefixed form of the interaction spec tag name, with only its first letter raised to upper
	 * case.
	 */
	public static final String INTERACTION_SPEC = capitalizeFirstLetter(CommandPlugin.getResourceString("ANT_INTERACTION_SPEC"));
	public static final String CONNECTION_SPEC = capitalizeFirstLetter(CommandPlugin.getResourceString("ANT_CONNECTION_SPEC"));

	/**
	 * Upper-cases the first UTF-16 char with ICU case mapping and appends the rest unchanged, so
	 * "interactionSpec" becomes "InteractionSpec". A null or empty string throws here, and since
	 * this runs during static initialization the class would then fail to load.
	 */
	private static String capitalizeFirstLetter( String s ) {
		return new StringBuffer( UCharacter.toUpperCase( s.substring( 0, 1 ) ) ).append( s.substring( 1 ) ).toString();
	}
}
