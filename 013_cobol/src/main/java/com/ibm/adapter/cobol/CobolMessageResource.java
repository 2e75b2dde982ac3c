/*
 * Looks up message and property texts by key in a properties bundle for the COBOL adapter. A
 * single instance is created lazily by Instance, and its private constructor loads the bundle into
 * a static field. The plain getString returns the key itself when the bundle or key is missing, so
 * callers always get some text. The two-argument getString fills numbered placeholders with
 * MessageFormat. The public constants are the keys, and each one's value equals its own name.
 */
package com.ibm.adapter.cobol;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Utility class for looking up text for messages or resources.
 *
 */
public class CobolMessageResource
{
    /**
     * Created on the first call to Instance and reused after that.
     */
    private static CobolMessageResource instance;
    /**
     * Static and shared by all callers; it is null when the bundle could not be loaded, which
     * makes the one-argument getString return keys unchanged.
     */
    private static ResourceBundle bundle;

    /**
     * Keys for the agent property group's name, display name and description.
     */
    public static final String COBOL_AGENT_PROP_GROUP_NAME = "COBOL_AGENT_PROP_GROUP_NAME";

    public static final String COBOL_AGENT_PROP_GROUP_DISPLAY_NAME = "COBOL_AGENT_PROP_GROUP_DISPLAY_NAME";

    public static final String COBOL_AGENT_PROP_GROUP_DESC = "COBOL_AGENT_PROP_GROUP_DESC";

    /**
     * Keys for the group holding the COBOL file property; the discovery agent reads all three when
     * it builds its initialize properties.
     */
    public static final String COBOL_FILE_PROP_GROUP_NAME = "COBOL_FILE_PROP_GROUP_NAME";

    public static final String COBOL_FILE_PROP_GROUP_DISPLAY_NAME = "COBOL_FILE_PROP_GROUP_DISPLAY_NAME";

    public static final String COBOL_FILE_PROP_GROUP_DESC = "COBOL_FILE_PROP_GROUP_DESC";

    /**
     * Keys for the compile options property group, each with name, display name and description
     * variants.
     */
    public static final String COMPILE_OPTIONS_PROP_GROUP_NAME = "COMPILE_OPTIONS_PROP_GROUP_NAME";

    public static final String COMPILE_OPTIONS_PROP_GROUP_DISPLAY_NAME = "COMPILE_OPTIONS_PROP_GROUP_DISPLAY_NAME";

    public static final String COMPILE_OPTIONS_PROP_GROUP_DESC = "COMPILE_OPTIONS_PROP_GROUP_DESC";

    /**
     * Keys for the endian property group; the property keys below follow the same name, display
     * name and description pattern.
     */
    public static final String ENDIAN_PROP_GROUP_NAME = "ENDIAN_PROP_GROUP_NAME";

    public static final String ENDIAN_PROP_GROUP_DISPLAY_NAME = "ENDIAN_PROP_GROUP_DISPLAY_NAME";

    public static final String ENDIAN_PROP_GROUP_DESC = "ENDIAN_PROP_GROUP_DESC";

    /**
     * Keys for the code page property.
     */
    public static final String CODEPAGE_PROP_NAME = "CODEPAGE_PROP_NAME";

    public static final String CODEPAGE_PROP_DISPLAY_NAME = "CODEPAGE_PROP_DISPLAY_NAME";

    public static final String CODEPAGE_PROP_DESC = "CODEPAGE_PROP_DESC";

    public static final String ENDIAN_PROP_NAME = "ENDIAN_PROP_NAME";

    public static final String ENDIAN_PROP_DISPLAY_NAME = "ENDIAN_PROP_DISPLAY_NAME";

    public static final String ENDIAN_PROP_DESC = "ENDIAN_PROP_DESC";

    /**
     * Keys for the remote integer endian property.
     */
    public static final String REMOTE_INTEGER_ENDIAN_PROP_NAME = "REMOTE_INTEGER_ENDIAN_PROP_NAME";

    public static final String REMOTE_INTEGER_ENDIAN_PROP_DISPLAY_NAME = "REMOTE_INTEGER_ENDIAN_PROP_DISPLAY_NAME";

    public static final String REMOTE_INTEGER_ENDIAN_PROP_DESC = "REMOTE_INTEGER_ENDIAN_PROP_DESC";

    /**
     * Keys for the external decimal sign property.
     */
    public static final String EXTERNAL_DECIMAL_SIGN_PROP_NAME = "EXTERNAL_DECIMAL_SIGN_PROP_NAME";

    public static final String EXTERNAL_DECIMAL_SIGN_PROP_DISPLAY_NAME = "EXTERNAL_DECIMAL_SIGN_PROP_DISPLAY_NAME";

    public static final String EXTERNAL_DECIMAL_SIGN_PROP_DESC = "EXTERNAL_DECIMAL_SIGN_PROP_DESC";

    /**
     * Keys for the host code page property.
     */
    public static final String HOST_CODE_PAGE_PROP_NAME = "HOST_CODE_PAGE_PROP_NAME";

    public static final String HOST_CODE_PAGE_PROP_DISPLAY_NAME = "HOST_CODE_PAGE_PROP_DISPLAY_NAME";

    public static final String HOST_CODE_PAGE_PROP_DESC = "HOST_CODE_PAGE_PROP_DESC";

    /**
     * Keys for the floating point format property.
     */
    public static final String FLOATING_POINT_FORMAT_PROP_NAME = "FLOATING_POINT_FORMAT_PROP_NAME";

    public static final String FLOATING_POINT_FORMAT_PROP_DISPLAY_NAME = "FLOATING_POINT_FORMAT_PROP_DISPLAY_NAME";

    public static final String FLOATING_POINT_FORMAT_PROP_DESC = "FLOATING_POINT_FORMAT_PROP_DESC";
    
    /**
     * Keys for the NSYMBOL property.
     */
    public static final String NSYMBOL_PROP_NAME = "NSYMBOL_PROP_NAME";

    public static final String NSYMBOL_PROP_DISPLAY_NAME = "NSYMBOL_PROP_DISPLAY_NAME";

    public static final String NSYMBOL_PROP_DESC = "NSYMBOL_PROP_DESC";

    /**
     * Keys for the NUMPROC property.
     */
    public static final String NUMPROC_PROP_NAME = "NUMPROC_PROP_NAME";

    public static final String NUMPROC_PROP_DISPLAY_NAME = "NUMPROC_PROP_DISPLAY_NAME";

    public static final String NUMPROC_PROP_DESC = "NUMPROC_PROP_DESC";
    
    /**
     * Keys for the platform property.
     */
    public static final String PLATFORM_PROP_NAME = "PLATFORM_PROP_NAME";

    public static final String PLATFORM_PROP_DISPLAY_NAME = "PLATFORM_PROP_DISPLAY_NAME";

    public static final String PLATFORM_PROP_DESC = "PLATFORM_PROP_DESC";

    /**
     * Keys for the quote property.
     */
    public static final String QUOTE_PROP_NAME = "QUOTE_PROP_NAME";

    public static final String QUOTE_PROP_DISPLAY_NAME = "QUOTE_PROP_DISPLAY_NAME";

    public static final String QUOTE_PROP_DESC = "QUOTE_PROP_DESC";
    
    /**
     * Keys for the TRUNC property.
     */
    public static final String TRUNC_PROP_NAME = "TRUNC_PROP_NAME";

    public static final String TRUNC_PROP_DISPLAY_NAME = "TRUNC_PROP_DISPLAY_NAME";

    public static final String TRUNC_PROP_DESC = "TRUNC_PROP_DESC";

    /**
     * Keys for the XMI file property.
     */
    public static final String XMI_FILE_PROP_NAME = "XMI_FILE_PROP_NAME";

    public static final String XMI_FILE_PROP_DISPLAY_NAME = "XMI_FILE_PROP_DISPLAY_NAME";

    public static final String XMI_FILE_PROP_DESC = "XMI_FILE_PROP_DESC";

    /**
     * Keys for the COBOL file property; the discovery agent uses the name key both to create the
     * property and to look it up again in initialize.
     */
    public static final String COBOL_FILE_PROP_NAME = "COBOL_FILE_PROP_NAME";

    public static final String COBOL_FILE_PROP_DISPLAY_NAME = "COBOL_FILE_PROP_DISPLAY_NAME";

    public static final String COBOL_FILE_PROP_DESC = "COBOL_FILE_PROP_DESC";
    
    /**
     * Display name and description keys for the MPO file property; no name key is defined for it
     * here.
     */
    public static final String MPO_FILE_PROP_DISPLAY_NAME = "MPO_FILE_PROP_DISPLAY_NAME";

    public static final String MPO_FILE_PROP_DESC = "MPO_FILE_PROP_DESC";

    /**
     * Error and status message keys; several, such as INVALID_COBOL_FILE and
     * INITIALIZATION_REQUIRED, are passed by literal string elsewhere, which works because each
     * value equals its name.
     */
    public static final String ERROR_CHECKING_ACCEPT_RESULT_KIND = "ERROR_CHECKING_ACCEPT_RESULT_KIND";
    
    public static final String ERROR_SERIALIZING_MODEL = "ERROR_SERIALIZING_MODEL";
    
    public static final String ERROR_EMPTY_XMI_FILE = "ERROR_EMPTY_XMI_FILE";
    
    public static final String ERROR_GET_CODEPAGE = "ERROR_GET_CODEPAGE";
	
	public static final String ERROR_METHOD_NOT_IMPLEMENTED = "ERROR_METHOD_NOT_IMPLEMENTED";
    
    public static final String PROPERTY_INITIALIZED = "PROPERTY_INITIALIZED";
    
    public static final String FUNCTION_NOT_SUPPORTED = "FUNCTION_NOT_SUPPORTED";
    
    public static final String ERROR_WALKING_COBOL_MODEL = "ERROR_WALKING_COBOL_MODEL";
    
    public static final String ERROR_IMPORTING_COBOL_FILE = "ERROR_IMPORTING_COBOL_FILE";
    
    public static final String INVALID_COBOL_FILE = "INVALID_COBOL_FILE";
    
    public static final String INVALID_JAVA_FILE = "INVALID_JAVA_FILE";
    
    public static final String INVALID_PROPERTY_VALUE = "INVALID_PROPERTY_VALUE";
    
    public static final String INITIALIZATION_REQUIRED = "INITIALIZATION_REQUIRED";
    
    public static final String RESOURCE_ALREADY_IMPORTED = "RESOURCE_ALREADY_IMPORTED";

    public static final String TYPE_ALREADY_IMPORTED = "TYPE_ALREADY_IMPORTED";
    
    public static final String FILE_NOT_FOUND = "FILE_NOT_FOUND";
    
    /**
     * Default constructor.
     */
    private CobolMessageResource()
    {
        // The bundle is found by its base name on the class path, and the runtime chooses the
        // locale variant.
        try {
            bundle = ResourceBundle.getBundle("com.ibm.adapter.cobol.CobolMessageResource");
        } catch (MissingResourceException ex) {
            // Instead of failing, lookups fall back to returning keys when the bundle is missing.
            bundle = null;
        }
    }

    /**
     * @return the default instance of this class.
     */
    public static CobolMessageResource Instance()
    {
        // The instance is only created when first requested, so the bundle is loaded on first use.
        if (instance == null) {
            instance = new CobolMessageResource();
        }

        return instance;
    }

    /**
     * Returns the string for a bundle key, or the key itself if it cannot be found.
     * @param key
     * @return String
     */
    public String getString(String key)
    {
        try {
            // Example: with the bundle missing, getString("INVALID_COBOL_FILE") returns
            // "INVALID_COBOL_FILE".
            return (bundle != null) ? bundle.getString(key) : key;
        } catch (MissingResourceException ex) {
            // A key missing from a loaded bundle returns the key as well.
            return key;
        }
    }

    /**
     * Returns the string for a bundle key. An array of arguments may be provided to substitute variables
     * within the final string.
     * @param key
     * @param arg
     * @return The value of the key converted into a string
     */
    public final String getString(String key, Object [] arg)
    {
        // The bundle text is used as a MessageFormat pattern.
        String basemsgfmt = bundle.getString(key);

        try {
            MessageFormat msgfmt = new MessageFormat(basemsgfmt);
            // Example: the pattern "File {0} not found" with arguments {"a.cbl"} gives "File a.cbl
            // not found".
            return msgfmt.format(arg);
        } catch (IllegalArgumentException exc) {
            // When the pattern or the arguments make MessageFormat throw IllegalArgumentException,
            // the raw bundle text is returned unformatted.
            return basemsgfmt;
        }
    }
    

}
