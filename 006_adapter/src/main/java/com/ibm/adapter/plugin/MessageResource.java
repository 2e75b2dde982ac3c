package com.ibm.adapter.plugin;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Lazily created singleton that looks up messages in the MessageResourceBundle for the default
 * locale.
 */
public class MessageResource {
	// Instance Information
	private static final String copyright = "Licensed Material - Property of Example Vendor "
		+ " 5724-I66 (C) Copyright Example Vendor 2005 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	// Messages resources
	private static ResourceBundle res_ = null;
	private static MessageResource global_ = null;
	
	//~ Internationalized Strings ---------------------------
	
	//Message resource keys constants:
	public static final String MSG_ERROR__COULD_NOT_LOAD_CLASS_FILE = "MSG_ERROR__COULD_NOT_LOAD_CLASS_FILE"; //$NON-NLS-1$
	public static final String MSG_ERROR__COULD_NOT_LOCATE_MATCHING_DA = "MSG_ERROR__COULD_NOT_LOCATE_MATCHING_DA"; //$NON-NLS-1$
	public static final String MSG_ERROR__DA_NOT_IN_REG = "MSG_ERROR__DA_NOT_IN_REG"; //$NON-NLS-1$
	public static final String MSG_ERROR__SESSION_NULL = "MSG_ERROR__SESSION_NULL"; //$NON-NLS-1$
	public static final String MSG_ERROR__SESSION_ITER_NOT_SUPPORTED = "MSG_ERROR__SESSION_ITER_NOT_SUPPORTED"; //$NON-NLS-1$
	public static final String MSG_ERROR__IC_NOT_FOUND = "MSG_ERROR__IC_NOT_FOUND"; //$NON-NLS-1$
	public static final String MSG_ERROR__WRW_NOT_FOUND = "MSG_ERROR__WRW_NOT_FOUND"; //$NON-NLS-1$
	public static final String MSG_ERROR__WRW_NOT_MATCHED = "MSG_ERROR__WRW_NOT_MATCHED"; //$NON-NLS-1$
	public static final String MSG_ERROR__RA_PROPS = "MSG_ERROR__RA_PROPS"; //$NON-NLS-1$
	public static final String MSG_ERROR__RA_TYPE_NOT_FOUND = "MSG_ERROR__RA_TYPE_NOT_FOUND"; //$NON-NLS-1$
	public static final String MSG_ERROR__RA_CLASSPATH = "MSG_ERROR__RA_CLASSPATH"; //$NON-NLS-1$
	public static final String MSG_ERROR__ITER_EMPTY = "MSG_ERROR__ITER_EMPTY"; //$NON-NLS-1$
	public static final String MSG_ERROR__NODE_LIST_INVALID = "MSG_ERROR__NODE_LIST_INVALID"; //$NON-NLS-1$
	public static final String MSG_ERROR__DA_EXISTS_FOR_RA = "MSG_ERROR__DA_EXISTS_FOR_RA"; //$NON-NLS-1$
	public static final String MSG_ERROR__RA_CANT_BE_MOD = "MSG_ERROR__RA_CANT_BE_MOD"; //$NON-NLS-1$
	public static final String MSG_ERROR__RA_CANT_BE_FOUND = "MSG_ERROR__RA_CANT_BE_FOUND"; //$NON-NLS-1$
	public static final String MSG_ERROR__METHOD_ADD_FAIL = "MSG_ERROR__METHOD_ADD_FAIL"; //$NON-NLS-1$	
	public static final String MSG_ERROR__INVALID_MCF = "MSG_ERROR__INVALID_MCF"; //$NON-NLS-1$
	public static final String MSG_ERROR__MCF_NOT_ALLOWED = "MSG_ERROR__MCF_NOT_ALLOWED"; //$NON-NLS-1$
	public static final String MSG_ERROR__INVALID_CS = "MSG_ERROR__INVALID_CS"; //$NON-NLS-1$
	public static final String MSG_ERROR__CS_NOT_ALLOWED = "MSG_ERROR__CS_NOT_ALLOWED"; //$NON-NLS-1$	
	public static final String MSG_ERROR__INVALID_IS = "MSG_ERROR__INVALID_CS"; //$NON-NLS-1$
	public static final String MSG_ERROR__IS_NOT_ALLOWED = "MSG_ERROR__CS_NOT_ALLOWED"; //$NON-NLS-1$

	public static final String MSG_ERROR__INVALID_INPUT__QNAME__NULL = "MSG_ERROR__INVALID_INPUT__QNAME__NULL"; //$NON-NLS-1$
	public static final String MSG_ERROR__INVALID_INPUT__QNAME_NAMESPACE_URI__EMPTY = "MSG_ERROR__INVALID_INPUT__QNAME_NAMESPACE_URI__EMPTY"; //$NON-NLS-1$
	public static final String MSG_ERROR__INVALID_INPUT__QNAME_LOCAL_PART__EMPTY = "MSG_ERROR__INVALID_INPUT__QNAME_LOCAL_PART__EMPTY"; //$NON-NLS-1$

	public static final String MSG_ERROR__DISCOVERY_AGENT__ALREADY_REGISTERED = "MSG_ERROR__DISCOVERY_AGENT__ALREADY_REGISTERED"; //$NON-NLS-1$
	public static final String MSG_ERROR__WORKSPACE_RESOURCE_WRITER__ALREADY_REGISTERED = "MSG_ERROR__WORKSPACE_RESOURCE_WRITER__ALREADY_REGISTERED"; //$NON-NLS-1$
	public static final String MSG_ERROR__IMPORT_CONFIGURATION__ALREADY_REGISTERED = "MSG_ERROR__IMPORT_CONFIGURATION__ALREADY_REGISTERED"; //$NON-NLS-1$

	//~ Constructors --------------------------------------------------------------------------------
	
	/**
	* MessageResource constructor
	*/
	private MessageResource() {
		super();
		// Load message resource
		try {
			// If the bundle is missing, res_ is left null, and single-key lookups then return the
			// key itself.
			res_ = ResourceBundle.getBundle("com.ibm.adapter.plugin.MessageResourceBundle", Locale.getDefault()); //$NON-NLS-1$
		}
		catch (MissingResourceException ex) {
			res_ = null;
		}
	}

	//~ Methods -------------------------------------------------------------------------------------
	
	/**
	* Method to get string resources from the resource file
	*
	* @param key key string
	* @return String - resource string
	*/
	public final String getString(final String key) {
		String msgkey = key;
		String lcmsg = null;
		try {
			// Three outcomes are possible. With no bundle, the key is returned as is. With the key
			// present, the localized text is returned. With the key absent, the key is returned
			// wrapped in '!', for example "!MSG_X!".
			lcmsg = (res_!=null)?res_.getString(msgkey):msgkey;
		}
		catch (MissingResourceException ex) {
			lcmsg = new StringBuffer().append('!').append(key).append('!').toString();
		}
		return lcmsg;
	}

	/**
	* Method to get string from resource file and format message with arguments
	*
	* @param key key string
	* @param arg Object [] array of arguments used to create message
	* @return String - formatted message
	*/
	public final String getString(final String key, final Object[] arg) {
		// This lookup has no fallback: a key absent from the bundle throws
		// MissingResourceException to the caller.
		String basemsgfmt = res_.getString(key);
		try {
			MessageFormat msgfmt = new MessageFormat(basemsgfmt);
			return msgfmt.format(arg);
		}
		catch (IllegalArgumentException iae) {
			// A pattern that MessageFormat rejects is returned unformatted, so the caller still
			// gets readable text.
			return basemsgfmt;
		}
	}
	
	/**
	* Method to get string from resource file and format message with a single argument
	*
	* @param key key string
	* @param arg1 single argument used to create message
	* @return String - formatted message
	*/
	public final String getString(final String key, final String arg1) {
		// With a null argument the message is not formatted, and any {0} placeholder stays as
		// literal text.
		if (arg1!=null) {
			Object[] msgobj = new Object[1];
			msgobj[0] = arg1;
			return getString(key, msgobj);
		}
		else {
			return getString(key);
		}
	}
	
	/**
	* Method to get string from resource file and format message with two arguments
	*
	* @param key key string
	* @param arg1 single argument used to create message
	* @param arg2 single argument used to create message
	* @return String - formatted message
	*/
	public final String getString(final String key, final String arg1, final String arg2) {
		// Both arguments must be non-null to format. Otherwise the raw message is returned with
		// its placeholders intact.
		if (arg1!=null && arg2 !=null) {
			Object[] msgobj = new Object[2];
			msgobj[0] = arg1;
			msgobj[1] = arg2;
			return getString(key, msgobj);
		}		
		else {
			return getString(key);
		}		
	}
	
	/**
	* Method to get string from resource file and format message with three arguments
	*
	* @param key key string
	* @param arg1 single argument used to create message
	* @param arg2 single argument used to create message
	* @param arg3 single argument used to create message
	* @return String - formatted message
	*/
	public final String getString(final String key, final String arg1, final String arg2, final String arg3) {
		// Formats only when all three arguments are non-null, and otherwise returns the raw
		// pattern.
		if (arg1!=null && arg2 !=null && arg3 !=null) {
			Object[] msgobj = new Object[3];
			msgobj[0] = arg1;
			msgobj[1] = arg2;
			msgobj[2] = arg3;
			return getString(key, msgobj);
		}		
		else {
			return getString(key);
		}		
	}

	/**
	* Method to get string from resource file and format message with four arguments
	*
	* @param key key string
	* @param arg1 single argument used to create message
	* @param arg2 single argument used to create message
	* @param arg3 single argument used to create message
	* @param arg4 single argument used to create message
	* @return String - formatted message
	*/
	public final String getString(final String key, final String arg1, final String arg2, final String arg3, final String arg4) {
		// Formats only when all four arguments are non-null, and otherwise returns the raw
		// pattern.
		if (arg1!=null && arg2 !=null && arg3 !=null && arg4 !=null) {
			Object[] msgobj = new Object[4];
			msgobj[0] = arg1;
			msgobj[1] = arg2;
			msgobj[2] = arg3;
			msgobj[3] = arg4;
			return getString(key, msgobj);
		}		
		else {
			return getString(key);
		}		
	}
	
	/**
	* Returns the shared instance, creating it on first use
	*
	* @return the MessageResource singleton
	*/
	public static MessageResource instance()
	{
		// The bundle is loaded on the first call, not when the class loads.
		if (null == global_) {
			global_ = new MessageResource();
		}
		return global_;
	}
}
