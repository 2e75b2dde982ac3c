package com.ibm.etools.ctc.binding.eis;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class is a central point for access to externalized strings. 
 * see {@link #instance()}
 * 
 * Create (at most once) and obtain a reference to the 
 * EISMessageResource instance via {@link #instance()}
 * and perform operations on the instance as needed. 
 * <p>
 * Externalized strings may be accessed using {@link #getString(String)}
 * (or the variants {@link #getString(String, String)}, 
 * {@link #getString(String, String, String)}, 
 * {@link #getString(String, String, String, String)} or
 * {@link #getString(String, String, String, String, String)}),
 * with string constants found in this class which map to keys in the property files.
 * <p>
 * If runtime parameter replacement is needed, MessageFormat
 * details may be found in the MessageFormat javadoc.
 * 
 * @see com.ibm.etools.ctc.binding.eis.EISMessageResource#instance
 * @see java.text.MessageFormat
 */
public class EISMessageResource
{
    /**
     * Shared by every caller through the single instance; it is set when that instance is
     * constructed and stays null if the bundle is missing.
     */
    private static ResourceBundle res_ = null; //$NON-NLS-1$
    private static EISMessageResource global_ = null;

    public static final String ERR_METHOD_NOT_SUPPORTED = "ERR_METHOD_NOT_SUPPORTED";
    public static final String ERR_INITIALIZATION_REQUIRED = "ERR_INITIALIZATION_REQUIRED";
    public static final String ERR_NO_OPERATIONS_SELECTED_ON_PORT_TYPE = "ERR_NO_OPERATIONS_SELECTED_ON_PORT_TYPE";

    public static final String EIS_WSIF_IMPORT_CONFIG_DESCRIPTION = "EIS_WSIF_IMPORT_CONFIG_DESCRIPTION";
    public static final String EIS_WSIF_IMPORT_CONFIG_DISPLAY_NAME = "EIS_WSIF_IMPORT_CONFIG_DISPLAY_NAME";
    public static final String EIS_WSIF_DISCOVERY_AGENT_DESCRIPTION = "EIS_WSIF_DISCOVERY_AGENT_DESCRIPTION";
    public static final String EIS_WSIF_DISCOVERY_AGENT_DISPLAY_NAME = "EIS_WSIF_DISCOVERY_AGENT_DISPLAY_NAME";
    public static final String EIS_PORT_TYPE_QUERY_STRING_DISPLAY_NAME = "EIS_PORT_TYPE_QUERY_STRING_DISPLAY_NAME";
    public static final String EIS_PORT_TYPE_QUERY_STRING_DESCRIPTION = "EIS_PORT_TYPE_QUERY_STRING_DESCRIPTION";
    public static final String EIS_PORT_TYPE_QUERY_DISPLAY_NAME = "EIS_PORT_TYPE_QUERY_DISPLAY_NAME";
    public static final String EIS_PORT_TYPE_QUERY_DESCRIPTION = "EIS_PORT_TYPE_QUERY_DESCRIPTION";
    public static final String EIS_CONNECTION_PROPERTIES = "EIS_CONNECTION_PROPERTIES";
    public static final String EIS_QUERY_ROOT_NODE_DISPLAY_NAME = "EIS_QUERY_ROOT_NODE_DISPLAY_NAME";
    public static final String EIS_QUERY_ROOT_NODE_DESCRIPTION = "EIS_QUERY_ROOT_NODE_DESCRIPTION";
    public static final String EIS_QUERY_PORT_TYPE_NODE_DISPLAY_NAME = "EIS_QUERY_PORT_TYPE_NODE_DISPLAY_NAME";
    public static final String EIS_QUERY_PORT_TYPE_NODE_DESCRIPTION = "EIS_QUERY_PORT_TYPE_NODE_DESCRIPTION";
    public static final String EIS_QUERY_OPERATION_NODE_DISPLAY_NAME = "EIS_QUERY_OPERATION_NODE_DISPLAY_NAME";
    public static final String EIS_QUERY_OPERATION_NODE_DESCRIPTION = "EIS_QUERY_OPERATION_NODE_DESCRIPTION";
    
    
    // the constructor is private. use instance() instead.
    private EISMessageResource() 
    {
    	// A missing bundle is not an error here: res_ stays null and every lookup then returns its
    	// key unchanged.
    	try
    	{
            res_ = ResourceBundle.getBundle("com.ibm.etools.ctc.binding.eis.EISMessageResourceBundle", Locale.getDefault()); //$NON-NLS-1$
    	}
    	catch (MissingResourceException mres)
    	{
   			res_ = null;
    	}    
    }

    /**
     * Use getString(String key) if no replacement arguments are needed.
     * otherwise use the variations with arguments.
     */
    public final String getString(String key) 
    {
    	try
    	{
    		// Without a bundle the bare key is returned. A key that is missing from an existing
    		// bundle is instead wrapped as "!KEY!" so the gap is visible in the UI.
    		return (res_ != null) ? res_.getString(key) : key; 
    	}
    	catch (MissingResourceException mres)
    	{
   			return '!' + key + '!';
    	}
    }
    
    /**
     * Formats the message for the key with the given arguments.
     * If formatting fails, the unformatted message is returned.
     */
    public final String getString(String key, Object[] arg)
    {
        String basemsgfmt = getString(key);
        
        // A malformed pattern makes MessageFormat throw IllegalArgumentException, and the
        // unformatted message is returned rather than propagating the error.
        try
        {
            MessageFormat msgfmt = new MessageFormat(basemsgfmt);
            return msgfmt.format(arg);
        }
        catch (IllegalArgumentException iae)
        {
            return basemsgfmt;
        }
    }
    
    /**
     * A null argument skips formatting altogether, so any "{0}" placeholder appears literally in
     * the result.
     */
    public final String getString(String key, String arg1)
    {
        // delegate to the version above
        if (arg1 != null)
        {
            Object[] msgobj = new Object[1];
            msgobj[0] = arg1;
            return getString(key, msgobj);
        }
        else
        {
            return getString(key);
        }
    }
    
    
    /**
     * Formatting happens only when both arguments are non-null; otherwise the raw pattern is
     * returned with its placeholders intact.
     */
    public final String getString(String key, String arg1, String arg2)
    {
        // delegate to the version above
        if ((arg1 != null) && (arg2 != null))
        {
            Object[] msgobj = new Object[2];
            msgobj[0] = arg1;
            msgobj[1] = arg2;
            return getString(key, msgobj);
        }
        else
            return getString(key);
    }
    

    /**
     * All three arguments must be non-null; otherwise no substitution is done.
     */
    public final String getString(String key, String arg1, String arg2,
    								String arg3)
    {
        // delegate to the version above
        if ((arg1 != null) && (arg2 != null) && (arg3 != null))
        {
            Object[] msgobj = new Object[3];
            msgobj[0] = arg1;
            msgobj[1] = arg2;
            msgobj[2] = arg3;
            return getString(key, msgobj);
        }
        else
    	{
            return getString(key);
    	}
    }
 

    /**
     * All four arguments must be non-null; otherwise the raw pattern is returned.
     */
    public final String getString(String key, String arg1, String arg2,
    							String arg3, String arg4)
    {
        // delegate to the version above
        if ((arg1 != null) && (arg2 != null) && (arg3 != null) && (arg4 != null))
        {
            Object[] msgobj = new Object[4];
            msgobj[0] = arg1;
            msgobj[1] = arg2;
            msgobj[2] = arg3;
            msgobj[3] = arg4;
            return getString(key, msgobj);
        }
        else
    	{
            return getString(key);
    	}
    }



    /**
     * Global Instance access
     * 
     * The first call to instance() creates an instance of this class
     * that is kept as a static variable.
     * 
     * Subsequent calls to instance() return the same instance of this
     * class.
     */
    public static EISMessageResource instance()
    {
        // Lazy creation without synchronization: if two threads arrive at once, each may build an
        // instance, and the last one assigned is the one kept.
        if (global_ == null)
            global_ = new EISMessageResource();

        return global_;
    }
}
