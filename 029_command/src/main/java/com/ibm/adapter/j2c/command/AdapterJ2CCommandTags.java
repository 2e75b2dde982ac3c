/*
 * Defines the Ant tag names and the capitalized spec names used when adapter commands read or
 * write Ant scripts. Each value comes from the plugin's resource strings. Each prefixed tag is
 * built as prefix, colon, resource value: a prefix "p" and a resource "x" give "p:x". The prefix
 * field must stay declared above the tags, because static fields initialize in textual order.
 */
package com.ibm.adapter.j2c.command;

import com.ibm.adapter.j2c.command.internal.plugin.CommandPlugin;
import com.ibm.icu.lang.UCharacter;

public class AdapterJ2CCommandTags {
  
  // Colon separator used in specifying XML namespace tags in Ant
  public static final String COLON = ":";
  
  // XML Namespace
  public static final String ANT_ADAPTER_NAMESPACE = CommandPlugin.getResourceString("ANT_ADAPTER_NAMESPACE");
  
  // XML Namespace Prefix
  public static final String ANT_ADAPTER_NAMESPACE_PREFIX = CommandPlugin.getResourceString("ANT_ADAPTER_NAMESPACE_PREFIX");
  
  // Ant Script Document Tags
  public static final String ANT_GENERATE_SERVICE  = 
    new StringBuilder(String.valueOf(ANT_ADAPTER_NAMESPACE_PREFIX)).append(COLON).append(CommandPlugin.getResourceString("ANT_GENERATE_SERVICE")).toString();
  public static final String ANT_IMPORT_RESOURCE_ADAPTER  = 
    new StringBuilder(String.valueOf(ANT_ADAPTER_NAMESPACE_PREFIX)).append(COLON).append(CommandPlugin.getResourceString("ANT_IMPORT_RESOURCE_ADAPTER")).toString();
  public static final String ANT_BATCH_IMPORT  = 
    new StringBuilder(String.valueOf(ANT_ADAPTER_NAMESPACE_PREFIX)).append(COLON).append(CommandPlugin.getResourceString("ANT_BATCH_IMPORT")).toString();
  public static final String ANT_BUILD_SERVICE  = 
    new StringBuilder(String.valueOf(ANT_ADAPTER_NAMESPACE_PREFIX)).append(COLON).append(CommandPlugin.getResourceString("ANT_BUILD_SERVICE")).toString();
  public static final String ANT_METHOD = 
    new StringBuilder(String.valueOf(ANT_ADAPTER_NAMESPACE_PREFIX)).append(COLON).append(CommandPlugin.getResourceString("ANT_METHOD")).toString();
  public static final String ANT_METHOD_NAME = 
    new StringBuilder(String.valueOf(ANT_ADAPTER_NAMESPACE_PREFIX)).append(COLON).append(CommandPlugin.getResourceString("ANT_METHOD_NAME")).toString();
  public static final String ANT_METHOD_INPUT = 
    new StringBuilder(String.valueOf(ANT_ADAPTER_NAMESPACE_PREFIX)).append(COLON).append(CommandPlugin.getResourceString("ANT_METHOD_INPUT")).toString();
  public static final String ANT_METHOD_OUTPUT = 
    new StringBuilder(String.valueOf(ANT_ADAPTER_NAMESPACE_PREFIX)).append(COLON).append(CommandPlugin.getResourceString("ANT_METHOD_OUTPUT")).toString();
  
  public static final String ANT_RESOURCE_ADAPTER = 
    new StringBuilder(String.valueOf(ANT_ADAPTER_NAMESPACE_PREFIX)).append(COLON).append(CommandPlugin.getResourceString("ANT_RESOURCE_ADAPTER")).toString();
  public static final String ANT_INTERACTION_SPEC = 
    new StringBuilder(String.valueOf(ANT_ADAPTER_NAMESPACE_PREFIX)).append(COLON).append(CommandPlugin.getResourceString("ANT_INTERACTION_SPEC")).toString();
  public static final String ANT_CONNECTION_SPEC = 
    new StringBuilder(String.valueOf(ANT_ADAPTER_NAMESPACE_PREFIX)).append(COLON).append(CommandPlugin.getResourceString("ANT_CONNECTION_SPEC")).toString();
  public static final String ANT_MCF_PROPERTIES = 
    new StringBuilder(String.valueOf(ANT_ADAPTER_NAMESPACE_PREFIX)).append(COLON).append(CommandPlugin.getResourceString("ANT_MCF_PROPERTIES")).toString();
  public static final String ANT_ARGUMENT_BINDING = 
    new StringBuilder(String.valueOf(ANT_ADAPTER_NAMESPACE_PREFIX)).append(COLON).append(CommandPlugin.getResourceString("ANT_ARGUMENT_BINDING")).toString();

  /**
   * Upper-cases only the first character and keeps the rest, so "abc" becomes "Abc". An empty
   * string throws StringIndexOutOfBoundsException at substring(0, 1), so the resource value must
   * be non-empty.
   */
  private static String capitalizeFirstLetter(String string) {
	      return new StringBuilder(UCharacter.toUpperCase( string.substring(0, 1) )).append( string.substring(1) ).toString();
  }
  
  /**
   * Uses the same resource key as ANT_INTERACTION_SPEC but with no namespace prefix.
   * BuildServiceCommand lower-cases this value before comparing it, so the capital letter does not
   * affect that match.
   */
  public static final String INTERACTION_SPEC = capitalizeFirstLetter(CommandPlugin.getResourceString("ANT_INTERACTION_SPEC"));
  public static final String CONNECTION_SPEC =  capitalizeFirstLetter(CommandPlugin.getResourceString("ANT_CONNECTION_SPEC"));
  
  
}
