package com.ibm.adapter.command.internal.plugin;

import com.ibm.cic.licensing.common.LicenseCheck;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class CommandPlugin extends Plugin {

	/**
	 * Also used to build debug option keys such as the trace option in CommandLogFacility.
	 */
	public static final String PLUGIN_ID = "com.ibm.adapter.command";

	// Feature the license is requested for
	private static final String FEATURE_ID = "com.ibm.adapter.core";
	
	private static final String FEATURE_VERSION = "1.0.0";

	private static CommandPlugin plugin;

	// Resource bundle.
	private ResourceBundle resourceBundle;

	/**
	 * The constructor.
	 */
	public CommandPlugin() {
		super();
		// The shared instance is set on construction, so getDefault returns null before the
		// platform creates the plug-in.
		plugin = this;
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);

		try {
			
			// A missing bundle is tolerated; getResourceString then falls back to returning the
			// key.
			this.resourceBundle = Platform.getResourceBundle(getBundle());
		} catch (MissingResourceException ex) {
			this.resourceBundle = null;
		}
		
		// Runs after the resource bundle is loaded, so a failure here still leaves the bundle set.
		LicenseCheck.requestLicense(this, FEATURE_ID, FEATURE_VERSION);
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
	public static CommandPlugin getDefault() {
		return plugin;
	}
	
	/**
	 * Returns the string from the plugin's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getResourceString(String key) {
		
		// Throws NullPointerException if the plug-in has not been constructed yet.
		ResourceBundle bundle = CommandPlugin.getDefault().getResourceBundle();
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
		return this.resourceBundle;
	}
}
