package com.ibm.adapter.emdwriter;

import com.ibm.wbit.trace.Trace;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class EmdwriterPlugin extends Plugin {
	private final static String copyright = 
	"Licensed Material - Property of Examplecorp  " +
	"5724-I66 " +
	"(C) Copyright Examplecorp 2005, 2011 - All Rights Reserved. " +
	"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Examplecorp.".intern(); 
	
    //The shared instance.
	private static EmdwriterPlugin plugin;
	//Resource bundle.
	private ResourceBundle resourceBundle;
	private static Logger logger_ = null; 
	
	public static final String PLUGIN_ID = "com.ibm.adapter.emdwriter";
	
	public static String EISIMPORTEXPORT_WRW_DISPLAY_NAME = "EISIMPORTEXPORT_WRW_DISPLAY_NAME";
	public static String EISIMPORTEXPORT_WRW_DESCRIPTION  = "EISIMPORTEXPORT_WRW_DESCRIPTION";
	
	/**
	 * The constructor.
	 */
	public EmdwriterPlugin() {
		super();
		plugin = this;
		try {
			resourceBundle = ResourceBundle.getBundle("plugin",  Locale.getDefault());  
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
	
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		
	} 

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);

	}

	/**
	 * Returns the shared instance.
	 */
	public static EmdwriterPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getResourceString(String key) {
		ResourceBundle bundle = EmdwriterPlugin.getDefault().getResourceBundle();
		try {
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	/**
	 * Returns an image descriptor for the image file at the given
	 * plug-in relative path.
	 *
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		try {
			// Resolves the path against the bundle root. A malformed URL gives null instead of an
			// exception.
			URL installURL = EmdwriterPlugin.getDefault().getBundle().getEntry("/");
			URL url = new URL(installURL, path);
			return ImageDescriptor.createFromURL(url);
		} catch (MalformedURLException e) {
			return null;
		}
	}
	
	public Logger getLogger() {

		// Lazily initialised without synchronisation, so concurrent first calls may each fetch the
		// logger. Trace.getLogger is called with the same PLUGIN_ID each time.
		if (logger_ == null) {
			logger_ = Trace.getLogger(PLUGIN_ID);  		
		}
		return logger_;
	}
	
}
