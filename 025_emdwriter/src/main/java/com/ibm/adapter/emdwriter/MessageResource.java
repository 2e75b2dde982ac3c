/*
 * Looks up localized message text from a single resource bundle shared through a lazily created
 * instance. instance() builds the object once, and its constructor loads the bundle for the
 * default locale, leaving res_ null when no bundle is found. The plain getString returns the key
 * itself when there is no bundle, and "!key!" when the bundle lacks the key. The overloads taking
 * String arguments pack them into an array and fill the pattern's placeholders with MessageFormat.
 * They fall back to the plain lookup when any argument is null.
 */
package com.ibm.adapter.emdwriter;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageResource {

	private static final String copyright = 
	          "Licensed Material - Property of Acme  " +  //$NON-NLS-1$					
              "5724-I66"                               +  //$NON-NLS-1$       
              " (C) Copyright Acme Corporation 2005, 2006 - All Rights Reserved. " +  //$NON-NLS-1$         
              "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +  //$NON-NLS-1$       
              "restricted by GSA ADP Schedule Contract with Acme Corp.".intern(); //$NON-NLS-1$

	/**
	 * Set only by the constructor; null means every plain lookup echoes its key back.
	 */
	private static ResourceBundle res_ = null;
	/**
	 * Holds the one instance handed out by instance(); stays null until the first call.
	 */
	private static MessageResource global_ = null;
	
	/**
	 * Each key constant's value equals its own name, and that text is what the bundle is searched
	 * for.
	 */
	public static final String ERR_IMPORT_RESULT_TYPE_INCORRECT = "ERR_IMPORT_RESULT_TYPE_INCORRECT"; //$NON-NLS-1$
	public static final String ERR_IMPORT_RESULT_HAS_NO_INBOUND_OUTBOUND = "ERR_IMPORT_RESULT_HAS_NO_INBOUND_OUTBOUND"; //$NON-NLS-1$
	public static final String ERR_CREATING_FILE_URI_FOR_IMPORT_RESULT = "ERR_CREATING_FILE_URI_FOR_IMPORT_RESULT"; //$NON-NLS-1$
	public static final String ERR_GETTING_SOURCE_DIR = "ERR_GETTING_SOURCE_DIR"; //$NON-NLS-1$
	public static final String ERR_SERVICE_EXISTS_DIFFERENT_CASE = "ERR_SERVICE_EXISTS_DIFFERENT_CASE"; //$NON-NLS-1$
	public static final String ERR_SERVICE_EXISTS = "ERR_SERVICE_EXISTS"; //$NON-NLS-1$
	public static final String ERR_MAPPING_TO_INBOUND_CONNECTION_BEANS = "ERR_MAPPING_TO_INBOUND_CONNECTION_BEANS"; //$NON-NLS-1$
	public static final String ERR_MAPPING_TO_OUTBOUND_CONNECTION_BEANS = "ERR_MAPPING_TO_OUTBOUND_CONNECTION_BEANS"; //$NON-NLS-1$
	public static final String ERR_DUPLICATE_METHOD_NAME = "ERR_DUPLICATE_METHOD_NAME"; //$NON-NLS-1$
	public static final String ERR_INVALID_METHOD_NAME = "ERR_INVALID_METHOD_NAME"; //$NON-NLS-1$
	public static final String ERR_MUST_SPECIFY_METHOD_NAME = "ERR_MUST_SPECIFY_METHOD_NAME"; //$NON-NLS-1$
	public static final String ERR_SENSITIVE_PROPERTY_NOT_SAVED = "ERR_SENSITIVE_PROPERTY_NOT_SAVED"; //$NON-NLS-1$
	public static final String ERR_SAVING_IMPORT_MODEL = "ERR_SAVING_IMPORT_MODEL"; //$NON-NLS-1$
	public static final String ERR_SAVING_EXPORT_MODEL = "ERR_SAVING_EXPORT_MODEL"; //$NON-NLS-1$
	public static final String ERR_NO_MATCHING_COMPLEX_TYPE = "ERR_NO_MATCHING_COMPLEX_TYPE"; //$NON-NLS-1$
	public static final String ERR_SAVING_PROPERTY = "ERR_SAVING_PROPERTY"; //$NON-NLS-1$
	public static final String ERR_SCHEMA_MISSING_ENCODING = "ERR_SCHEMA_MISSING_ENCODING"; //$NON-NLS-1$
	
	public static final String EMDWRITER_GROUP_DISPLAY_NAME = "EMDWRITER_GROUP_DISPLAY_NAME"; //$NON-NLS-1$
	public static final String EMDWRITER_GROUP_DESCRIPTION = "EMDWRITER_GROUP_DESCRIPTION"; //$NON-NLS-1$
	public static final String DESCRIPTION_PROPERTY_DISPLAY_NAME = "DESCRIPTION_PROPERTY_DISPLAY_NAME"; //$NON-NLS-1$
	public static final String DESCRIPTION_PROPERTY_DESCRIPTION = "DESCRIPTION_PROPERTY_DESCRIPTION"; //$NON-NLS-1$
	public static final String ERR_DESCRIPTION_NOT_VALID = "ERR_DESCRIPTION_NOT_VALID"; //$NON-NLS-1$
	public static final String CONNECTION_CHOICE_PROPERTY_DISPLAY_NAME = "CONNECTION_CHOICE_PROPERTY_DISPLAY_NAME"; //$NON-NLS-1$
	public static final String CONNECTION_CHOICE_PROPERTY_DESCRIPTION = "CONNECTION_CHOICE_PROPERTY_DESCRIPTION"; //$NON-NLS-1$
	public static final String CONNECTION_CHOICE_SPECIFIED_ON_SERVER = "CONNECTION_CHOICE_SPECIFIED_ON_SERVER"; //$NON-NLS-1$
	public static final String CONNECTION_CHOICE_USE_DISCOVERED_CONNECTION = "CONNECTION_CHOICE_USE_DISCOVERED_CONNECTION"; //$NON-NLS-1$
	public static final String EMBEDDED_RAR_PROPERTY_DISPLAY_NAME = "EMBEDDED_RAR_PROPERTY_DISPLAY_NAME"; //$NON-NLS-1$
	public static final String EMBEDDED_RAR_PROPERTY_DESCRIPTION = "EMBEDDED_RAR_PROPERTY_DESCRIPTION"; //$NON-NLS-1$
	public static final String METHOD_TP_DISPLAY_NAME = "METHOD_TP_DISPLAY_NAME"; //$NON-NLS-1$
	public static final String METHOD_TP_DESC = "METHOD_TP_DESC"; //$NON-NLS-1$
	public static final String METHOD_TREE_PG_DISPLAY_NAME = "METHOD_TREE_PG_DISPLAY_NAME"; //$NON-NLS-1$
	public static final String METHOD_TREE_PG_DESC = "METHOD_TREE_PG_DESC"; //$NON-NLS-1$
	public static final String METHOD_NAME_PROPERTY_DISPLAY_NAME = "METHOD_NAME_PROPERTY_DISPLAY_NAME"; //$NON-NLS-1$
	public static final String METHOD_NAME_PROPERTY_DESCRIPTION = "METHOD_NAME_PROPERTY_DESCRIPTION"; //$NON-NLS-1$
	public static final String DISP_MSG_METHOD_TREE_NODE_PROPERTY_DESC = "DISP_MSG_METHOD_TREE_NODE_PROPERTY_DESC"; //$NON-NLS-1$
	public static final String METHOD_ROOT_DISPLAY_NAME = "METHOD_ROOT_DISPLAY_NAME"; //$NON-NLS-1$
	public static final String CONNECTION_PG_DISPLAY_NAME = "CONNECTION_PG_DISPLAY_NAME"; //$NON-NLS-1$
	public static final String CONNECTION_PG_DESC = "CONNECTION_PG_DESC"; //$NON-NLS-1$
	public static final String ARTIFACT_PG_DISPLAY_NAME = "ARTIFACT_PG_DISPLAY_NAME"; //$NON-NLS-1$
	public static final String CONNECTION_CHOICE_SPECIFIED_ON_SERVER_DESCRIPTION = "CONNECTION_CHOICE_SPECIFIED_ON_SERVER_DESCRIPTION"; //$NON-NLS-1$
	public static final String CONNECTION_CHOICE_USE_DISCOVERED_CONNECTION_DESCRIPTION = "CONNECTION_CHOICE_USE_DISCOVERED_CONNECTION_DESCRIPTION"; //$NON-NLS-1$
	public static final String DEPLOYMENT_PG_DISPLAY_NAME = "DEPLOYMENT_PG_DISPLAY_NAME"; //$NON-NLS-1$

	// progress monitor 
	public static final String START_PROGRESS_MONITOR = "START_PROGRESS_MONITOR"; //$NON-NLS-1$
	public static final String CREATING_WSDL = "CREATING_WSDL"; //$NON-NLS-1$
	public static final String SAVING_XSD = "SAVING_XSD"; //$NON-NLS-1$
	public static final String SAVING_WSDL = "SAVING_WSDL"; //$NON-NLS-1$
	public static final String SAVING_SERVICE = "SAVING_SERVICE"; //$NON-NLS-1$
	public static final String CREATING_SERVICE = "CREATING_SERVICE"; //$NON-NLS-1$
	
	/**
	 * Private, so instances come only from instance(), which keeps res_ loaded once rather than
	 * reassigned by each new object.
	 */
	private MessageResource()
	{
		try
		{
		  // The locale is read once here, so a later change of the default locale is not reflected
		  // in messages from the existing instance.
		  res_ = ResourceBundle.getBundle("com.ibm.adapter.emdwriter.MessageResourceBundle", Locale.getDefault()); //$NON-NLS-1$
		}
		catch(MissingResourceException mre)
		{
			//bundle does not exist so we don't have error message.
		  res_ = null;
		}
	}

	
	/**
	 * With no bundle, key "X" returns "X"; with a bundle that lacks "X", the
	 * MissingResourceException is caught and "!X!" is returned.
	 */
	public final String getString(String key)
	{
	  try
	  {
	    return (res_!=null ? res_.getString(key) : key);
	  }
	  catch(MissingResourceException mre)
	  {
	    return "!" + key + "!"; //$NON-NLS-1$ //$NON-NLS-2$
	  }
	}


	public final String getString(String key, Object[] args)
	{
		// Reads the pattern straight from res_, so this form needs the bundle loaded and the key
		// present; a missing key's MissingResourceException reaches the caller instead of becoming
		// "!key!".
		String formatStr = res_.getString(key);
		try
		{
			// Placeholders {0}, {1} and so on take args by index; pattern "Service {0} exists"
			// with args {"Foo"} yields "Service Foo exists".
			MessageFormat messageFormat = new MessageFormat(formatStr);
		    return messageFormat.format(args);
	  }catch(IllegalArgumentException iAE)
	   {
		  // A malformed pattern makes MessageFormat throw IllegalArgumentException, and the raw
		  // pattern is returned with its placeholders untouched.
		  return formatStr; 
	   }
	}	

	public final String getString(String key, String arg0)
	{
		// A null argument skips formatting entirely, so the message comes back with "{0}" still in
		// it.
		if (null != arg0)
		{
		  Object[] args = new Object[1];
		  args[0] = arg0;
		  return getString(key, args);
		}

		else
		{
			return getString(key);
		}
	}

	public final String getString(String key, String arg0, String arg1)
	{
		// Both arguments must be non-null; getString(key, "a", null) returns getString(key),
		// dropping "a" as well.
		if (null != arg0 && null != arg1)
		{
		  Object[] args = new Object[2];
		  args[0] = arg0;
		  args[1] = arg1;
		  return getString(key, args);
		}
		else
		{
			return getString(key);
		}
	}	

	public final String getString(String key, String arg0, String arg1, String arg2)
	{
		// As with two arguments, one null among the three sends the call to the unformatted
		// lookup.
		if (null != arg0 && null != arg1 && null != arg2)
		{
		  Object[] args = new Object[3];
		  args[0] = arg0;
		  args[1] = arg1;
		  args[2] = arg2;
		  return getString(key, args);
		}
		else
		{
			return getString(key);
		}
	}

	public final String getString(String key, String arg0, String arg1, 
			String arg2, String arg3)
	{
		// All four must be non-null for any substitution to happen; otherwise the plain message is
		// returned.
		if (null != arg0 && null != arg1 && null != arg2 && null != arg3)
		{
		  Object[] args = new Object[4];
		  args[0] = arg0;
		  args[1] = arg1;
		  args[2] = arg2;
		  args[3] = arg3;
		  return getString(key, args);
		}
		else
		{
			return getString(key);
		}
	}
	
	/**
	 * The first call creates the instance and loads the bundle; every later call returns that same
	 * object.
	 */
	public static MessageResource instance()
	{
		if(global_==null)
			global_ = new MessageResource();
      
		return global_;
	}
}
