/*
 * Collects the string constants that commands inherit by implementing this interface. These are
 * the plugin id used for error statuses and the CICS ECI spec class names given to every method
 * definition. They also include the URI prefixes used for path resolution and the separator used
 * when joining error messages. The rest are Ant attribute and binding keys, connection property
 * names, writer and discovery agent names, naming suffixes, EIS tags, and platform and
 * floating-point values taken from COBOL preference arrays.
 */
package com.ibm.adapter.command;

import com.ibm.etools.cobol.preference.ui.common.ICobolUIPreferenceConstants;

public interface ICommandConstants {

	/**
	 * Used as the plugin id in the ERROR status built by Command.throwCoreException.
	 */
	public static final String PLUGIN_ID = "com.ibm.adapter.command"; //$NON-NLS-1$
	
    
	/**
	 * CreateBindingCommand passes these as the interaction spec and connection spec class names
	 * for every method definition it creates.
	 */
	public static final String ECIInteractionSpec = "com.ibm.connector2.cics.ECIInteractionSpec"; //$NON-NLS-1$
	public static final String ECIConnectionSpec = "com.ibm.connector2.cics.ECIConnectionSpec"; //$NON-NLS-1$

    /**
     * Joins a localized message to an exception message; for example, "Cannot create X" + DOT +
     * "cause" gives "Cannot create X. cause".
     */
    public static final String DOT = ". "; //$NON-NLS-1$
    

	/**
	 * Command.getURI prepends "file:" to an existing file system path as given. It prepends
	 * "platform:/resource" to a workspace full path, which already begins with "/".
	 */
	public static final String URI_FILE_PREFIX = "file:"; //$NON-NLS-1$
	public static final String URI_RESOURCE_PREFIX = "platform:/resource"; //$NON-NLS-1$
	
	// Ant attributes
	public static final String ANT_PLATFORM = "platform"; //$NON-NLS-1$
	public static final String ANT_TYPE = "type"; //$NON-NLS-1$
	public static final String ANT_OVERWRITE = "overwrite"; //$NON-NLS-1$ 	
	public static final String ANT_PACKAGE = "package"; //$NON-NLS-1$ 	
	public static final String ANT_ADAPTER = "resourceAdapterProjectName"; //$NON-NLS-1$ 	
	/**
	 * Key read from the command context's configuration properties; only a value of "true", in any
	 * letter case, enables debug output.
	 */
	public static final String ANT_DEBUG = "debug"; //$NON-NLS-1$
	
	public static final String MCF_SERVER_PROPERTY_NAME = "ServerName"; //$NON-NLS-1$
	public static final String MCF_CONNECTION_PROPERTY_NAME = "ConnectionURL"; //$NON-NLS-1$
	public static final String MCF_USER_PROPERTY_NAME = "UserName"; //$NON-NLS-1$
	public static final String MCF_PASSWORD_PROPERTY_NAME = "Password"; //$NON-NLS-1$

	
	// Binding property keys
	public static final String INPUT_NAME = "input_name"; //$NON-NLS-1$
	public static final String INPUT_IMPORT_FILE = "input_importFile"; //$NON-NLS-1$
	public static final String INPUT_NATIVE_TYPENAME = "input_nativeTypeName"; //$NON-NLS-1$
	
	public static final String OUTPUT_NAME = "output_name"; //$NON-NLS-1$
	public static final String OUTPUT_IMPORT_FILE = "output_importFile"; //$NON-NLS-1$
	public static final String OUTPUT_NATIVE_TYPENAME = "output_nativeTypeName"; //$NON-NLS-1$

	public static final String SERVICE_NAME = "serviceName"; //$NON-NLS-1$
	public static final String FUNCTION_NAME = "functionName"; //$NON-NLS-1$
	public static final String OPERATION_NAME = "operationName"; //$NON-NLS-1$

	public static final String SERVER_NAME = "serverName"; //$NON-NLS-1$
	public static final String CONNECTION_URL = "connectionURL"; //$NON-NLS-1$
	public static final String USER_NAME = "userName"; //$NON-NLS-1$
	public static final String PASSWORD = "password"; //$NON-NLS-1$
	
	public static final String COBOL_TYPE = "Cobol"; //$NON-NLS-1$
	public static final String C_TYPE = "C"; //$NON-NLS-1$
	
	public static final String NT = "NT"; //$NON-NLS-1$
	public static final String MVS = "MVS"; //$NON-NLS-1$
	public static final String AIX = "AIX"; //$NON-NLS-1$

	public static final String COBOL_WRW_QNAME = "com/ibm/adapter/cobol/writer:JAVA_WRITER";  //$NON-NLS-1$
	public static final String C_WRW_QNAME = "com/ibm/adapter/c/writer:JAVA_WRITER";  //$NON-NLS-1$
	public static final String C_DA_QNAME = "com/ibm/adapter/c:CDiscoveryAgent";  //$NON-NLS-1$
	
	
	public static final String INTERFACE_NAME_SUFFIX = "Interface"; //$NON-NLS-1$
	

	public static final String BINDING_NAME_PROPERTY_VALUE_SUFFIX = "Binding"; //$NON-NLS-1$	
	public static final String ENABLE_GENERATE_COMMAND_BEAN_PROPERTY_VALUE = "true"; //$NON-NLS-1$
	public static final String COMMAND_BEAN_PROPERTY_VALUE_SUFFIX = "CICSECIServiceProxy"; //$NON-NLS-1$
	public static final String COMMAND_BEAN_INPUT_NAME_VALUE_SUFFIX = "Part"; //$NON-NLS-1$
	public static final String COMMAND_BEAN_OUTPUT_NAME_VALUE_SUFFIX = "Part"; //$NON-NLS-1$

	
	// EIS tags
	public static final String EIS_OPERATION_TAG = "Operation"; //$NON-NLS-1$
	
	public static final String EIS_PROJECT_TAG = "EISProject"; //$NON-NLS-1$
	
	public static final String EIS_SERVICE_TAG = "EISService"; //$NON-NLS-1$
	public static final String EIS_SERVICE_NAMESPACE_TAG = "targetNameSpace"; //$NON-NLS-1$
	public static final String EIS_SERVICE_TYPE_TAG = "type"; //$NON-NLS-1$
	public static final String EIS_SERVICE_NAME_TAG = "name"; //$NON-NLS-1$
	public static final String EIS_SERVICE_VALUE_TAG = "value"; //$NON-NLS-1$
	
	
	// C / Cobol Properties
	public static final String PLATFORM_WIN = ICobolUIPreferenceConstants.PS_ITEM[0]; //$NON-NLS-1$
	public static final String PLATFORM_AIX = ICobolUIPreferenceConstants.PS_ITEM[1]; //$NON-NLS-1$
	public static final String PLATFORM_ZOS = ICobolUIPreferenceConstants.PS_ITEM[2]; //$NON-NLS-1$
	public static final String PLATFORM_NONE = ICobolUIPreferenceConstants.PS_ITEM[3]; //$NON-NLS-1$
	
	public static final String FLOAT_IEEE = ICobolUIPreferenceConstants.FPF_ITEM[0]; //$NON-NLS-1$
	public static final String FLOAT_IBM390 = ICobolUIPreferenceConstants.FPF_ITEM[1]; //$NON-NLS-1$	
	
}
