package com.ibm.adapter.j2c.command.internal.plugin;

import com.ibm.cic.licensing.common.LicenseCheck;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Bundle management class for command plug-in
 */

public class CommandPlugin extends Plugin {

	// The plug-in Id
	public static final String PLUGIN_ID = "com.ibm.adapter.j2c.command"; //$NON-NLS-1$

	private static final String FEATURE_ID = "com.ibm.adapter.j2c"; //$NON-NLS-1$

	private static final String FEATURE_VERSION = "1.0.0";

	// The class variable
	private static CommandPlugin plugin;

	//Resource bundle
	private ResourceBundle resourceBundle;
	
    /**
	 * The constructor.  Do not introduce constructor overloads; use @start()
	 */
	public CommandPlugin() {
		// The framework builds one instance at activation; until then getDefault() returns null.
		plugin = this;
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		try {
			// A missing bundle is not fatal: a null bundle makes getResourceString fall back to
			// returning the key.
			resourceBundle = Platform.getResourceBundle(getBundle());
		}
		catch (MissingResourceException e) {
			resourceBundle = null;
		}
		// Runs after super.start and the bundle lookup, so a license failure here happens with the
		// plug-in already started.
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
	 *
	 * @return the single instance of the command plug-in
	 * 			management class
	 */
	public static CommandPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the string from the plug-in's resource bundle for
	 * the specified key.
	 *
	 * @param key The key to use when retrieving the message
	 *
	 * @return The message from the resource bundle, or the key itself if
	 *         no bundle or no entry exists
	 */
	public static String getResourceString(String key) {
		// Dereferences getDefault(), so calling this before the plug-in is constructed throws a
		// NullPointerException.
		ResourceBundle bundle = CommandPlugin.getDefault().getResourceBundle();
		try {
			// A key without an entry throws MissingResourceException, which is caught below so
			// callers always get a non-null string.
			return (bundle != null) ? bundle.getString(key) : key;
		}
		catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the resource bundle associated with this object.
	 *
	 * @return The resource bundle.
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
}
