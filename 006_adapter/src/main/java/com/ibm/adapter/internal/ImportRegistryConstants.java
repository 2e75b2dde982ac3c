package com.ibm.adapter.internal;

/**
 * Keys for reading framework extensions from plugin.xml; the values must match the declared
 * extension point ids and attribute names exactly, since lookups are by exact string.
 */
public interface ImportRegistryConstants {
		
	/**
	 * discovery agent
	 */
	public final String DISCOVERY_AGENT_EXTENSION_POINT_ID = 
		"com.ibm.adapter.framework.DiscoveryAgent"; //$NON-NLS-1$
  
  /**
   * By convention, the Identifier for the Workspace Resource Writer extension
   * point in the plugin.xml file for the Adapter Framework
   */
  final String WORKSPACE_RESOURCE_WRITER_EXTENSION_POINT_ID = 
    "com.ibm.adapter.framework.WorkspaceResourceWriter"; //$NON-NLS-1$
  
  /**
   * import configuration 
   */
  public final String IMPORT_CONFIGURATION_EXTENSION_POINT_ID = 
    "com.ibm.adapter.framework.ImportConfiguration";  //$NON-NLS-1$
  
  
	/**
	 * By convention, the Identifier for the attribute that represents the
	 * executable class on a configuration element.
	 */
	final String CONFIGURATION_ELEMENT_EXECUTABLE_EXTENSION_ID = "class"; //$NON-NLS-1$

	/**
	 * By convention, the Identifier for the attribute that represents the qualified
   * name of the import 
	 */
	final String CONFIGURATION_ELEMENT_ATTRIBUTE__QNAME = "QName"; //$NON-NLS-1$
	
  /**
   * By convention, the Identifier for the attribute that represents the
   * import type
   */
  
  final String CONFIGURATION_ELEMENT_ATTRIBUTE__IMPORT_TYPE = "ImportType"; //$NON-NLS-1$

  /**
   * By convention, the Identifier for the attribute that represents the
   * string equivalents of the import types
   */
  final String CONFIGURATION_ELEMENT_ATTRIBUTE__IMPORT_TYPE_ENUM__META_DATA = "META_DATA"; //$NON-NLS-1$
  /**
   * Each ImportType attribute value must spell one of these names exactly; any other value matches
   * no constant here.
   */
  final String CONFIGURATION_ELEMENT_ATTRIBUTE__IMPORT_TYPE_ENUM__ENDPOINT = "ENDPOINT"; //$NON-NLS-1$
  final String CONFIGURATION_ELEMENT_ATTRIBUTE__IMPORT_TYPE_ENUM__OPERATION = "OPERATION"; //$NON-NLS-1$
  final String CONFIGURATION_ELEMENT_ATTRIBUTE__IMPORT_TYPE_ENUM__PORT_TYPE = "PORT_TYPE"; //$NON-NLS-1$
  final String CONFIGURATION_ELEMENT_ATTRIBUTE__IMPORT_TYPE_ENUM__DATA_TYPE = "DATA_TYPE"; //$NON-NLS-1$
   
  /**
   * By convention, the Identifier for the attribute that represents the
   * import kind
   */
  final String CONFIGURATION_ELEMENT_ATTRIBUTE__IMPORT_KIND = "ImportKind"; //$NON-NLS-1$
  
  /**
   * By convention, the Identifier for the attribute that represents the description 
   * for the import
   * of the import configuration element.
   */
  final String CONFIGURATION_ELEMENT_ATTRIBUTE__DESCRIPTION = "Description"; //$NON-NLS-1$

  /**
   * By convention, the Identifier for the attribute that represents the display name 
   * for the import
   */
  final String CONFIGURATION_ELEMENT_ATTRIBUTE__DISPLAY_NAME = "DisplayName"; //$NON-NLS-1$
  
  /**
   * By convention, the Identifier for the attribute that indicates whether metadata items
   * representing this kind must be iterated over.
   */
  final String CONFIGURATION_ELEMENT_ATTRIBUTE__SUPPORTS_ITERATION = "SupportsIteration"; //$NON-NLS-1$
    
  /**
   * By convention, the Identifier for the attribute that represents the
   * output kind.
   */
  final String CONFIGURATION_ELEMENT_ATTRIBUTE__OUTPUT_KIND = "outputKind"; //$NON-NLS-1$
  
  /**
   * By convention, the Identifier for the attribute that represents the string
   * equivalent of the import kind
   */
  final String CONFIGURATION_ELEMENT_ATTRIBUTE__KIND = "kind"; //$NON-NLS-1$
  
  /**
   * By convention, the Identifier for the attribute that represents the
   * qualified name of the discovery agent class.
   * <p>
   * This is specific to the Discover Agent Extension Points represented by
   * <samp>DISCOVERY_AGENT_EXTENSION_POINT_ID</samp>.
   * </p>
   * 
   */
  final String CONFIGURATION_ELEMENT_ATTRIBUTE__DISCOVERY_AGENT = "DiscoveryAgent"; //$NON-NLS-1$
  
  /**
   * By convention, the Identifier for the attribute that represents the
   * qualified name of the resource writer class.
   * <p>
   * This is specific to the Workspace Resource Writer Extension Points represented by
   * <samp>WORKSPACE_RESOURCE_WRITER_EXTENSION_POINT_ID</samp>.
   * </p>
   * 
   */
  final String CONFIGURATION_ELEMENT_ATTRIBUTE__WORKSPACE_RESOURCE_WRITER = "WorkspaceResourceWriter"; //$NON-NLS-1$

}
