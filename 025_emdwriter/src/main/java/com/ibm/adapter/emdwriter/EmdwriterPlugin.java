package com.ibm.adapter.emdwriter;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class EmdwriterPlugin extends Plugin {
	private static final String copyright = 
	          "Licensed Material - Property of Acme  " +  //$NON-NLS-1$					
	          "5724-I66"                               +  //$NON-NLS-1$       
	          " (C) Copyright Acme Corporation 2005, 2006 - All Rights Reserved. " +  //$NON-NLS-1$         
	          "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +  //$NON-NLS-1$       
	          "restricted by GSA ADP Schedule Contract with Acme Corp.".intern(); //$NON-NLS-1$
		
	//The shared instance.
	private static EmdwriterPlugin plugin;
	//Resource bundle.
	private ResourceBundle resourceBundle;

	/**
	 * Name of the eclipse plug-in.
	 */
	public final static String PLUGIN_ID = "com.ibm.adapter.emdwriter";

	// The resource bundle identifiers used by this plug-in
	public static String EISIMPORTEXPORT_WRW_DISPLAY_NAME   = "EISIMPORTEXPORT_WRW_DISPLAY_NAME"; //$NON-NLS-1$
	public static String EISIMPORTEXPORT_WRW_DESCRIPTION    = "EISIMPORTEXPORT_WRW_DESCRIPTION";  //$NON-NLS-1$
    
	
	/**
	 * The constructor.
	 */
	public EmdwriterPlugin() {
		super();
		
		// The last instance built becomes the shared one that getDefault returns.
		plugin = this;
		try {
			// Looks for a bundle named "plugin" in the default locale; when none is found the
			// field stays null and lookups fall back to the key.
			resourceBundle = ResourceBundle.getBundle("plugin", Locale
					.getDefault());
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
		// Null until the constructor has run, so getResourceString fails with NullPointerException
		// before then.
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle, or 'key' if not
	 * found.
	 */
	public static String getResourceString(String key) {
		ResourceBundle bundle = EmdwriterPlugin.getDefault()
				.getResourceBundle();
		try {
			// With no bundle, or no entry for the key, the key itself comes back, so callers
			// always get a non-null string for a non-null key.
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

}
