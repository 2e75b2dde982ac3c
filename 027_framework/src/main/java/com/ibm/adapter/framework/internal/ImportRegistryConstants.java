package com.ibm.adapter.framework.internal;

/**
 * This interface contains constants which are used by the ImportRegistry / Extension Points.   
 *
 * Note: The attributes on this class are considered SPI in nature and may undergo in-compatible 
 * changes between releases.  This class should not be implemented by clients.
 */
public interface ImportRegistryConstants {
	
	// ================================
	// IImportRegistry Extension Points
	//=================================
	
	/** ImportConfiguration extension point ID */
	public final static String IMPORT_CONFIGURATION_EXTENSION_POINT_ID = "com.ibm.adapter.framework.ImportConfiguration"; //$NON-NLS-1$
	/** DiscoveryAgent extension point ID */
	public final static String DISCOVERY_AGENT_EXTENSION_POINT_ID = "com.ibm.adapter.framework.DiscoveryAgent"; //$NON-NLS-1$
	/** WorkspaceResourceWriter extension point id */
	public final static String WORKSPACE_RESOURCE_WRITER_EXTENSION_POINT_ID = "com.ibm.adapter.framework.WorkspaceResourceWriter"; //$NON-NLS-1$

	// =====================================
	// IImportRegistry Configuration Element
	// =====================================
	
	/** Executable Extension ID Constant */
	public final static String CONFIGURATION_ELEMENT_EXECUTABLE_EXTENSION_ID = "class"; //$NON-NLS-1$
	
	/** Kind Constant */
	public final static String CONFIGURATION_ELEMENT_ATTRIBUTE__KIND = "kind"; //$NON-NLS-1$
	/** DisplayName Constant of a Import Configuration, Discovery Agent, or Workspace Resource Writer */
	public final static String CONFIGURATION_ELEMENT_ATTRIBUTE__DISPLAY_NAME = "DisplayName"; //$NON-NLS-1$
	
	/** Description Constant of a Import Configuration, Discovery Agent, or Workspace Resource Writer */
	public final static String CONFIGURATION_ELEMENT_ATTRIBUTE__DESCRIPTION = "Description"; //$NON-NLS-1$	
		
	// ================================
	// ImportConfiguration Kind
	// ================================
	
	/** Qualified Name Constant of a Import Configuration */
	public final static String CONFIGURATION_ELEMENT_ATTRIBUTE__QNAME = "QName"; //$NON-NLS-1$
	
	/** DiscoveryAgent Constant of a Import Configuration */
	public final static String CONFIGURATION_ELEMENT_ATTRIBUTE__DISCOVERY_AGENT = "DiscoveryAgent"; //$NON-NLS-1$
	
	/** WorkspaceResourceWriter Constant of a Import Configuration */
	public final static String CONFIGURATION_ELEMENT_ATTRIBUTE__WORKSPACE_RESOURCE_WRITER = "WorkspaceResourceWriter"; //$NON-NLS-1$
	
	/** Classification Constant of a Import Configuration */
	public final static String CONFIGURATION_ELEMENT_ATTRIBUTE_CLASSIFICATION = "Classification"; //$NON-NLS-1$
	
	// ================================
	// DiscoveryAgent Kind
	// ================================
		
	/** ImportKind Constant of a Discovery Agent */
	public final static String CONFIGURATION_ELEMENT_ATTRIBUTE__IMPORT_KIND = "ImportKind"; //$NON-NLS-1$
	
	/** SupportsIteration Constant of a Discovery Agent */
	public final static String CONFIGURATION_ELEMENT_ATTRIBUTE__SUPPORTS_ITERATION = "SupportsIteration"; //$NON-NLS-1$
	
	/** ImportType Constant of a Discovery Agent */
	public final static String CONFIGURATION_ELEMENT_ATTRIBUTE__IMPORT_TYPE = "ImportType"; //$NON-NLS-1$	
	
	// ================================
	// Workspace Resource Writer Kind
	// ================================
	
	/** OutputKind Constant of a Workspace Resource Writer */
	public final static String CONFIGURATION_ELEMENT_ATTRIBUTE__OUTPUT_KIND = "outputKind"; //$NON-NLS-1$
	
	/** ImportType Constant of a Discovery Agent */
	public final static String CONFIGURATION_ELEMENT_ATTRIBUTE__IMPORT_TYPE_ENUM__DATA_TYPE = "DATA_TYPE"; //$NON-NLS-1$
	/** ImportType Constant of a Discovery Agent */
	public final static String CONFIGURATION_ELEMENT_ATTRIBUTE__IMPORT_TYPE_ENUM__ENDPOINT = "ENDPOINT"; //$NON-NLS-1$
	/** ImportType Constant of a Discovery Agent */
	public final static String CONFIGURATION_ELEMENT_ATTRIBUTE__IMPORT_TYPE_ENUM__META_DATA = "META_DATA"; //$NON-NLS-1$
	/** ImportType Constant of a Discovery Agent */
	public final static String CONFIGURATION_ELEMENT_ATTRIBUTE__IMPORT_TYPE_ENUM__OPERATION = "OPERATION"; //$NON-NLS-1$
	/** ImportType Constant of a Discovery Agent */
	public final static String CONFIGURATION_ELEMENT_ATTRIBUTE__IMPORT_TYPE_ENUM__PORT_TYPE = "PORT_TYPE"; //$NON-NLS-1$			
}
