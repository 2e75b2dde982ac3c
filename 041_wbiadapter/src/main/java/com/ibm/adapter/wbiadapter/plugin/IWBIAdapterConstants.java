/*
 * Defines the string constants the adapter plugin shares: ids for the plugin and for its adapter
 * and service kinds, names and text keys for the discovery agent, resource writer and import
 * configuration, bundle names, URL prefixes, and a long run of property and message keys. From
 * INVALID_PROPERTY_VALUE on, each value is spelled exactly like its field name, except for the
 * three DEFAULT_VALUE fields. So a value can serve as a lookup key for
 * WBIAdapterDiscoveryAgentPlugin.getString, and a key the bundle lacks comes back readable. The
 * interface holds no state and no methods, so no call order applies.
 */
package com.ibm.adapter.wbiadapter.plugin;

/**
 * Public constants in properties files
 */
public interface IWBIAdapterConstants {
	
                                                                                            
	/**
	 * The intern() call binds only to the second literal. Because it is a method call, the
	 * concatenation is not a compile-time constant, so this field is set when the interface is
	 * initialized rather than inlined into the classes that read it.
	 */
	public static final String copyright = "Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme Corporation 2005, 2011 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with Acme Corp.".intern(); //$NON-NLS-1$
	
	/**
	 * Same text as WBIAdapterDiscoveryAgentPlugin.PLUGIN_ID, but the two are declared separately,
	 * so a change to the id must be made in both places.
	 */
	public static final String WBIADAPTER_ID = "com.ibm.adapter.wbiadapter"; //$NON-NLS-1$
	
	/**
	 * Same text as WBIADAPTER_ID with each dot replaced by a slash.
	 */
	public static final String WBIADAPTER_KIND_NAMESPACE = "com/ibm/adapter/wbiadapter"; //$NON-NLS-1$
	
	/**
	 * The values of the two local-part constants are fixed tokens, not resource keys, and unlike
	 * the keys further down their text does not match the field name.
	 */
	public static final String WBIADAPTER_KIND_LOCAL_PART = "WBIADAPTER_ADAPTER"; //$NON-NLS-1$
	
	public static final String SERVICE_KIND_LOCAL_PART = "WBIADAPTER_SERVICE";//$NON-NLS-1$
	
	/**
	 * The NAME constant is a plain identifier, while the DESCRIPTION and DISPLAY_NAME values
	 * beside it are short DA_ keys that still have to be resolved to text.
	 */
	public static final String WBIADAPTER_DISCOVERY_AGENT_NAME = "WBIAdapterArtifactImporter"; //$NON-NLS-1$
	/**
	 * A key like this can be passed to getStringFromPluginProperties, which prefixes it with '%'
	 * before asking the platform for the localized string.
	 */
	public static final String WBIADAPTER_DISCOVERY_AGENT_DESCRIPTION = "DA_DESCRIPTION"; //$NON-NLS-1$
	public static final String WBIADAPTER_DISCOVERY_AGENT_DISPLAY_NAME = "DA_DISPLAYNAME"; //$NON-NLS-1$
	
	/**
	 * Same shape as the discovery agent trio: a fixed name plus WRW_ keys for the description and
	 * display name.
	 */
	public static final String WBIADAPTER_RESOURCE_WRITER_NAME = "WBIAdapterWorkspaceResourceWriter"; //$NON-NLS-1$
    public static final String WBIADAPTER_RESOURCE_WRITER_DESCRIPTION = "WRW_DESCRIPTION"; //$NON-NLS-1$
    public static final String WBIADAPTER_RESOURCE_WRITER_DISPLAY_NAME = "WRW_DISPLAYNAME"; //$NON-NLS-1$
    
    /**
     * Third trio in the same shape, using IC_ keys for the description and display name.
     */
    public static final String WBIADAPTER_ADAPTER_TO_SERVICE_NAME = "WBIAdapterToServiceImportConfiguration"; //$NON-NLS-1$
    public static final String WBIADAPTER_ADAPTER_TO_SERVICE_DESCRIPTION = "IC_DESCRIPTION"; //$NON-NLS-1$
    public static final String WBIADAPTER_ADAPTER_TO_SERVICE_DISPLAY_NAME = "IC_DISPLAYNAME"; //$NON-NLS-1$

    // Public constants
    
    public static final String WBIADAPTER_MESSAGES_BUNDLE = "com.ibm.adapter.wbiadapter.messages.messages"; //$NON-NLS-1$
    
    /**
     * A bare base name with no package path, unlike the messages bundle name above it, which is
     * fully qualified.
     */
    public static final String WBIADAPTER_Plugin_BUNDLE = "plugin"; //$NON-NLS-1$
    
    /**
     * Prefix for workspace resource URLs such as platform:/resource/MyProject/a.xsd; it has no
     * trailing slash, so any path appended to it must begin with one.
     */
    public static final String IBM_WS_PLATFORM_PREFIX = "platform:/resource"; //$NON-NLS-1$
    /**
     * Prefix for file-system URLs; it carries no slashes, so 'file:' + '/tmp/a.cfg' gives
     * file:/tmp/a.cfg.
     */
    public static final String IBM_WS_FILE_PREFIX = "file:"; //$NON-NLS-1$
    
	/**
	 * From here to the end, every value except the three DEFAULT_VALUE fields equals its field
	 * name. If the messages bundle has no entry, getString returns the value wrapped, as in
	 * !INVALID_PROPERTY_VALUE!.
	 */
	public static final String INVALID_PROPERTY_VALUE = "INVALID_PROPERTY_VALUE"; //$NON-NLS-1$
	public static final String PROPERTY_INITIALIZED = "PROPERTY_INITIALIZED"; //$NON-NLS-1$
	public static final String PROPERTY_NOT_INITIALIZED = "PROPERTY_NOT_INITIALIZED"; //$NON-NLS-1$
	/**
	 * Each setting is described by a _NAME, _DISPLAY and _DESCRIPTION key, here for the schema
	 * directory. The same triple recurs for target project, package name, schema format, config
	 * file extension, messaging engine, business object name and the four send and receive
	 * settings.
	 */
	public static final String SCHEMA_DIRECTORY_NAME = "SCHEMA_DIRECTORY_NAME"; //$NON-NLS-1$
	public static final String SCHEMA_DIRECTORY_DISPLAY = "SCHEMA_DIRECTORY_DISPLAY"; //$NON-NLS-1$
	public static final String SCHEMA_DIRECTORY_DESCRIPTION = "SCHEMA_DIRECTORY_DESCRIPTION"; //$NON-NLS-1$
	/**
	 * Triple for the target project setting, in the same _NAME, _DISPLAY and _DESCRIPTION order.
	 */
	public static final String TARGET_PROJECT_NAME = "TARGET_PROJECT_NAME"; //$NON-NLS-1$
	public static final String TARGET_PROJECT_DISPLAY = "TARGET_PROJECT_DISPLAY"; //$NON-NLS-1$
	public static final String TARGET_PROJECT_DESCRIPTION = "TARGET_PROJECT_DESCRIPTION"; //$NON-NLS-1$
	/**
	 * Triple for the package name setting; the doubled NAME in PACKAGE_NAME_NAME comes from the
	 * setting name plus the _NAME suffix.
	 */
	public static final String PACKAGE_NAME_NAME = "PACKAGE_NAME_NAME"; //$NON-NLS-1$
	public static final String PACKAGE_NAME_DISPLAY = "PACKAGE_NAME_DISPLAY"; //$NON-NLS-1$
	public static final String PACKAGE_NAME_DESCRIPTION = "PACKAGE_NAME_DESCRIPTION"; //$NON-NLS-1$
    /**
     * Besides its triple, schema format has two _VALUE keys and two matching _NAME keys, one pair
     * each for SDO and BG.
     */
    public static final String SCHEMA_FORMAT_NAME = "SCHEMA_FORMAT_NAME"; //$NON-NLS-1$
    public static final String SCHEMA_FORMAT_DISPLAY = "SCHEMA_FORMAT_DISPLAY"; //$NON-NLS-1$
    public static final String SCHEMA_FORMAT_DESCRIPTION = "SCHEMA_FORMAT_DESCRIPTION"; //$NON-NLS-1$
    /**
     * Paired with SCHEMA_FORMAT_SDO_NAME below, as the BG value is paired with the BG name.
     */
    public static final String SCHEMA_FORMAT_SDO_VALUE = "SCHEMA_FORMAT_SDO_VALUE"; //$NON-NLS-1$
    public static final String SCHEMA_FORMAT_BG_VALUE = "SCHEMA_FORMAT_BG_VALUE"; //$NON-NLS-1$
    public static final String SCHEMA_FORMAT_SDO_NAME = "SCHEMA_FORMAT_SDO_NAME"; //$NON-NLS-1$
    public static final String SCHEMA_FORMAT_BG_NAME = "SCHEMA_FORMAT_BG_NAME"; //$NON-NLS-1$
    /**
     * Not a key of its own: its text equals SCHEMA_FORMAT_BG_VALUE, so the default compares equal
     * to the BG value key, and renaming that key means changing this literal too.
     */
    public static final String SCHEMA_FORMAT_DEFAULT_VALUE = "SCHEMA_FORMAT_BG_VALUE"; //$NON-NLS-1$
    /**
     * Config file extension repeats the schema format layout: a triple, then _VALUE and _NAME keys
     * for the CFG and CON options.
     */
    public static final String CONFIG_FILE_EXTENSION_NAME = "CONFIG_FILE_EXTENSION_NAME"; //$NON-NLS-1$;
    public static final String CONFIG_FILE_EXTENSION_DISPLAY = "CONFIG_FILE_EXTENSION_DISPLAY"; //$NON-NLS-1$
    public static final String CONFIG_FILE_EXTENSION_DESCRIPTION = "CONFIG_FILE_EXTENSION_DESCRIPTION"; //$NON-NLS-1$
    /**
     * The CFG and CON value keys come first, followed by their matching _NAME keys.
     */
    public static final String CONFIG_FILE_EXTENSION_CFG_VALUE = "CONFIG_FILE_EXTENSION_CFG_VALUE"; //$NON-NLS-1$
    public static final String CONFIG_FILE_EXTENSION_CON_VALUE = "CONFIG_FILE_EXTENSION_CON_VALUE"; //$NON-NLS-1$
    public static final String CONFIG_FILE_EXTENSION_CFG_NAME = "CONFIG_FILE_EXTENSION_CFG_NAME"; //$NON-NLS-1$
    public static final String CONFIG_FILE_EXTENSION_CON_NAME = "CONFIG_FILE_EXTENSION_CON_NAME"; //$NON-NLS-1$
    /**
     * Same text as CONFIG_FILE_EXTENSION_CFG_VALUE, so this default matches the CFG value key; the
     * two literals must stay identical for an equality test against the default to succeed.
     */
    public static final String CONFIG_FILE_EXTENSION_DEFAULT_VALUE = "CONFIG_FILE_EXTENSION_CFG_VALUE"; //$NON-NLS-1$
    /**
     * Messaging engine repeats the same layout again, with MQ and JMS as its two options.
     */
    public static final String MESSAGING_ENGINE_NAME = "MESSAGING_ENGINE_NAME"; //$NON-NLS-1$
    public static final String MESSAGING_ENGINE_DISPLAY = "MESSAGING_ENGINE_DISPLAY"; //$NON-NLS-1$
    public static final String MESSAGING_ENGINE_DESCRIPTION = "MESSAGING_ENGINE_DESCRIPTION"; //$NON-NLS-1$
    /**
     * MQ and JMS value keys, then their _NAME keys on the next lines.
     */
    public static final String MESSAGING_ENGINE_MQ_VALUE = "MESSAGING_ENGINE_MQ_VALUE"; //$NON-NLS-1$
    public static final String MESSAGING_ENGINE_JMS_VALUE = "MESSAGING_ENGINE_JMS_VALUE"; //$NON-NLS-1$    
    public static final String MESSAGING_ENGINE_MQ_NAME = "MESSAGING_ENGINE_MQ_NAME"; //$NON-NLS-1$
    public static final String MESSAGING_ENGINE_JMS_NAME = "MESSAGING_ENGINE_JMS_NAME"; //$NON-NLS-1$
    /**
     * Same text as MESSAGING_ENGINE_JMS_VALUE, so this default matches the JMS value key; keep the
     * two literals in step.
     */
    public static final String MESSAGING_ENGINE_DEFAULT_VALUE = "MESSAGING_ENGINE_JMS_VALUE"; //$NON-NLS-1$
    /**
     * Business object name has only its triple, with no option keys.
     */
    public static final String BUSINESS_OBJECT_NAME_NAME = "BUSINESS_OBJECT_NAME_NAME"; //$NON-NLS-1$    
    public static final String BUSINESS_OBJECT_NAME_DISPLAY = "BUSINESS_OBJECT_NAME_DISPLAY"; //$NON-NLS-1$
    public static final String BUSINESS_OBJECT_NAME_DESCRIPTION = "BUSINESS_OBJECT_NAME_DESCRIPTION"; //$NON-NLS-1$
    /**
     * Send, one-way send, receive and one-way receive each get a full triple, so the one-way
     * variants are distinct keys rather than variations of the plain ones.
     */
    public static final String SEND_NAME = "SEND_NAME"; //$NON-NLS-1$    
    public static final String SEND_DISPLAY = "SEND_DISPLAY"; //$NON-NLS-1$
    public static final String SEND_DESCRIPTION = "SEND_DESCRIPTION"; //$NON-NLS-1$
    public static final String SEND_ONEWAY_NAME = "SEND_ONEWAY_NAME";//$NON-NLS-1$
    public static final String SEND_ONEWAY_DISPLAY = "SEND_ONEWAY_DISPLAY"; //$NON-NLS-1$
    public static final String SEND_ONEWAY_DESCRIPTION = "SEND_ONEWAY_DESCRIPTION"; //$NON-NLS-1$    
    /**
     * The receive triples mirror the send triples above, key for key.
     */
    public static final String RECEIVED_NAME = "RECEIVED_NAME"; //$NON-NLS-1$    
    public static final String RECEIVED_DISPLAY = "RECEIVED_DISPLAY"; //$NON-NLS-1$
    public static final String RECEIVED_DESCRIPTION = "RECEIVED_DESCRIPTION"; //$NON-NLS-1$
    public static final String RECEIVED_ONEWAY_NAME = "RECEIVED_ONEWAY_NAME";//$NON-NLS-1$
    public static final String RECEIVED_ONEWAY_DISPLAY = "RECEIVED_ONEWAY_DISPLAY"; //$NON-NLS-1$
    public static final String RECEIVED_ONEWAY_DESCRIPTION = "RECEIVED_ONEWAY_DESCRIPTION"; //$NON-NLS-1$    
    /**
     * Property group keys use _NAME, _DISPLAY and _DESC (not _DESCRIPTION). There is one triple
     * each for the write, initialize, search, config, outbound interfaces and inbound interfaces
     * groups, six in all.
     */
    public static final String WBIADAPTER_AGENT_WRITE_PROP_GROUP_NAME = "WBIADAPTER_AGENT_WRITE_PROP_GROUP_NAME";//$NON-NLS-1$
    public static final String WBIADAPTER_AGENT_WRITE_PROP_GROUP_DISPLAY = "WBIADAPTER_AGENT_WRITE_PROP_GROUP_DISPLAY"; //$NON-NLS-1$
    public static final String WBIADAPTER_AGENT_WRITE_PROP_GROUP_DESC = "WBIADAPTER_AGENT_WRITE_PROP_GROUP_DESC"; //$NON-NLS-1$    
    public static final String WBIADAPTER_AGENT_INITIALIZE_PROP_GROUP_NAME = "WBIADAPTER_AGENT_INITIALIZE_PROP_GROUP_NAME";//$NON-NLS-1$
    public static final String WBIADAPTER_AGENT_INITIALIZE_PROP_GROUP_DISPLAY = "WBIADAPTER_AGENT_INITIALIZE_PROP_GROUP_DISPLAY"; //$NON-NLS-1$
    public static final String WBIADAPTER_AGENT_INITIALIZE_PROP_GROUP_DESC = "WBIADAPTER_AGENT_INITIALIZE_PROP_GROUP_DESC"; //$NON-NLS-1$
    public static final String WBIADAPTER_AGENT_SEARCH_PROP_GROUP_NAME = "WBIADAPTER_AGENT_SEARCH_PROP_GROUP_NAME";//$NON-NLS-1$
    public static final String WBIADAPTER_AGENT_SEARCH_PROP_GROUP_DISPLAY = "WBIADAPTER_AGENT_SEARCH_PROP_GROUP_DISPLAY"; //$NON-NLS-1$
    public static final String WBIADAPTER_AGENT_SEARCH_PROP_GROUP_DESC = "WBIADAPTER_AGENT_SEARCH_PROP_GROUP_DESC"; //$NON-NLS-1$
    public static final String WBIADAPTER_AGENT_CONFIG_PROP_GROUP_NAME = "WBIADAPTER_AGENT_CONFIG_PROP_GROUP_NAME";//$NON-NLS-1$
    public static final String WBIADAPTER_AGENT_CONFIG_PROP_GROUP_DISPLAY = "WBIADAPTER_AGENT_CONFIG_PROP_GROUP_DISPLAY"; //$NON-NLS-1$
    public static final String WBIADAPTER_AGENT_CONFIG_PROP_GROUP_DESC = "WBIADAPTER_AGENT_CONFIG_PROP_GROUP_DESC"; //$NON-NLS-1$
    /**
     * The outbound and inbound interface groups differ only in that word, so a key typed by hand
     * is easy to get wrong between them.
     */
    public static final String WBIADAPTER_AGENT_OUTBOUNDINTERFACES_PROP_GROUP_NAME = "WBIADAPTER_AGENT_OUTBOUNDINTERFACES_PROP_GROUP_NAME";//$NON-NLS-1$
    public static final String WBIADAPTER_AGENT_OUTBOUNDINTERFACES_PROP_GROUP_DISPLAY = "WBIADAPTER_AGENT_OUTBOUNDINTERFACES_PROP_GROUP_DISPLAY"; //$NON-NLS-1$
    public static final String WBIADAPTER_AGENT_OUTBOUNDINTERFACES_PROP_GROUP_DESC = "WBIADAPTER_AGENT_OUTBOUNDINTERFACES_PROP_GROUP_DESC"; //$NON-NLS-1$
    public static final String WBIADAPTER_AGENT_INBOUNDINTERFACES_PROP_GROUP_NAME = "WBIADAPTER_AGENT_INBOUNDINTERFACES_PROP_GROUP_NAME";//$NON-NLS-1$
    public static final String WBIADAPTER_AGENT_INBOUNDINTERFACES_PROP_GROUP_DISPLAY = "WBIADAPTER_AGENT_INBOUNDINTERFACES_PROP_GROUP_DISPLAY"; //$NON-NLS-1$
    public static final String WBIADAPTER_AGENT_INBOUNDINTERFACES_PROP_GROUP_DESC = "WBIADAPTER_AGENT_INBOUNDINTERFACES_PROP_GROUP_DESC"; //$NON-NLS-1$
    /**
     * Message keys whose names describe failing conditions follow. getString(key, args) runs the
     * looked-up text through MessageFormat, so placeholders such as {0} in the bundle text take
     * the caller's arguments.
     */
    public static final String ENVIRONMENT_NOT_INITIALIZED = "ENVIRONMENT_NOT_INITIALIZED"; //$NON-NLS-1$; 
    public static final String FUNCTION_NOT_SUPPORTED = "FUNCTION_NOT_SUPPORTED"; //$NON-NLS-1$; 
    public static final String INTERNAL_PROCESSING_ERROR = "INTERNAL_PROCESSING_ERROR"; //$NON-NLS-1$; 
    public static final String ERROR_CREATING_NEW_ODA_INSTANCE = "ERROR_CREATING_NEW_ODA_INSTANCE"; //$NON-NLS-1$; 
    /**
     * The initialize and search property sets each have ERROR_CREATING, NOT_INITIALIZED and
     * INVALID keys, while the write set below has only NOT_INITIALIZED and INVALID.
     */
    public static final String ERROR_CREATING_INITIALIZE_PROPERTIES = "ERROR_CREATING_INITIALIZE_PROPERTIES"; //$NON-NLS-1$;  
    public static final String INITIALIZE_PROPERTIES_NOT_INITIALIZED = "INITIALIZE_PROPERTIES_NOT_INITIALIZED"; //$NON-NLS-1$;  
    public static final String INVALID_INITIALIZE_PROPERTIES = "INVALID_INITIALIZE_PROPERTIES"; //$NON-NLS-1$;  
    public static final String INITIALIZATION_REQUIRED = "INITIALIZATION_REQUIRED"; //$NON-NLS-1$;  
    public static final String INVALID_CONFIG_FILE = "INVALID_CONFIG_FILE";//$NON-NLS-1$;
    public static final String INVALID_SCHEMA_DIR = "INVALID_SCHEMA_DIR";//$NON-NLS-1$;
    public static final String NO_SELECTED_NODES = "NO_SELECTED_NODES";//$NON-NLS-1$;
    public static final String ERROR_CREATING_CONFIGURATION_PROPERTIES = "ERROR_CREATING_CONFIGURATION_PROPERTIES"; //$NON-NLS-1$;
    public static final String DUPLICATE_SELECTION = "DUPLICATE_SELECTION"; //$NON-NLS-1$;  
    public static final String NO_CONFIGURATION_PARAMETERS = "NO_CONFIGURATION_PARAMETERS"; //$NON-NLS-1$;   
    public static final String NO_OPERATIONS_SELECTED = "NO_OPERATIONS_SELECTED";//$NON-NLS-1$;
    public static final String INVALID_RESULTNODETYPE = "INVALID_RESULTNODETYPE"; //$NON-NLS-1$;
    public static final String INVALID_RESULTNODE = "INVALID_RESULTNODE"; //$NON-NLS-1$;
    /**
     * Search property keys, in the same three-key shape as the initialize ones.
     */
    public static final String ERROR_CREATING_SEARCH_PROPERTIES = "ERROR_CREATING_SEARCH_PROPERTIES"; //$NON-NLS-1$;
    public static final String SEARCH_PROPERTIES_NOT_INITIALIZED = "SEARCH_PROPERTIES_NOT_INITIALIZED"; //$NON-NLS-1$;
    public static final String INVALID_SEARCH_PROPERTIES = "INVALID_SEARCH_PROPERTIES"; //$NON-NLS-1$;
    public static final String ERROR_CREATING_BASERESULTNODERESPONSE = "ERROR_CREATING_BASERESULTNODERESPONSE"; //$NON-NLS-1$;
    public static final String ERROR_CREATING_RESULTNODE = "ERROR_CREATING_RESULTNODE"; //$NON-NLS-1$;
    public static final String INVALID_IMPORT_RESULT = "INVALID_IMPORT_RESULT";//$NON-NLS-1$;     
    /**
     * The write property set has just these two keys.
     */
    public static final String WRITE_PROPERTIES_NOT_INITIALIZED = "WRITE_PROPERTIES_NOT_INITIALIZED"; //$NON-NLS-1$;
    public static final String INVALID_WRITE_PROPERTIES = "INVALID_WRITE_PROPERTIES"; //$NON-NLS-1$;
    public static final String ERROR_OBTAINING_SELECTED_NODES = "ERROR_OBTAINING_SELECTED_NODES"; //$NON-NLS-1$;
    public static final String CANNOT_FIND_PROJECT = "CANNOT_FIND_PROJECT"; //$NON-NLS-1$;
    /**
     * The two NO_DATA keys are told apart only by their _1 and _2 suffixes, each following one of
     * the NOT_GC and NOT_IRN keys.
     */
    public static final String INVALID_IMPORT_DATA_NOT_GC = "INVALID_IMPORT_DATA_NOT_GC"; //$NON-NLS-1$;
    public static final String INVALID_IMPORT_DATA_NO_DATA_1 = "INVALID_IMPORT_DATA_NO_DATA_1"; //$NON-NLS-1$;
    public static final String INVALID_IMPORT_DATA_NOT_IRN = "INVALID_IMPORT_DATA_NOT_IRN"; //$NON-NLS-1$;
    public static final String INVALID_IMPORT_DATA_NO_DATA_2 = "INVALID_IMPORT_DATA_NO_DATA_2"; //$NON-NLS-1$;
    public static final String ERROR_BINDING_MESSAGING_PROVIDER_TO_PROJECT = "ERROR_BINDING_MESSAGING_PROVIDER_TO_PROJECT"; //$NON-NLS-1$;
    public static final String ERROR_REFRESHING_PROJECT = "ERROR_REFRESHING_PROJECT"; //$NON-NLS-1$;
    /**
     * Last key in the interface; like the others its value equals its name, so a missing bundle
     * entry shows up as !NO_SUPPORTED_BOS!.
     */
    public static final String NO_SUPPORTED_BOS = "NO_SUPPORTED_BOS"; //$NON-NLS-1$;

	
}
