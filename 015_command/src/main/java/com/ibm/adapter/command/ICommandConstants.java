/*
 * Shared string constants for the adapter commands: Ant attribute names, property names and keys,
 * language and platform values, writer and discovery-agent names, preference keys, naming suffixes
 * and EIS tag names. Command implements this interface, so its subclasses can use these names
 * unqualified. All fields are implicitly public, static and final, and each is a compile-time
 * constant.
 */
package com.ibm.adapter.command;

public interface ICommandConstants {  
	public static final String DATATYPE_URI = "org.eclipse.emf.common.util.URI"; //$NON-NLS-1$	
	public static final String IMPORT_RESULT = "com.ibm.adapter.framework.api.IImportResult"; //$NON-NLS-1$
	public static final String IMPORT_ENVIRONMENT = "com.ibm.adapter.framework.api.IImportEnvironment"; //$NON-NLS-1$
	/**
	 * Holds a period followed by a space, matching the separator that Command places between its
	 * own message and the cause's message.
	 */
	public static final String DOT = ". "; //$NON-NLS-1$
	
	/** Input/output URI representing a file path */	
	public static final String URI_FILE_PREFIX	= "file:"; //$NON-NLS-1$
	/** An input String representing a resource in a Workbench project */	
	public static final String URI_RESOURCE_PREFIX	= "platform:/resource"; //$NON-NLS-1$
		
	/**
	 * Attribute names for the Ant commands. They are plain literals, unlike the namespaced element
	 * tags in AdapterCommandTags, which are read from resources.
	 */
	public static final String ANT_PLATFORM = "platform"; //$NON-NLS-1$
	public static final String ANT_TYPE = "type"; //$NON-NLS-1$
	public static final String ANT_OVERWRITE = "overwrite"; //$NON-NLS-1$
	public static final String ANT_PACKAGE = "package"; //$NON-NLS-1$
	public static final String ANT_ADAPTER = "resourceAdapterProjectName"; //$NON-NLS-1$
	public static final String ANT_DEBUG = "debug"; //$NON-NLS-1$
	public static final String ANT_CLASSIFICATION = "classification"; //$NON-NLS-1$
	public static final String ANT_STYLE = "style"; //$NON-NLS-1$
	
	/** MCF SERVER_NAME */
	public static final String MCF_SERVER_PROPERTY_NAME = "ServerName"; //$NON-NLS-1$
	/** MCF CONNECTION_URL */
	public static final String MCF_CONNECTION_PROPERTY_NAME = "ConnectionURL"; //$NON-NLS-1$	
	/** MCF USER_NAME */
	public static final String MCF_USER_PROPERTY_NAME = "UserName"; //$NON-NLS-1$	
	/** MCF PASSWORD  */
	public static final String MCF_PASSWORD_PROPERTY_NAME = "Password"; //$NON-NLS-1$
	
	/** input_name  */	
	public static final String INPUT_NAME = "input_name"; //$NON-NLS-1$
	/** input_importFile  */	
	public static final String INPUT_IMPORT_FILE = "input_importFile"; //$NON-NLS-1$
	public static final String INPUT_NATIVE_TYPENAME = "input_nativeTypeName"; //$NON-NLS-1$
	
		
	/** output_name  */	
	public static final String OUTPUT_NAME = "output_name"; //$NON-NLS-1$
	/** output_importFile  */	
	public static final String OUTPUT_IMPORT_FILE  = "output_importFile"; //$NON-NLS-1$
	public static final String OUTPUT_NATIVE_TYPENAME = "output_nativeTypeName"; //$NON-NLS-1$
	/** serviceName	 */	
	public static final String SERVICE_NAME	 = "serviceName"; //$NON-NLS-1$
	/** functionName */
	public static final String FUNCTION_NAME = "functionName"; //$NON-NLS-1$	
	/** operationName */
	public static final String OPERATION_NAME = "operationName"; //$NON-NLS-1$
	
	
	/** serverName */
	public static final String SERVER_NAME ="serverName"; //$NON-NLS-1$
	/** connectionURL */
	public static final String CONNECTION_URL ="connectionURL"; //$NON-NLS-1$
	/** userName */
	public static final String USER_NAME ="userName"; //$NON-NLS-1$
	/** password */
	public static final String PASSWORD ="password"; //$NON-NLS-1$
	
	
	/**
	 * Language type values. Their capitalisation, "Cobol" and "Pli", differs from the upper-case
	 * forms used elsewhere, so comparisons must use these exact strings.
	 */
	public static final String COBOL_TYPE = "Cobol"; //$NON-NLS-1$
	public static final String C_TYPE = "C"; //$NON-NLS-1$
	public static final String PLI_TYPE = "Pli"; //$NON-NLS-1$
	
	// Platforms.
	public static final String NT = "NT"; //$NON-NLS-1$
	/**
	 * Distinct literals are kept for MVS, z/OS and OS390, and for NT and Win32, so each one must
	 * be matched separately.
	 */
	public static final String MVS = "MVS"; //$NON-NLS-1$
	public static final String AIX = "AIX"; //$NON-NLS-1$
	public static final String WIN32 = "Win32"; //$NON-NLS-1$
	public static final String ZOS = "z/OS"; //$NON-NLS-1$
	public static final String OS390 = "OS390"; //$NON-NLS-1$
		
	// Float format values.
	public static final String FLOAT_IEEE = "IEEE Non-Extended"; //$NON-NLS-1$
	public static final String FLOAT_IBM390 = "IBM 390 Hexadecimal"; //$NON-NLS-1$
	
	/**
	 * Qualified names here and for the C and PLI adapters are each written as a slash-separated
	 * path, a colon and a local name. The PLI discovery agent uses a shorter path than the others.
	 */
	public static final String COBOL_WRW_QNAME = "com/ibm/adapter/cobol/writer:JAVA_WRITER";
	
	
	//C Adapter Specific
	public static final String C_WRW_QNAME = "com/ibm/adapter/c/writer:JAVA_WRITER";
	public static final String C_DA_QNAME = "com/ibm/adapter/c:CDiscoveryAgent";	
	
	//PLI Adapter
	public static final String PLI_DA_QNAME = "com/ibm/adapter:PliDiscoveryAgent";
	public static final String PLI_WRW_QNAME = "com/ibm/adapter/pli/writer:JAVA_WRITER";
	
	//Preferences
	public static final String PRE_PLI_PLATFORM 			= "com.ibm.ccl.pli.PLI_PLATFORM";
	/**
	 * Preference keys all share the "com.ibm.ccl.pli." prefix, followed by an upper-case setting
	 * name.
	 */
	public static final String PRE_PLI_NATLANG    			= "com.ibm.ccl.pli.PLI_NATLANG";
	public static final String PRE_PLI_DBCS		    		= "com.ibm.ccl.pli.PLI_DBCS";
	public static final String PRE_PLI_GRAPHIC	    		= "com.ibm.ccl.pli.PLI_GRAPHIC";
	
	//Property Groups
	public static final String PLI_FILE_PROP_NAME			= "PliFile";
	/**
	 * The property name "Platform" is capitalised, unlike the lower-case Ant attribute "platform"
	 * declared above.
	 */
	public static final String PLI_PLATFORM_PROP_NAME		= "Platform";
	
	
	
	//Solution specific constants
	 public static final String INTERFACE_NAME_SUFFIX						= "Interface";
	 /**
	  * Suffixes are appended to a base name to derive generated names. The input and output part
	  * suffixes are both "Part", so only the base names can tell those parts apart.
	  */
	 public static final String BINDING_NAME_PROPERTY_VALUE_SUFFIX 			= "Binding";
	 public static final String ENABLE_GENERATE_COMMAND_BEAN_PROPERTY_VALUE = "true";

	 public static final String COMMAND_BEAN_PROPERTY_VALUE_SUFFIX 			= "CICSECIServiceProxy";
	 public static final String COMMAND_BEAN_INPUT_NAME_VALUE_SUFFIX		= "Part";
	 public static final String COMMAND_BEAN_OUTPUT_NAME_VALUE_SUFFIX 		= "Part";
	
	
	//EIS tags
	 public static final String EIS_OPERATION_TAG = "Operation";
	 
	 
	 /**
	  * EIS tag names, where the service's child tags are lower-case attribute-style names, unlike
	  * the capitalised element tags.
	  */
	 public static final String EIS_PROJECT_TAG = "EISProject";
	 
	 public static final String EIS_SERVICE_TAG = "EISService";
	 public static final String EIS_SERVICE_NAMESPACE_TAG = "targetNameSpace";
	 public static final String EIS_SERVICE_TYPE_TAG = "type";
	 public static final String EIS_SERVICE_NAME_TAG = "name";
	 public static final String EIS_SERVICE_VALUE_TAG = "value";

	
}
