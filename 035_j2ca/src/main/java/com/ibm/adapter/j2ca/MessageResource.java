/*
 * Looks up message text by key in a resource bundle loaded for the default locale and fills
 * numbered placeholders with MessageFormat. instance() lazily creates one shared object whose
 * constructor loads the bundle into a static field, so every lookup goes through that object. The
 * one- to four-argument getString overloads pack their strings into an array for the array
 * overload, or fall back to the plain key lookup when any argument is null. The plain lookup
 * answers with the key itself when no bundle loaded, and with the key between exclamation marks
 * when the bundle lacks it.
 */
package com.ibm.adapter.j2ca;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *  this class is responsible for obtaining messages from the message resource bundle
 */
public class MessageResource {

	/**
	* an message identifier
	*/
	public static final String MSG_ERROR__CS_NOT_ALLOWED = "MSG_ERROR__CS_NOT_ALLOWED";
	
	/**
	* an message identifier
	*/
	public static final String MSG_ERROR__DA_EXISTS_FOR_RA = "MSG_ERROR__DA_EXISTS_FOR_RA";

    /**
    * an message identifier
    */
    public static final String MSG_ERROR__INVALID_CS = "MSG_ERROR__INVALID_CS";

    /**
    * an message identifier
    */
    public static final String MSG_ERROR__INVALID_IS = "MSG_ERROR__INVALID_CS";
    
    /**
    * an message identifier
    */
    public static final String MSG_ERROR__INVALID_MCF = "MSG_ERROR__INVALID_MCF";
    
    
	/**
	* an message identifier
	*/
	public static final String MSG_ERROR__IS_NOT_ALLOWED = MSG_ERROR__CS_NOT_ALLOWED;
    
    /**
    * an message identifier
    */
    public static final String MSG_ERROR__MCF_NOT_ALLOWED = "MSG_ERROR__MCF_NOT_ALLOWED";
	

    /**
    * an message identifier
    */
    public static final String MSG_ERROR__METHOD_ADD_FAIL = "MSG_ERROR__METHOD_ADD_FAIL";

    /**
    * an message identifier
    */
    public static final String MSG_ERROR__RA_CANT_BE_FOUND = "MSG_ERROR__RA_CANT_BE_FOUND";
    
    /**
    * an message identifier
    */
    public static final String MSG_ERROR__RA_TYPE_NOT_FOUND = "MSG_ERROR__RA_TYPE_NOT_FOUND";

    /**
    * an message identifier
    */
    public static final String MSG_ERROR__RA_CLASSPATH = "MSG_ERROR__RA_CLASSPATH";

    /**
    * an message identifier
    */
    public static final String MSG_ERROR__RA_PROPS = "MSG_ERROR__RA_PROPS";
    
	/**
	* an message identifier
	*/
	public static final String MSG_ERROR__RA_CANT_BE_MOD = "MSG_ERROR__RA_CANT_BE_MOD";
	
    /**
    * an message identifier
    */
    public static final String MSG_ERROR__REGISTRY_TIMEOUT = "MSG_ERROR__REGISTRY_TIMEOUT";
    
    /**
     * an message identifier
     */
     public static final String MSG_ERROR_CYCLE_IN_CLASSPATH = "MSG_ERROR_CYCLE_IN_CLASSPATH";
     
     /**
      * an message identifier
      */
      public static final String MSG_ERROR__INVALID_RA_BEAN = "MSG_ERROR__INVALID_RA_BEAN";
      
      /**
       * an message identifier
       */
       public static final String MSG_ERROR__RA_BEAN_NOT_ALLOWED = "MSG_ERROR__RA_BEAN_NOT_ALLOWED";
       
       /**
        * an message identifier
        */
        public static final String MSG_ERROR__MUST_HAVE_INPUT = "MSG_ERROR__MUST_HAVE_INPUT";
        
        /**
         * an message identifier
         */
         public static final String MSG_ERROR__MUST_HAVE_OUTPUT = "MSG_ERROR__MUST_HAVE_OUTPUT";
         
         /**
          * an message identifier
          */
          public static final String MSG_ERROR__ONLY_ONE_OUTPUT_ALLOWED = "MSG_ERROR__ONLY_ONE_OUTPUT_ALLOWED";

          /**
           * an message identifier
           */
           public static final String MSG_ERROR__ONLY_ONE_INPUT_ALLOWED = "MSG_ERROR__ONLY_ONE_INPUT_ALLOWED";

	/**
	 * Created on the first instance() call and reused afterwards.
	 */
	private static MessageResource global_ = null;
	private static ResourceBundle res_ = null;

	public static MessageResource instance()
	{
		if (global_ == null)
			global_ = new MessageResource();
		return global_;
	}
	
	/*
	*  private constructor
	*/
	private MessageResource() {
		//  get the base RA message category
		try {
			// Resolved once against the default locale at construction; a later change of default
			// locale leaves the loaded bundle in place.
			res_ = ResourceBundle.getBundle("com.ibm.adapter.j2ca.MessageResourceBundle", Locale.getDefault());
		} catch (MissingResourceException mre) {
			res_ = null;
		}
	}

	/**
	 * Example: for key X with no bundle the result is X; with a bundle lacking X it is !X!.
	 */
	public final String getString(String key) {
		try {
			return (res_ != null) ? res_.getString(key) : key;
		} catch (MissingResourceException mre) {
			return new StringBuffer().append('!').append(key).append('!').toString();
		}
	}

	public final String getString(String key, Object[] arg) {
		MessageFormat msgfmt;
		// This lookup sits outside the try, so it needs the bundle loaded and holding the key; a
		// missing key raises MissingResourceException to the caller.
		String basemsgfmt = res_.getString(key);
		try {
			msgfmt = new MessageFormat(basemsgfmt);
			// Example: pattern Adapter {0} not found with arguments {R1} yields Adapter R1 not
			// found.
			return msgfmt.format(arg);
		} catch (IllegalArgumentException iae) {
			// A malformed pattern or an argument that does not fit a format element yields the raw
			// pattern, placeholders unfilled.
			return basemsgfmt;
		}
	}

	public final String getString(String key, String arg1) {
		// With a null argument the plain lookup result is returned, so a found pattern keeps {0}
		// as written.
		if (arg1 != null) {
			Object[] msgobj = new Object[1];
			msgobj[0] = arg1;
			return getString(key, msgobj);
		} else {
			return getString(key);
		}

	}

	public final String getString(String key, String arg1, String arg2) {
		// One null argument is enough to skip substitution for all of them, the non-null ones
		// included.
		if ((arg1 != null) && (arg2 != null)) {
			Object[] msgobj = new Object[2];
			msgobj[0] = arg1;
			msgobj[1] = arg2;
			return getString(key, msgobj);
		} else {
			return getString(key);
		}
	}

	public final String getString(String key, String arg1, String arg2, String arg3) {
		if ((arg1 != null) && (arg2 != null) && (arg3 != null)) {
			Object[] msgobj = new Object[3];
			msgobj[0] = arg1;
			msgobj[1] = arg2;
			msgobj[2] = arg3;
			return getString(key, msgobj);
		} else {
			return getString(key);
		}
	}

	public final String getString(String key, String arg1, String arg2, String arg3, String arg4) {
		if ((arg1 != null) && (arg2 != null) && (arg3 != null) && (arg4 != null)) {
			Object[] msgobj = new Object[4];
			msgobj[0] = arg1;
			msgobj[1] = arg2;
			msgobj[2] = arg3;
			msgobj[3] = arg4;
			return getString(key, msgobj);
		} else {
			return getString(key);
		}
	}
}
