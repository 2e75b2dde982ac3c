/*
 * Serves as the plugin's runtime entry point. The instance the platform creates records itself as
 * the shared plugin, creates the shared service logger and loads the plugin's resource bundle, all
 * kept in static fields. The static getMessage methods look a key up in that bundle and can fill
 * MessageFormat placeholders; when lookup or formatting fails they fall back to the key or to the
 * raw text. Both startup and earlyStartup force the tooling extension registry to be built, so it
 * exists whichever one runs first. Message-logger configuration is handed through to a logging
 * helper.
 */
package com.ibm.etools.ctc.binding.eis;

import com.ibm.etools.ctc.plugin.ServiceLogger;
import com.ibm.etools.ctc.plugin.api.IServiceLogger;
import com.ibm.etools.ctc.plugin.api.IServiceLoggerConstants;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class to be used in the desktop.
 */
public class EISBindingPlugin extends AbstractUIPlugin implements IServiceLoggerConstants, IPluginHelper, IStartup {

	private static final String copyright = "Licensed Material - Property of Sample Vendor " //$NON-NLS-1$
		    + "<<PART NUMBER - " + "5724-D15" + ">> " + "(C) Copyright Sample Vendor 2001, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."//$NON-NLS-1$ //$NON-NLS-2$
		    .intern();

	/**
	 * Each of these constants is a resource-bundle key whose value equals its own name and is
	 * meant to be passed to getMessage. When the bundle lacks the key, getMessage returns the key
	 * itself, so a missing entry shows up as the constant's text, for example
	 * _ERROR_RAR_NOT_FOUND.
	 */
	public static final String IMPORT_SERVICE_PROJECT = "IMPORT_SERVICE_PROJECT"; //$NON-NLS-1$
	public static final String IMPORT_SERVICE_SRC_LOCATION  = "IMPORT_SERVICE_SRC_LOCATION"; //$NON-NLS-1$
	public static final String _ERROR_                                       = "_ERROR_"; //$NON-NLS-1$
	public static final String _ERROR_LOADING_RAR_IN_BI                      = "_ERROR_LOADING_RAR_IN_BI"; //$NON-NLS-1$
	public static final String _ERROR_J2C_ROOT_ELEMENT_NOT_FOUND             = "_ERROR_J2C_ROOT_ELEMENT_NOT_FOUND"; //$NON-NLS-1$
	public static final String _ERROR_TNS_ATTRIBUTE_NOT_FOUND              = "_ERROR_TNS_ATTRIBUTE_NOT_FOUND"; //$NON-NLS-1$
	public static final String _ERROR_NAME_ATTRIBUTE_NOT_FOUND               = "_ERROR_NAME_ATTRIBUTE_NOT_FOUND"; //$NON-NLS-1$
	public static final String _ERROR_ADDRESS_ELEMENT_INVALID				 = "_ERROR_ADDRESS_ELEMENT_INVALID";
	public static final String _ERROR_BINDING_ELEMENT_INVALID				 = "_ERROR_BINDING_ELEMENT_INVALID";
	public static final String _ERROR_BINDING_INPUT_ELEMENT_INVALID			 = "_ERROR_BINDING_INPUT_ELEMENT_INVALID";
	public static final String _ERROR_BINDING_OUTPUT_ELEMENT_INVALID		 = "_ERROR_BINDING_OUTPUT_ELEMENT_INVALID";
	public static final String _ERROR_OPERATION_ELEMENT_INVALID				 = "_ERROR_OPERATION_ELEMENT_INVALID";
	public static final String _ERROR_EXT_REG_ELEMENT_INVALID				 = "_ERROR_EXT_REG_ELEMENT_INVALID";
	public static final String _ERROR_WSDL_EXT_ELEMENT_INVALID				 = "_ERROR_WSDL_EXT_ELEMENT_INVALID";
	public static final String _ERROR_WSIF_EXT_ELEMENT_INVALID				 = "_ERROR_WSIF_EXT_ELEMENT_INVALID";
	public static final String _ERROR_IMPORT_ELEMENT_INVALID				 = "_ERROR_IMPORT_ELEMENT_INVALID";
	public static final String _ERROR_SERVICE_ELEMENT_INVALID       		 = "_ERROR_SERVICE_ELEMENT_INVALID";
	public static final String _ERROR_NO_ENCODING_FOUND						 = "_ERROR_NO_ENCODING_FOUND";
	public static final String _ERROR_CASTING_CLASS						     = "_ERROR_CASTING_CLASS";
	public static final String _ERROR_FINDING_CLASS						     = "_ERROR_FINDING_CLASS";
	public static final String _ERROR_error_creating_loader					 = "_ERROR_error_creating_loader";
	public static final String _ERROR_error_loading_adapter					 = "_ERROR_error_loading_adapter";
	public static final String _ERROR_error__wrong_RA						 = "_ERROR_error__wrong_RA";
	public static final String _ERROR_gen_code								 = "_ERROR_gen_code";
	public static final String _ERROR_null_bean								 = "_ERROR_null_bean";
	public static final String _ERROR_no_properties							 = "_ERROR_no_properties";
	public static final String _ERROR_introspection							 = "_ERROR_introspection";
	public static final String _ERROR_no_load								 = "_ERROR_no_load";
	public static final String _ERROR_initializing_reg						 = "_ERROR_initializing_reg";
	public static final String _ERROR_NAME_EXISTS							 = "_ERROR_NAME_EXISTS";
	public static final String _ERROR_COULD_NOT_RESOLVE_JARFILE             = "_ERROR_COULD_NOT_RESOLVE_JARFILE";
	public static final String _ERROR_COULD_NOT_INSTANTIATE_EIS_REPOSITORY  = "_ERROR_COULD_NOT_INSTANTIATE_EIS_REPOSITORY";
	public static final String _ERROR_PARSING_RAR_TOOL_DESCRIPTOR           = "_ERROR_PARSING_RAR_TOOL_DESCRIPTOR";
	public static final String _ERROR_COULD_NOT_INITIALIZE_SERVICEPLUGIN    = "_ERROR_COULD_NOT_INITIALIZE_SERVICEPLUGIN";
	public static final String _ERROR_COULD_NOT_GET_SERVICES_CLASS_LOADER   = "_ERROR_COULD_NOT_GET_SERVICES_CLASS_LOADER";
	public static final String _ERROR_COULD_NOT_GET_EIS_CLASS_LOADER        = "_ERROR_COULD_NOT_GET_EIS_CLASS_LOADER";
	public static final String _ERROR_COULD_NOT_INITIALIZE_LANGUAGES        = "_ERROR_COULD_NOT_INITIALIZE_LANGUAGES";
	public static final String _ERROR_RAR_NOT_FOUND                         = "_ERROR_RAR_NOT_FOUND";
	public static final String _ERROR_DELETING_RAR_FROM_EIS_STORE           = "_ERROR_DELETING_RAR_FROM_EIS_STORE";
	public static final String _ERROR_CREATING_UI_EXTENSION                 = "_ERROR_CREATING_UI_EXTENSION";
	public static final String _ERROR_COULD_NOT_GET_CLASSPATH               = "_ERROR_COULD_NOT_GET_CLASSPATH";
	public static final String _ERROR_ADDING_JAR_TO_CLASSPATH               = "_ERROR_ADDING_JAR_TO_CLASSPATH";
	public static final String _ERROR_COULD_NOT_LOAD_FORMATHANDLERGENERATOR = "_ERROR_COULD_NOT_LOAD_FORMATHANDLERGENERATOR";
	public static final String _ERROR_COULD_NOT_LOAD_ABSTRACT_DEFINITION    = "_ERROR_COULD_NOT_LOAD_ABSTRACT_DEFINITION";
	public static final String _ERROR_COULD_NOT_GET_UI    					= "_ERROR_COULD_NOT_GET_UI";
	public static final String _ERROR_GETTING_EIS_PLUGIN                    = "_ERROR_GETTING_EIS_PLUGIN";
	public static final String _ERROR_SAVING_RA                             = "_ERROR_SAVING_RA";
	public static final String _ERROR_LOADING_RA_METADATA                   = "_ERROR_LOADING_RA_METADATA";
	public static final String _ERROR_DELETING_RA_METADATA                  = "_ERROR_DELETING_RA_METADATA";
	public static final String PROG_MON_CREATING_SERVICE				      = "PROG_MON_CREATING_SERVICE";
	public static final String ERROR_LOCATING_JAVA_PROJECT				      = "ERROR_LOCATING_JAVA_PROJECT";
	public static final String ERROR_LOADING_WSDL						      = "ERROR_LOADING_WSDL";
	public static final String ERROR_NO_SERVICE_NAME					      = "ERROR_NO_SERVICE_NAME";
	public static final String ERROR_SERVICE_NOT_FOUND					      = "ERROR_SERVICE_NOT_FOUND";
	public static final String ERROR_TOO_MANY_PORTS                           = "ERROR_TOO_MANY_PORTS";
	public static final String _ERROR_RUNNING_IMPORT_SERVICE				  = "_ERROR_RUNNING_IMPORT_SERVICE";
	public static final String _ERROR_NO_PORT_TYPES_RETURNED				  = "_ERROR_NO_PORT_TYPES_RETURNED";
	public static final String _ERROR_COULD_NOT_GET_PTYPES					  = "_ERROR_COULD_NOT_GET_PTYPES";
	public static final String _ERROR_IMPORT_FAILED							  = "_ERROR_IMPORT_FAILED";
	public static final String NO_OPERATIONS_SELECTED_FOR_IMPORT			  = "NO_OPERATIONS_SELECTED_FOR_IMPORT";
	public static final String ERROR_NO_IMPORT_SERVICE_REGISTERED			  = "ERROR_NO_IMPORT_SERVICE_REGISTERED";
	public static final String ERROR_CREATING_RA_PROJECT					  = "ERROR_CREATING_RA_PROJECT";
	/**
	 * Keys without the _ERROR_ prefix, such as these, are resolved in the same way, because
	 * getMessage gives the prefix no meaning.
	 */
	public static final String PERFORMING_QUERY                         	  = "PERFORMING_QUERY";
	public static final String GETTING_DEFINITIONS                            = "GETTING_DEFINITIONS";
	public static final String GETTING_RAW_METADATA                           = "GETTING_RAW_METADATA";
	public static final String _ERROR_NO_META_DATA_RETURNED					  = "_ERROR_NO_META_DATA_RETURNED";
	public static final String PROG_MON_CREATING_META_DATA				 	  = "PROG_MON_CREATING_META_DATA";
	public static final String PROG_MON_INITIALIZING_WSIF_ENVIRONMENT         = "PROG_MON_INITIALIZING_WSIF_ENVIRONMENT";
	public static final String PROG_MON_EXECUTING_IMPORT_WEB_SERVICE		  = "PROG_MON_EXECUTING_IMPORT_WEB_SERVICE";
	public static final String PROG_MON_FINISHED_EXECUTING_IMPORT_WEB_SERVICE = "PROG_MON_FINISHED_EXECUTING_IMPORT_WEB_SERVICE";
	public static final String PROG_MON_FINISHED							  = "PROG_MON_FINISHED";
	public static final String PROG_MON_PROCESSING_RETURNED_DATA			  = "PROG_MON_PROCESSING_RETURNED_DATA";
	public static final String PROG_MON_PROCESSING_RETURNED_XSD				  = "PROG_MON_PROCESSING_RETURNED_XSD";
	public static final String PROG_MON_PROCESSING_RETURNED_METADATA		  = "PROG_MON_PROCESSING_RETURNED_METADATA";
	public static final String PROG_MON_PROCESSING_RETURNED_DEFINITION		  = "PROG_MON_PROCESSING_RETURNED_DEFINITION";
	public static final String PROG_MON_FINISHED_PROCESSING					  = "PROG_MON_FINISHED_PROCESSING";
	public static final String PROG_MON_INVOKING_RESOURCE_ADAPTER			  = "PROG_MON_INVOKING_RESOURCE_ADAPTER";
	
	/**
	 * Plugin identifier string, with the same text as the package name.
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.ctc.binding.eis"; //$NON-NLS-1$

	/**
	 * Set only by the first descriptor-based constructor, so later instances never replace it.
	 * getMessage dereferences it and therefore needs that constructor to have run first.
	 */
	private static EISBindingPlugin fieldPlugin;
	/**
	 * Created once, on the first descriptor-based construction, and shared through getLogger; it
	 * stays null until then.
	 */
	private static IServiceLogger fieldLogger;
	/**
	 * Static, so every descriptor-based construction reassigns it. A null value means no bundle
	 * was found, and getMessage then returns raw keys.
	 */
	private static ResourceBundle resourceBundle;

	/**
	 * The constructor.
	 */
	public EISBindingPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		// Only the first instance is kept. A second descriptor-based construction leaves the
		// earlier plugin as the shared one and keeps the logger created for it.
		if (fieldPlugin == null)
			fieldPlugin = this;
		if ( fieldLogger == null) fieldLogger = new ServiceLogger(this);
		try {
			// A missing bundle is caught and stored as null instead of failing construction, so
			// the plugin still starts and messages fall back to their keys.
			resourceBundle = Platform.getResourceBundle(getBundle());
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
	}




	/**
	 * The instance the workbench makes to run earlyStartup, which org.eclipse.ui.startup names;
	 * the shared plugin stays the one the platform made.
	 */
	public EISBindingPlugin() {
	}

	/**
	 * Returns the shared logger.
	 */
	public static IServiceLogger getLogger() {
		// Returns null if no descriptor-based instance has been constructed yet.
		return fieldLogger;
	}

	public static EISBindingPlugin getPlugin() {
		return fieldPlugin;
	}

	/**
	 * Hands the configuration to the logger from getMsgLogger, but only when that method yields
	 * one. In this class getMsgLogger returns null, so the configuration is applied only where a
	 * subclass supplies a logger.
	 */
	public void setMsgLoggerConfig(Hashtable msgLoggerConfig) {
		MsgLogger logger = getMsgLogger();

		if (logger != null) {
			logger.setMsgLoggerConfig(msgLoggerConfig);
		}

	}

	 /**
	  * A new helper is created on every call and nothing is cached here.
	  */
	 public Hashtable getMsgLoggerConfig(Plugin plugin){
		  return new PluginHelperImpl().getMsgLoggerConfig(plugin);
	 }

	 /**
	  * Delegates to the overload with this plugin as the argument.
	  */
	 public Hashtable getMsgLoggerConfig() {
	  Hashtable headersTable = getMsgLoggerConfig(this);

	  return headersTable;
	 }
	 
	 public MsgLogger getMsgLogger() {
		 return null;
	 }




	 /**
	  * Runs the superclass startup first, then builds the extension registry singleton so that
	  * contributions are loaded when the plugin starts. If earlyStartup has already built it,
	  * getInstance just returns the existing registry.
	  */
	 public  void startup()  throws CoreException {
		 super.startup();
		 
		EISToolExtensionFactory.getInstance();
	 }

	 /**
	  * Builds the registry through the static factory, so it needs no state of this instance.
	  * Failures while creating extensions are still logged through the shared logger.
	  */
	 public  void earlyStartup() {
		 EISToolExtensionFactory.getInstance();
	 }
	 
	/**
	 * Resolves a key against the shared plugin's bundle. With no bundle, or with a key the bundle
	 * lacks, the key itself is returned. getPlugin must be non-null here, so this must not be
	 * called before the descriptor-based constructor has run.
	 */
	public static String getMessage(String key) {
		ResourceBundle bundle = getPlugin().getResourceBundle();
		try {
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Wraps the single argument in an array. A null arg becomes a one-element array holding null,
	 * which MessageFormat renders as the text null.
	 */
	public static String getMessage(String key, String arg) {
		return getMessage(key, new Object[] { arg });
	}

	/**
	 * Looks up the pattern, then fills its placeholders. For the pattern "Cannot load {0}" and the
	 * arguments {"a.rar"}, the result is "Cannot load a.rar". A malformed pattern throws
	 * IllegalArgumentException, which is caught so the unformatted text is returned. A key with no
	 * bundle entry is used as the pattern itself. MessageFormat treats single quotes as quoting,
	 * so an apostrophe must be doubled to appear in the output.
	 */
	public static String getMessage(String key, Object[] arg) {
		String value = getMessage(key);

		try {
			return new MessageFormat(value).format(arg);
		} catch (IllegalArgumentException e) {
			return value;
		}
	}
	
	/**
	 * Returns the static bundle, which may be null and is shared by all instances rather than held
	 * per instance.
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
}
