/*
 * Plugin subclass whose constructor stores the instance in a static field and tries once to load
 * the messages resource bundle; the static getString methods reach that bundle through getPlugin.
 * For a missing bundle or key, lookups return the key wrapped in exclamation marks instead of
 * throwing. getStringFromPluginProperties reads from the bundle's manifest localization via
 * Platform instead. Calling getString before the constructor runs fails, because getPlugin is
 * still null then.
 */
package com.ibm.adapter.wbiadapter.plugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * This class controls all aspects of tooling for WBI adapter.
 */

public class WBIAdapterDiscoveryAgentPlugin extends Plugin {
	//Public Constants
	public static final String copyright = "Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme Corporation 2005, 2011 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with Acme Corp.".intern(); //$NON-NLS-1$

	private static WBIAdapterDiscoveryAgentPlugin plugin;
	private static ResourceBundle resourceBundle;

	public static final String PLUGIN_ID = "com.ibm.adapter.wbiadapter";//$NON-NLS-1$

	public WBIAdapterDiscoveryAgentPlugin() {
		super();
		// Set before the bundle lookup, so getPlugin works even if loading the bundle fails.
		plugin = this;
		try {
			if (resourceBundle == null)
				resourceBundle = ResourceBundle.getBundle("com.ibm.adapter.wbiadapter.messages.messages"); //$NON-NLS-1$
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
	}

	/**
	 * Returns the shared instance.
	 */
	public static WBIAdapterDiscoveryAgentPlugin getPlugin() {
		return plugin;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}
	
	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		// Retries the load on every call while the bundle is still null, so a bundle that failed
		// in the constructor can still load later.
		if (resourceBundle == null) {
			try {
				resourceBundle = ResourceBundle.getBundle("com.ibm.adapter.wbiadapter.messages.messages");
			} catch (MissingResourceException x) {
				resourceBundle = null;
			}
		}
		return resourceBundle;
	}
	
	public static String getString(String key) {
		ResourceBundle bundle = WBIAdapterDiscoveryAgentPlugin.getPlugin().getResourceBundle();
		try {
			return (null != bundle) ? bundle.getString(key) : "!" + key + "!"; //$NON-NLS-1$ //$NON-NLS-2$
		} catch (MissingResourceException e) {
			return "!" + key + "!"; //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	public static String getStringFromPluginProperties(String key) {
		try {
			Bundle bundle = Platform.getBundle(WBIAdapterDiscoveryAgentPlugin.PLUGIN_ID);
			// The '%' marks a localized manifest string for getResourceString; for example,
			// DA_DESCRIPTION is looked up as %DA_DESCRIPTION.
			return (bundle != null) ? Platform.getResourceString(bundle, "%"+key) : "!" + key + "!";//$NON-NLS-1$ //$NON-NLS-2$
		} catch (MissingResourceException x) {
			return "!" + key + "!";//$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	public static String getString(String key, Object arg) {
		return getString(key, new Object[] { arg });
	}
	
	public static String getString(String key, Object[] args) {
		String text = getString(key);
		// The text is never null here, because getString(key) falls back to !key!; a key with no
		// braces or quotes then formats unchanged, and args are ignored.
		return text == null ? null : MessageFormat.format(text, (Object[]) args);
	}
	
}
