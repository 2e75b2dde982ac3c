/*
 * Holds the tag names that the adapter's Ant commands recognise, as string constants built once
 * when the class is first loaded. Each tag is formed by joining the namespace prefix read from the
 * plugin's resource strings, a colon and a local name read under the same key as the constant. For
 * example, if the prefix key resolved to "p" and the discover key to "discover", ANT_DISCOVER
 * would be "p:discover".
 */
package com.ibm.adapter.command;

import com.ibm.adapter.command.internal.plugin.CommandPlugin;

public class AdapterCommandTags 
{
	public static final String ANT_ADAPTER_NAMESPACE = CommandPlugin.getResourceString("ANT_ADAPTER_NAMESPACE");
	/**
	 * The prefix is not a compile-time constant, so it has to stay declared above every tag that
	 * uses it. Moving it below them would be an illegal forward reference.
	 */
	public static final String ANT_ADAPTER_NAMESPACE_PREFIX = CommandPlugin.getResourceString("ANT_ADAPTER_NAMESPACE_PREFIX");
	public static final String COLON = ":";
	/**
	 * Tags are qualified with the prefix, while ANT_ADAPTER_NAMESPACE above is kept unprefixed.
	 * Every tag from here to the end follows the same prefix + COLON + resource pattern.
	 */
	public static final String ANT_DISCOVER = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + CommandPlugin.getResourceString("ANT_DISCOVER");
	public static final String ANT_CREATE_PROJECT = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + CommandPlugin.getResourceString("ANT_CREATE_PROJECT");
	public static final String ANT_PERFORM_IMPORT = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + CommandPlugin.getResourceString("ANT_PERFORM_IMPORT");
	public static final String ANT_WRITE_TO_WORKSPACE = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + CommandPlugin.getResourceString("ANT_WRITE_TO_WORKSPACE");
	public static final String ANT_IMPORT_RESOURCE = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + CommandPlugin.getResourceString("ANT_IMPORT_RESOURCE");
	public static final String ANT_QUERY_PROPERTIES = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + CommandPlugin.getResourceString("ANT_QUERY_PROPERTIES");
	public static final String ANT_QUERY_RESULT = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + CommandPlugin.getResourceString("ANT_QUERY_RESULT");
	public static final String ANT_SELECT_ELEMENT = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + CommandPlugin.getResourceString("ANT_SELECT_ELEMENT");
	public static final String ANT_PROPERTY_ELEMENT = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + CommandPlugin.getResourceString("ANT_PROPERTY_ELEMENT");
	public static final String ANT_PROPERTY_GROUP = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + CommandPlugin.getResourceString("ANT_PROPERTY_GROUP");
	public static final String ANT_PROPERTY_TREE = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + CommandPlugin.getResourceString("ANT_PROPERTY_TREE");
	public static final String ANT_PROPERTY_NODE = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + CommandPlugin.getResourceString("ANT_PROPERTY_NODE");
	public static final String ANT_PROPERTY_TABLE = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + CommandPlugin.getResourceString("ANT_PROPERTY_TABLE");
	public static final String ANT_PROPERTY_CELL = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + CommandPlugin.getResourceString("ANT_PROPERTY_CELL");
	public static final String ANT_PROPERTY_ARRAY = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + CommandPlugin.getResourceString("ANT_PROPERTY_ARRAY");
	public static final String ANT_PROPERTY_VALUE = ANT_ADAPTER_NAMESPACE_PREFIX + COLON + CommandPlugin.getResourceString("ANT_PROPERTY_VALUE");
	
	
}
