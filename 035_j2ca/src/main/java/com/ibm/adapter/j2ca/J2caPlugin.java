package com.ibm.adapter.j2ca;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import com.ibm.adapter.j2ca.internal.ResourceAdapterRegistry;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 *
 */
public class J2caPlugin extends Plugin {
	/**
	 * The plugin identifier, which is also the prefix that LogFacility uses for its debug option
	 * keys.
	 */
	public final static String PLUGIN_ID = "com.ibm.adapter.j2ca"; //$NON-NLS-1$

	//The shared plugin instance
	private static J2caPlugin plugin;
	//Resource bundle.
	private ResourceBundle resourceBundle;
	
	/**
	 * Retrieves the singleton Plugin instance
	 */
	public static J2caPlugin getDefault() {
		return plugin;
	}

	/**
	 * Get the text for the given key
	 * 
	 * @param key the key
	 * 
	 * @return the text with the given key
	 */
	public static String getResourceString(String key) {
		// This assumes the constructor has already run; before that, getDefault() returns null and
		// this line throws.
		ResourceBundle bundle = J2caPlugin.getDefault().getResourceBundle();
		try {
			// When the bundle is absent or the key is missing, the key itself is returned, so
			// callers always get a non-null string for a non-null key.
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Constructs a new J2caPlugin.
	 */
	public J2caPlugin() {
		super();
		// The shared instance is published at construction time, not in start(), so
		// getResourceString works once the platform has created the plugin.
		plugin = this;
		try {
			resourceBundle = ResourceBundle.getBundle("com.ibm.adapter.j2ca.J2caPluginResources"); //$NON-NLS-1$ 
		} catch (MissingResourceException e) {
			// A missing bundle is tolerated, and lookups then fall back to returning the key.
			resourceBundle = null;
		}
	}

	/**
	 * Gets the bundle for the plugin.
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	/**
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		/*
		 * Initialize the registry on a background thread.
		 */
		new Thread() {
			public void run() {
				setName("RAR Registry Start-up");
				ResourceAdapterRegistry.getRegistry();
			}
		}.start();
	}
	
	/**
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}
}
