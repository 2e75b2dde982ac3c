package com.ibm.adapter.command;

public interface ICommandConstants {
	
	public final static String PLUGIN_ID = "com.ibm.adapter.command";//$NON-NLS-1$
	/**
	 * Every method definition created by CreateBindingCommand uses this interaction spec class, so
	 * the generated bindings are always ECI.
	 */
	public final static String ECIInteractionSpec = "com.ibm.connector2.cics.ECIInteractionSpec";// interaction spec class //$NON-NLS-1$
	public final static String ECIConnectionSpec = "com.ibm.connector2.cics.ECIConnectionSpec";// connection spec class //$NON-NLS-1$
	
	/**
	 * This is placed between a localized message and an exception message, so it includes a
	 * trailing space.
	 */
	public final static String DOT = ". ";

	public final static String URI_FILE_PREFIX = "file:"; // indicates a file uri //$NON-NLS-1$

	/**
	 * This is a workspace resource URI prefix and has no trailing slash; paths appended to it must
	 * start with "/".
	 */
	public final static String URI_RESOURCE_PREFIX = "platform:/resource";// indicates a workspace resource uri //$NON-NLS-1$	
	
	/**
	 * Attributes for Antcall
	 */	
	public final static String ANT_PLATFORM = "platform";// selected platform 
	public final static String ANT_TYPE = "type";// selected platform type
	public final static String ANT_OVERWRITE = "overwrite";// overwrite existing interface and binding
	
	public final static String ANT_PACKAGE = "package";// java package of eis system interface
	public final static String ANT_ADAPTER = "resourceAdapterProjectName";// resource adapter project name
	/**
	 * Read as text by CreateBindingCommand; only "true" in any case turns on console output.
	 */
	public final static String ANT_DEBUG = "debug";// enable debug output

	/**
	 * - classification attribute
	 */	
	public final static String ANT_CLASSIFICATION = "classification";
		
	/**
	 * - name of the server property on the MCF
	 */
	public final static String MCF_SERVER_PROPERTY_NAME = "ServerName";
	
	/**
	 * - name of the URL property on the MCF
	 */	
	public final static String MCF_CONNECTION_PROPERTY_NAME = "ConnectionURL";
	
	/**
	 * - name of the user property on the MCF
	 */	
	public final static String MCF_USER_PROPERTY_NAME = "UserName";
	
	/**
	 * - name of the password property on the MCF
	 */	
	public final static String MCF_PASSWORD_PROPERTY_NAME = "Password";
	
	
	/**
	 * node of the data binding for the input port type
	 */
	public final static String INPUT_NAME = "input_name";
	
	public final static String INPUT_IMPORT_FILE = "input_importFile";
	
	/**
	 * node of the data binding for the input port type
	 */
	public final static String INPUT_NATIVE_TYPENAME = "input_nativeTypeName";
	
	/**
	 * node of the data binding for the output port type
	 */
	public final static String OUTPUT_NAME = "output_name";
	
	public final static String OUTPUT_IMPORT_FILE = "output_importFile";
	
	/**
	 * node of the data binding for the output port type
	 */
	public final static String OUTPUT_NATIVE_TYPENAME = "output_nativeTypeName";
			
	/**
	 * node of the EIS system source interface
	 */
	public final static String SERVICE_NAME = "serviceName";
	
	/**
	 * node of the EIS functional definition for the operation to be called
	 */
	public final static String FUNCTION_NAME = "functionName";
	
	/**
	 * node of the web service operation to be called
	 */
	public final static String OPERATION_NAME = "operationName";
	
	/**
	 * These lower-case keys are separate from the MCF_* names above, which are property names on
	 * the managed connection factory itself.
	 */
	public final static String SERVER_NAME = "serverName";
	
	public final static String CONNECTION_URL = "connectionURL";
	
	public final static String USER_NAME = "userName";
	
	public final static String PASSWORD = "password";
	
	// Adapter project natures recognized
	public final static String COBOL_TYPE = "Cobol";
	/**
	 * Nature names are compared as given; "C" and "Cobol" must match the project nature exactly.
	 */
	public final static String C_TYPE = "C";
	
	// Cobol platforms
	public final static String NT = "NT";
	public final static String WIN32 = "WIN32";
	/**
	 * Several names are kept for the same platform family, so callers can accept whichever
	 * spelling the configuration supplies.
	 */
	public final static String ZOS = "Z/OS";
	public final static String OS390 = "OS390";
	public final static String MVS = "MVS";
	public final static String AIX = "AIX";
	
	
	// Id of data definition writer
	public final static String COBOL_WRW_QNAME = "com/ibm/adapter/cobol/writer:JAVA_WRITER";
	public final static String C_WRW_QNAME = "com/ibm/adapter/c/writer:JAVA_WRITER";
	public final static String C_DA_QNAME = "com/ibm/adapter/c:CDiscoveryAgent";
	
	/** Suffix of the generated interface name
	 */
	public final static String INTERFACE_NAME_SUFFIX = "Interface";
	
	/** Suffix of the generated binding name
	 */
	public final static String BINDING_NAME_PROPERTY_VALUE_SUFFIX = "Binding";
	
	/** To indicate whether to Generate Command Bean or not */
	public final static String ENABLE_GENERATE_COMMAND_BEAN_PROPERTY_VALUE = "true"; 
	
	/** Value of the name of the command bean generated
	 */
	public final static String COMMAND_BEAN_PROPERTY_VALUE_SUFFIX = "CICSECIServiceProxy";
		 
	/** Suffix of the Command Bean Part name properties
	 */
	public final static String COMMAND_BEAN_INPUT_NAME_VALUE_SUFFIX = "Part";
	/**
	 * Input and output parts share the same suffix, so the names produced from them differ only by
	 * their base names.
	 */
	public final static String COMMAND_BEAN_OUTPUT_NAME_VALUE_SUFFIX = "Part";
	
	/**
	 * Constants to read the EIS Name properties
	 */
	public static final String EIS_OPERATION_TAG = "Operation";
	public static final String EIS_PROJECT_TAG = "EISProject"; 
	public static final String EIS_SERVICE_TAG = "EISService";
	public static final String EIS_SERVICE_NAMESPACE_TAG = "targetNameSpace";
	/**
	 * This is the same text as ANT_TYPE, but the two are used in different places: this one is an
	 * EIS service tag, ANT_TYPE is an Ant attribute.
	 */
	public static final String EIS_SERVICE_TYPE_TAG = "type";
	public static final String EIS_SERVICE_NAME_TAG = "name";
	public static final String EIS_SERVICE_VALUE_TAG = "value";	

	
	
	
}
