package com.ibm.adapter.j2c.taghandlers;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Lazily created singleton that resolves message keys against the taghandlers resource bundle for
 * the default locale.
 */
public class MessageResource {
    /**
     * res_ is the loaded java.util.ResourceBundle.
     */
    private static ResourceBundle res_ = null;
    /**
     * global_ is the single instance of this class.
     */
    private static MessageResource global_ = null;
    
    public static final String ERR_ANNOTATION_GENERATOR_REGISTRY_NOT_INITIALIZED = "ERR_ANNOTATION_GENERATOR_REGISTRY_NOT_INITIALIZED"; //$NON-NLS-1$
    public static final String ERR_ANNOTATION_HANDLER_NOT_FOUND = "ERR_ANNOTATION_HANDLER_NOT_FOUND"; //$NON-NLS-1$
    public static final String ERR_METHOD_MODEL_NOT_FOUND = "ERR_METHOD_MODEL_NOT_FOUND"; //$NON-NLS-1$
    public static final String ERR_MODEL_NOT_FOUND = "ERR_MODEL_NOT_FOUND"; //$NON-NLS-1$
    public static final String DISP_INVALID_RETURN_TYPE = "DISP_INVALID_RETURN_TYPE"; //$NON-NLS-1$
    public static final String DISP_INVALID_FIELD_ARG_SPECIFIED = "DISP_INVALID_FIELD_ARG_SPECIFIED"; //$NON-NLS-1$
    public static final String DISP_INVALID_MTH_ARG_SPECIFIED = "DISP_INVALID_MTH_ARG_SPECIFIED"; //$NON-NLS-1$
    public static final String DISP_PROPERTY_NOT_SPECIFIED = "DISP_PROPERTY_NOT_SPECIFIED"; //$NON-NLS-1$
    public static final String DISP_BOTH_PROPERTIES_SPECIFIED = "DISP_BOTH_PROPERTIES_SPECIFIED"; //$NON-NLS-1$
    public static final String DISP_CLASS_NOT_FOUND = "DISP_CLASS_NOT_FOUND"; //$NON-NLS-1$
    public static final String DISP_PARENT_TAG_NOT_FOUND = "DISP_PARENT_TAG_NOT_FOUND"; //$NON-NLS-1$
    
    public static final String DISP_INVALID_COMMAND_STYLE_GENERATION = "DISP_INVALID_COMMAND_STYLE_GENERATION"; //$NON-NLS-1$

    
    /**
     * The constructor loads the resource bundle into the res_
     * private static variable.
     */
    private MessageResource() 
    {
       try {
        // The bundle is loaded once per singleton, so a change to the default locale later on has
        // no effect.
        res_ = ResourceBundle.getBundle("com.ibm.adapter.j2c.taghandlers.MessageResourceBundle", Locale.getDefault());
        }
       catch (MissingResourceException e) {
         // Nothing to do here. The getString() method will return the key
         // if any problems occur.
         res_ = null;
      }
    }

     /**
      * The getString(String) method retrieves a string from the ResourceBundle
      * that was specified by the given key. If no bundle is loaded, the key is
      * returned; if the key is missing, the key enclosed in '!' is returned.
      * 
      * @param key
      * @return the resolved string
      */
    public final String getString(String key)
    {
      String returnValue;

      try {

        returnValue = (res_ != null) ? res_.getString(key) : key;
      }
      catch (MissingResourceException e) {
        // Return the key enclosed in '!' so that it is evident that the string was
        // not substituted.
        returnValue = new StringBuffer().append('!').append(key).append('!')
            .toString();
      }

      return returnValue;
    }

    /**
     * The getString(String, Object[]) method retrieves a message string from
     * the ResourceBundle, making the multiple replacements with the objects
     * provided in the args parameter.
     * 
     * @param key
     * @param args
     * @return the formatted message
     */
    public final String getString(String key, Object[] args) 
    {
    	// Unlike getString(String), this overload does not check for a missing bundle: a null
    	// bundle gives a NullPointerException, and a missing key throws MissingResourceException
    	// to the caller.
    	String basemsgfmt = res_.getString(key);
		try {
			// Values are substituted by MessageFormat, so with the pattern "Class {0} not found"
			// and args {"Foo"} the result is "Class Foo not found".
			MessageFormat msgfmt = new MessageFormat(basemsgfmt);
			return msgfmt.format(args);
		}
		catch (IllegalArgumentException iae) {
			// A pattern MessageFormat cannot parse is returned unformatted, with its placeholders
			// left in.
			return basemsgfmt;
		}
	}
    
    /**
     * The getString(String, String) method retrieves a message string from the
     * ResourceBundle, replacing {0}, with the replacement string provided in the
     * method parameters.
     * 
     * @param key
     * @param arg1
     * @return the formatted message
     */
    public final String getString(String key, String arg1) 
    {
		// A null argument skips formatting entirely, so any "{0}" in the message text is left as
		// written.
		if (arg1 != null) {
			Object[] msgobj = new Object[1];
			msgobj[0] = arg1;
			return getString(key, msgobj);
		}
		return getString(key);
	}
    
    /**
     * The getString(String, String, String) method retrieves a message string
     * from the ResourceBundle, replacing {0} and {1}, with the
     * replacement strings, respectively, provided in the method parameters.
     * 
     * @param key
     * @param arg1
     * @param arg2
     * @return the formatted message
     */
    public final String getString(String key, String arg1, String arg2) 
    {
        // Formatting happens only when every argument is non-null; if any one is null, the raw
        // message comes back unformatted.
        if (arg1 != null && arg2 != null) {
			Object[] msgobj = new Object[2];
			msgobj[0] = arg1;
			msgobj[1] = arg2;
			return getString(key, msgobj);
		}
        return getString(key);
	}

    /**
     * 
     * The getString(String, String, String, String) method retrieves a message
     * string from the ResourceBundle, replacing {0}, {1}, and {2}, with
     * the replacement strings, respectively, provided in the method parameters.
     * 
     * @param key
     * @param arg1
     * @param arg2
     * @param arg3
     * @return the formatted message
     */
    public final String getString(String key, String arg1, String arg2, String arg3) 
    {
        if (arg1 != null && arg2 != null && arg3 != null) {
			Object[] msgobj = new Object[3];
			msgobj[0] = arg1;
			msgobj[1] = arg2;
			msgobj[2] = arg3;
			return getString(key, msgobj);
		}
        return getString(key);
	}
    
    /**
     * 
     * The getString(String, String, String, String, String) method retrieves a
     * message string from the ResourceBundle, replacing {0}, {1}, {2}, and {3},
     * with the replacement strings, respectively, provided in the method
     * parameters.
     * 
     * @param key
     * @param arg1
     * @param arg2
     * @param arg3
     * @param arg4
     * @return the formatted message
     */
    public final String getString(String key, String arg1, String arg2, String arg3, String arg4) 
    {
        if (arg1 != null && arg2 != null && arg3 != null && arg4 != null) {
			Object[] msgobj = new Object[4];
			msgobj[0] = arg1;
			msgobj[1] = arg2;
			msgobj[2] = arg3;
			msgobj[3] = arg4;
			return getString(key, msgobj);
		}
        return getString(key);
	}
 
    /**
     * The instance() method provides access to the single instance of this
     * class.
     * 
     * @return the shared instance
     */
    public static MessageResource instance() 
    {
       // The check is not synchronized, so concurrent first calls can each build an instance; each
       // one loads the same bundle.
       if (global_ == null)
       {
            global_ = new MessageResource();        
       }
       return global_;
    }
 }
