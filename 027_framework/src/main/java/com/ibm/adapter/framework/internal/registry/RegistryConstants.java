package com.ibm.adapter.framework.internal.registry;

/**
 *  Defines a set of constants used by the Adapter Registry.
 *  
 */

public interface RegistryConstants
{
  // minimal set of common attributes for extension points configuration elements
  public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__DESCRIPTION = "Description"; //$NON-NLS-1$
  
  // configuration element tags (generic)
  public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__DISCOVERY_AGENT = "DiscoveryAgent";//$NON-NLS-1$
  public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__BUILD_AGENT = "BuildAgent";//$NON-NLS-1$
  
  // building blocs common to discovery agents and resource writers
  public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__DISPLAY_NAME = "DisplayName";//$NON-NLS-1$
  public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__IMPORT_TYPE = "ImportType";//$NON-NLS-1$
  /**
   * Enumerated values of the ImportType attribute; they are compared as plain strings, so spelling
   * and case must match the plug-in declaration exactly.
   */
  public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__IMPORT_TYPE_ENUM__DATA_TYPE = "DATA_TYPE";//$NON-NLS-1$ 
  public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__IMPORT_TYPE_ENUM__ENDPOINT = "ENDPOINT";//$NON-NLS-1$
  
  public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__QNAME = "QName"; //$NON-NLS-1$
  public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__SUPPORTS_ITERATION = "SupportsIteration";//$NON-NLS-1$
  public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__RESOURCE_WRITER = "ResourceWriter";//$NON-NLS-1$
  /**
   * Unlike its neighbours this name has a single underscore after ATTRIBUTE; callers refer to it
   * by this exact spelling.
   */
  public static final String CONFIGURATION_ELEMENT_ATTRIBUTE_CLASSIFICATION = "Classification";//$NON-NLS-1$
  public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__REGISTRY_LISTENER = "RegistryListener";//$NON-NLS-1$
  /**
   * Shares the value "class" with CONFIGURATION_ELEMENT_EXECUTABLE_EXTENSION_ID, so the same
   * attribute serves both lookups; changing one without the other splits them.
   */
  public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__CLASS = "class";//$NON-NLS-1$
  
  // configuration element tags
  public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__DISCOVERY_AGENT_CONFIGURATION = "DiscoveryAgentConfiguration";//$NON-NLS-1$
  /**
   * Tag names for nested configuration children; they must match the element names used in
   * extension declarations or those children are not found.
   */
  public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__BUILD_AGENT_CONFIGURATION = "BuildAgentConfiguration";//$NON-NLS-1$
  public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__RESOURCE_WRITER_CONFIGURATION = "ResourceWriterConfiguration";//$NON-NLS-1$
  
  // configuration element attributes
  public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__NAME = "name";//$NON-NLS-1$
  public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__VALUE = "value";//$NON-NLS-1$

  // configuration elements
  public static final String CONFIGURATION_ELEMENT = "Configuration";//$NON-NLS-1$
  /**
   * Top-level element names read from the Configuration extension point.
   */
  public static final String BUILD_CONFIGURATION_ELEMENT = "BuildConfiguration";//$NON-NLS-1$

  // executable extensions
  public static final String CONFIGURATION_ELEMENT_EXECUTABLE_EXTENSION_ID= "class";
  
  // extension points
  public static final String DISCOVERY_AGENT_EXTENSION_POINT_ID = "com.ibm.adapter.framework.DiscoveryAgent";//$NON-NLS-1$
  /**
   * Extension point identifiers must equal the ids declared by the framework plug-in, since the
   * registry looks extensions up by these strings.
   */
  public static final String BUILD_AGENT_EXTENSION_POINT_ID = "com.ibm.adapter.framework.BuildAgent";//$NON-NLS-1$
  public static final String CONFIGURATION_EXTENSION_POINT_ID = "com.ibm.adapter.framework.Configuration";//$NON-NLS-1$
  public static final String RESOURCE_WRITER_EXTENSION_POINT_ID = "com.ibm.adapter.framework.ResourceWriter";//$NON-NLS-1$
  public static final String REGISTRY_LISTENER_EXTENSION_POINT_ID = "com.ibm.adapter.framework.RegistryListener";//$NON-NLS-1$
  public static final String CONTEXT_HANDLER_EXTENSION_POINT_ID = "com.ibm.adapter.framework.ContextHandler";//$NON-NLS-1$

  // configuration extensions (shortcut)
  public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__AGENT = "Agent";//$NON-NLS-1$
  /**
   * Short attribute names for configuration extensions that name an agent and its type directly.
   */
  public static final String CONFIGURATION_ELEMENT_ATTRIBUTE__TYPE = "Type";//$NON-NLS-1$
  
  /**
   * Persistence extension points are kept apart from the adapter ones so persistence registry code
   * can look them up on its own.
   */
  public static final String PERSISTENCE_AGENT_EXTENSION_POINT_ID = "com.ibm.adapter.framework.PersistenceAgent"; //$NON-NLS-1$
  public static final String PERSISTENCE_CONFIGURATION_EXTENSION_POINT_ID = "com.ibm.adapter.framework.PersistenceConfiguration"; //$NON-NLS-1$
}
