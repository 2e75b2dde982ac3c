package com.ibm.adapter.c.plugin;

import com.ibm.adapter.c.common.ICConstants;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the C discovery agents: the plug-in's resource strings and the importer
 * values the C properties hand to the C importer.
 */
public class CDiscoveryAgentPlugin extends Plugin {

	private static CDiscoveryAgentPlugin plugin;
	private static ResourceBundle resourceBundle;
	private static ResourceBundle importerValues;

	public CDiscoveryAgentPlugin() {
		super();
		// getDefault returns the instance constructed last, and null before the framework has made
		// one.
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		try {
			// The strings are only loaded here, so getResourceString returns keys until the
			// plug-in has started.
			resourceBundle = Platform.getResourceBundle(getBundle());
		} catch (MissingResourceException ex) {
			resourceBundle = null;
		}
	}

	public static CDiscoveryAgentPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the plug-in string (plugin.properties) for the key, or the key itself.
	 */
	public static String getResourceString(String key) {
		try {
			return (resourceBundle != null) ? resourceBundle.getString(key) : key;
		} catch (MissingResourceException ex) {
			return key;
		}
	}

	/**
	 * Returns the importer value (ICConstants.C_VALUES_BUNDLE) for the key, or the key itself.
	 */
	public static String getCImporterString(String key) {
		try {
			// Loaded on first use rather than in start, so it does not wait for the plug-in to
			// start. When the bundle is missing the field stays null, so the load is tried again
			// on the next call and the key is returned.
			if (importerValues == null) {
				importerValues = ResourceBundle.getBundle(ICConstants.C_VALUES_BUNDLE);
			}
			return importerValues.getString(key);
		} catch (MissingResourceException ex) {
			return key;
		}
	}
}
