package com.ibm.adapter.j2c.codegen;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * <p>
 * The Message Resource class provides a self contained mechanism to access
 * message strings for DataBinding generator application.
 * </p>
 * 
 */
public class MessageResource {
	
	
	/**
	 * Null when the bundle could not be loaded; getString(String) then returns the key itself
	 * instead of a message.
	 */
	private static ResourceBundle bundle = null;
	/**
	 * Created lazily by instance(); there is no synchronization, so two threads calling it first
	 * at the same time can each build an instance and reload the bundle.
	 */
	private static MessageResource globalInstance = null;
	
	/**
	 * Each constant's value is its own lookup key in MessageResourceBundle, so renaming a value
	 * without the matching property key turns the message into the "!key!" form.
	 */
	public static final String ERR_CLASS_NOT_FOUND = "ERR_CLASS_NOT_FOUND";
	public static final String ERR_CREATING_SCHEMA = "ERR_CREATING_SCHEMA";
	public static final String ERR_SCHEMA_TYPE_DEF_NOT_FOUND = "ERR_SCHEMA_TYPE_DEF_NOT_FOUND";
	public static final String ERR_EMF_ROOT_ELEM_NOT_ECLASS = "ERR_EMF_ROOT_ELEM_NOT_ECLASS";
	public static final String ERR_CREATING_COMP_UNIT = "ERR_CREATING_COMP_UNIT";
	public static final String ERR_GETTING_SOURCE_DIR = "ERR_GETTING_SOURCE_DIR";
	public static final String ERR_CANNOT_FIND_GENERATE_METHOD = "ERR_CANNOT_FIND_GENERATE_METHOD";
	public static final String ERR_ERROR_GENERATING_FILE = "ERR_ERROR_GENERATING_FILE";
	public static final String ERR_ADDING_WAS_CONTAINER_TO_CP = "ERR_ADDING_WAS_CONTAINER_TO_CP";
	public static final String ERR_PARSING_XML_FRAGMENT = "ERR_PARSING_XML_FRAGMENT";
	public static final String ERR_MODIFYING_JAVA_SOURCE = "ERR_MODIFYING_JAVA_SOURCE";
	public static final String ERR_RETRIEVING_JAVA_SOURCE = "ERR_RETRIEVING_JAVA_SOURCE";
	public static final String ERR_REMOVING_GEN_SRC_DIR = "ERR_REMOVING_GEN_SRC_DIR";
	public static final String ERR_REMOVING_PATH_FROM_CLASSPATH = "ERR_REMOVING_PATH_FROM_CLASSPATH";
	public static final String ERR_TAG_ATTR_POSITIVE_INT = "ERR_TAG_ATTR_POSITIVE_INT";
	public static final String ERR_TAG_ATTR_INVALID_CODEPAGE = "ERR_TAG_ATTR_INVALID_CODEPAGE";
	public static final String ERR_TAG_ATTR_INVALID_NUMERICAL_VALUE = "ERR_TAG_ATTR_INVALID_NUMERICAL_VALUE";
	public static final String ERR_TAG_ATTR_INVALID_VALUE_FOR_DATA_TYPE = "ERR_TAG_ATTR_INVALID_VALUE_FOR_DATA_TYPE";
	public static final String ERR_TAG_ATTR_LOWER_GREATER_THAN_UPPER = "ERR_TAG_ATTR_LOWER_GREATER_THAN_UPPER";
	public static final String ERR_IMPORT_RESULT_TYPE_INCORRECT = "ERR_IMPORT_RESULT_TYPE_INCORRECT";
	public static final String ERR_PROJECT_DOES_NOT_EXIST = "ERR_PROJECT_DOES_NOT_EXIST";
	public static final String ERR_INCORRECT_IMPORT_RESULT = "ERR_INCORRECT_IMPORT_RESULT";
	public static final String ERR_JAVA_CLASS_REWRITE = "ERR_JAVA_CLASS_REWRITE";
	public static final String ERR_VALUE_IS_NULL = "ERR_VALUE_IS_NULL";
	public static final String ERR_INVALID_WRITE_PROPERTY = "ERR_INVALID_WRITE_PROPERTY";
	public static final String ERR_INVALID_DATA_TYPE = "ERR_INVALID_DATA_TYPE";
	
	public static final String ERR_CONNECTOR_PROJECT_DOES_NOT_EXIST = "ERR_CONNECTOR_PROJECT_DOES_NOT_EXIST";
	public static final String ERR_CONNECTOR_MODULE_DOES_NOT_EXIST = "ERR_CONNECTOR_MODULE_DOES_NOT_EXIST";
	public static final String ERR_INTERFACE_NAME_EQUALS_BINDING_NAME = "ERR_INTERFACE_NAME_EQUALS_BINDING_NAME";
	
	
	public static final String DISP_MSG_COBOL_DATA_BINDING_GROUP_NAME = "DISP_MSG_COBOL_DATA_BINDING_GROUP_NAME";
	public static final String DISP_MSG_COBOL_DATA_BINDING_GROUP_DISPLAY_NAME = "DISP_MSG_COBOL_DATA_BINDING_GROUP_DISPLAY_NAME";
	public static final String DISP_MSG_COBOL_DATA_BINDING_GROUP_DESC = "DISP_MSG_COBOL_DATA_BINDING_GROUP_DESC";
	
	
	public static final String DISP_MSG_GENERATION_STYLE_PROP_NAME = "DISP_MSG_GENERATION_STYLE_PROP_NAME";
	public static final String DISP_MSG_GENERATION_STYLE_PROP_DISPLAY_NAME = "DISP_MSG_GENERATION_STYLE_PROP_DISPLAY_NAME";
	public static final String DISP_MSG_GENERATION_STYLE_PROP_DESC = "DISP_MSG_GENERATION_STYLE_PROP_DESC";
	public static final String DISP_MSG_DEFAULT = "DISP_MSG_DEFAULT";
	public static final String DISP_MSG_SHORTEN_NAMES = "DISP_MSG_SHORTEN_NAMES";
	public static final String DISP_MSG_PRESERVE_CASE = "DISP_MSG_PRESERVE_CASE";
	
	
	
	public static final String DISP_MSG_C_DATA_BINDING_GROUP_NAME = "DISP_MSG_C_DATA_BINDING_GROUP_NAME";
	public static final String DISP_MSG_C_DATA_BINDING_GROUP_DISPLAY_NAME = "DISP_MSG_C_DATA_BINDING_GROUP_DISPLAY_NAME";
	public static final String DISP_MSG_C_DATA_BINDING_GROUP_DESC = "DISP_MSG_C_DATA_BINDING_GROUP_DESC";

	
	
	
	public static final String DISP_MSG_COBOL_MPO_DATA_BINDING_GROUP_NAME = "DISP_MSG_COBOL_MPO_DATA_BINDING_GROUP_NAME";
	public static final String DISP_MSG_COBOL_MPO_DATA_BINDING_GROUP_DISPLAY_NAME = "DISP_MSG_COBOL_MPO_DATA_BINDING_GROUP_DISPLAY_NAME";
	public static final String DISP_MSG_COBOL_MPO_DATA_BINDING_GROUP_DESC = "DISP_MSG_COBOL_MPO_DATA_BINDING_GROUP_DESC";
	
	
	
	
	public static final String DISP_MSG_COBOL_MPO_DATA_BINDING_CHILD_GROUP_NAME = "DISP_MSG_COBOL_MPO_DATA_BINDING_CHILD_GROUP_NAME";
	public static final String DISP_MSG_COBOL_MPO_DATA_BINDING_CHILD_GROUP_DISPLAY_NAME = "DISP_MSG_COBOL_MPO_DATA_BINDING_CHILD_GROUP_DISPLAY_NAME";
	public static final String DISP_MSG_COBOL_MPO_DATA_BINDING_CHILD_GROUP_DESC = "DISP_MSG_COBOL_MPO_DATA_BINDING_CHILD_GROUP_DESC";
	
	
	
	public static final String DISP_MSG_C_MPO_DATA_BINDING_GROUP_NAME = "DISP_MSG_C_MPO_DATA_BINDING_GROUP_NAME";
	public static final String DISP_MSG_C_MPO_DATA_BINDING_GROUP_DISPLAY_NAME = "DISP_MSG_C_MPO_DATA_BINDING_GROUP_DISPLAY_NAME";
	public static final String DISP_MSG_C_MPO_DATA_BINDING_GROUP_DESC = "DISP_MSG_C_MPO_DATA_BINDING_GROUP_DESC";
	
	
	
	
	public static final String DISP_MSG_C_MPO_DATA_BINDING_CHILD_GROUP_NAME = "DISP_MSG_C_MPO_DATA_BINDING_CHILD_GROUP_NAME";
	public static final String DISP_MSG_C_MPO_DATA_BINDING_CHILD_GROUP_DISPLAY_NAME = "DISP_MSG_C_MPO_DATA_BINDING_CHILD_GROUP_DISPLAY_NAME";
	public static final String DISP_MSG_C_MPO_DATA_BINDING_CHILD_GROUP_DESC = "DISP_MSG_C_MPO_DATA_BINDING_CHILD_GROUP_DESC";
	
	
	
	public static final String DISP_MSG_PROJECT_NAME = "DISP_MSG_PROJECT_NAME";
	public static final String DISP_MSG_PACKAGE_NAME = "DISP_MSG_PACKAGE_NAME";
	public static final String DISP_MSG_CLASS_NAME = "DISP_MSG_CLASS_NAME";
	public static final String DISP_MSG_DATA_BINDING_NAME = "DISP_MSG_DATA_BINDING_NAME";
	
	public static final String DISP_PROG_MSG_GENERATING_FILE = "DISP_PROG_MSG_GENERATING_FILE";
	public static final String DISP_PROG_MSG_GENERATING_CLASS = "DISP_PROG_MSG_GENERATING_CLASS";
	public static final String DISP_PROG_MSG_PROCESS_META_DATA = "DISP_PROG_MSG_PROCESS_META_DATA";
	public static final String DISP_PROG_MSG_CREATE_OUTBOUND_INTERFACE_DEFINITION = "DISP_PROG_MSG_CREATE_OUTBOUND_INTERFACE_DEFINITION";
	
	/**
	 * Unlike the other constants, this is a qualified name, not a bundle key, and is not passed to
	 * getString in this class.
	 */
	public static final String J2CANNOTATION_WRW_QNAME = "com/ibm/adapter/j2c/codegen:J2CAnnotationWriter"; 
	
	
	
	public static final String PROJECT_PROPERTY_DISPLAY_NAME = "PROJECT_PROPERTY_DISPLAY_NAME";
	public static final String PROJECT_PROPERTY_DESCRIPTION = "PROJECT_PROPERTY_DESCRIPTION";
	
	/**
	 * From here on, the value differs from the constant name by an inserted "_PROPERTY", and the
	 * bundle must contain the value, not the name.
	 */
	public static final String PACKAGE_NAME_DISPLAY_NAME = "PACKAGE_NAME_PROPERTY_DISPLAY_NAME";
	public static final String PACKAGE_NAME_DESCRIPTION = "PACKAGE_NAME_PROPERTY_DESCRIPTION";
	
	public static final String INTERFACE_NAME_DISPLAY_NAME = "INTERFACE_NAME_PROPERTY_DISPLAY_NAME";
	public static final String INTERFACE_NAME_DESCRIPTION = "INTERFACE_NAME_PROPERTY_DESCRIPTION";
	
	public static final String BINDING_NAME_DISPLAY_NAME = "BINDING_NAME_PROPERTY_DISPLAY_NAME";
	public static final String BINDING_NAME_DESCRIPTION = "BINDING_NAME_PROPERTY_DESCRIPTION";
	
	public static final String OVERWRITE_EXISTING_CLASS_DISPLAY_NAME = "OVERWRITE_EXISTING_CLASS_PROPERTY_DISPLAY_NAME";
	public static final String OVERWRITE_EXISTING_CLASS_DESCRIPTION = "OVERWRITE_EXISTING_CLASS_PROPERTY_DESCRIPTION";
	
	public static final String GENERATE_COMMAND_BEAN_OVERALL_GROUP_DISPLAY_NAME = "GENERATE_COMMAND_BEAN_OVERALL_GROUP_DISPLAY_NAME";
	public static final String GENERATE_COMMAND_BEAN_OVERALL_GROUP_DESCRIPTION = "GENERATE_COMMAND_BEAN_OVERALL_GROUP_DESCRIPTION";
	public static final String GENERATE_COMMAND_BEAN_GROUP_DISPLAY_NAME = "GENERATE_COMMAND_BEAN_GROUP_DISPLAY_NAME";
	public static final String GENERATE_COMMAND_BEAN_GROUP_DESCRIPTION = "GENERATE_COMMAND_BEAN_GROUP_DESCRIPTION";
	public static final String ENABLE_GENERATE_COMMAND_BEAN_PROPERTY_DISPLAY_NAME = "ENABLE_GENERATE_COMMAND_BEAN_PROPERTY_DISPLAY_NAME";
	public static final String ENABLE_GENERATE_COMMAND_BEAN_PROPERTY_DESCRIPTION = "ENABLE_GENERATE_COMMAND_BEAN_PROPERTY_DESCRIPTION";
	
	
	
	
	public static final String COMMAND_BEAN_PROPERTY_DISPLAY_NAME = "COMMAND_BEAN_PROPERTY_DISPLAY_NAME";
	public static final String COMMAND_BEAN_PROPERTY_DESCRIPTION = "COMMAND_BEAN_PROPERTY_DESCRIPTION";
	
	
	public static final String COMMAND_BEAN_INPUT_DISPLAY_NAME = "COMMAND_BEAN_INPUT_DISPLAY_NAME";
	public static final String COMMAND_BEAN_INPUT_DESCRIPTION = "COMMAND_BEAN_INPUT_DESCRIPTION";
	
	public static final String COMMAND_BEAN_OUTPUT_DISPLAY_NAME = "COMMAND_BEAN_OUTPUT_DISPLAY_NAME";
	public static final String COMMAND_BEAN_OUTPUT_DESCRIPTION = "COMMAND_BEAN_OUTPUT_DESCRIPTION";
	
	public static final String COMMAND_BEAN_METHOD_NAME_DESCRIPTION = "COMMAND_BEAN_METHOD_NAME_DESCRIPTION";
	
	
	
	/**
	 * Private so that instance() is the only way in; the bundle is static, so every construction
	 * overwrites it for all callers.
	 */
	private MessageResource()
	{
		
		try
		{
			// Uses the default locale at the time of first construction; a later change of default
			// locale is not picked up because the instance is cached.
			bundle = ResourceBundle.getBundle("com.ibm.adapter.j2c.codegen.MessageResourceBundle",
			Locale.getDefault());
		}
		catch (MissingResourceException e)
		{
			// A missing bundle is tolerated here, but only the single-argument getString checks
			// for it; the formatting overloads then fail with a NullPointerException.
			bundle = null;
		}

	}
	
	
	/**
	 * <p>Used to return a message string.</p>
	 * @param key to the message string in resource bundle
	 * @return the message string
	 */
	public final String getString(String key)
	{
		try
		{
			// Without a bundle the raw key is returned, so callers still get a non-null,
			// recognizable string.
			return bundle != null ? bundle.getString(key) : key;
		}
		catch (MissingResourceException e)
		{
			// A key missing from a loaded bundle shows as the key wrapped in exclamation marks,
			// e.g. "FOO" gives "!FOO!", which makes absent translations visible in the UI.
			return new StringBuffer(String.valueOf('!')).append(key).append('!').toString();
		}

	}
	
	/**
	 * <p>Used to return formatted message string.</p>
	 * @param key a key by which a msg is located in Message bundle
	 * @param arg an array of objects for replacement into msg
	 * @return the message string
	 */
	public final String getString(String key, Object[] arg) {
		// This lookup is outside the try, so a missing key throws MissingResourceException to the
		// caller rather than returning the "!key!" form, and a null bundle throws
		// NullPointerException.
		String basemsgfmt = bundle.getString(key);
		try{
			// MessageFormat rules apply: placeholders are {0}, {1}, ..., and a single quote starts
			// a quoted section, so literal apostrophes in bundle text must be doubled.
			MessageFormat msgfmt = new MessageFormat(basemsgfmt);
			return msgfmt.format(arg);
		}catch(IllegalArgumentException e){
			// A malformed pattern falls back to the unformatted text, so the placeholders appear
			// literally rather than the call failing.
			return basemsgfmt;
		}
	}
	
	
	/**
	 * <p>Used to return formatted message string.</p>
	 * @param key a key by which a msg is located in Message bundle
	 * @param arg1 object for relacement into msg
	 * @return the message string
	 */
	public final String getString(String key, String arg1)
	{
		// A null argument skips formatting entirely and returns the raw pattern, placeholders
		// included, through the lookup that tolerates missing keys.
		if(arg1!=null)
		{
			Object[] msgobj = new Object[1];
			msgobj[0]= arg1;
			return getString(key, msgobj);
		}
		return getString(key);
	} 
	
	/**
	 * <p>Used to return formatted message string.</p>
	 * @param key a key by which a msg is located in Message bundle
	 * @param arg1 object for replacement into msg
	 * @param arg2 sencond for positional replacement into msg
	 * @return the message string
	 */
	public final String getString(String key, String arg1, String arg2)
	{
		// If either argument is null, no substitution happens at all, not even for the non-null
		// one.
		if(arg1!=null && arg2!=null)
		{
			Object[] msgobj = new Object[2];
			msgobj[0]= arg1;
			msgobj[1]= arg2;
			return getString(key, msgobj);
		}
		return getString(key);
	} 
	
	/**
	 * <p>Used to return formatted message string.</p>
	 * @param key a key by which a msg is located in Message bundle
	 * @param arg1 object for relacement into msg
	 * @param arg2 sencond for positional replacement into msg
	 * @param arg3 third for positional replecement into msg
	 * @return the message string
	 */
	public final String getString(String key, String arg1, String arg2, String arg3)
	{
		// All three arguments must be non-null for any placeholder to be filled.
		if(arg1!=null && arg2!=null && arg3!=null)
		{
			Object[] msgobj = new Object[3];
			msgobj[0]= arg1;
			msgobj[1]= arg2;
			msgobj[2]= arg3;
			return getString(key, msgobj);
		}
		return getString(key);
	} 
	
		
	/**
	 * <p>Used to return formatted message string.</p>
	 * @param key a key by which a msg is located in Message bundle
	 * @param arg1 object for relacement into msg
	 * @param arg2 sencond for positional replacement into msg
	 * @param arg3 third for positional replecement into msg
	 * @param arg4 fourth for positional replacement into msg
	 * @return the message string
	 */
	public final String getString(String key, String arg1, String arg2, String arg3, String arg4)
	{
		// All four arguments must be non-null for any placeholder to be filled; otherwise the
		// unformatted message is returned.
		if(arg1!=null && arg2!=null && arg3!=null && arg4!=null)
		{
			Object[] msgobj = new Object[4];
			msgobj[0]= arg1;
			msgobj[1]= arg2;
			msgobj[2]= arg3;
			msgobj[3]= arg4;
			return getString(key, msgobj);
		}
		return getString(key);
	} 
	
	

	/**
	 * <p>
	 * Returns the Message Resource instance (global).
	 * </p>
	 * @return the Message Resource instance (global)
	 */
	public static MessageResource instance() {
		// Lazy and unsynchronized; see globalInstance.
		if (globalInstance == null )
			globalInstance = new MessageResource();
		return globalInstance;
	}
}
