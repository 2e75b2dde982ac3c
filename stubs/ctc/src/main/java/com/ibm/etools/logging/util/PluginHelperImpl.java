/*
 * Stand-in for com.ibm.etools.logging.util.PluginHelperImpl of the older tooling's logging (not
 * served): the logger configuration of a plug-in, read from its bundle: its id, version and name.
 */
package com.ibm.etools.logging.util;

import java.util.Hashtable;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;

public class PluginHelperImpl {

	public static final String PLUGIN_ID = "pluginId"; //$NON-NLS-1$

	public static final String PLUGIN_VERSION = "pluginVersion"; //$NON-NLS-1$

	public static final String PLUGIN_NAME = "pluginName"; //$NON-NLS-1$

	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		Hashtable table = new Hashtable();
		Bundle bundle = plugin.getBundle();
		table.put(PLUGIN_ID, bundle.getSymbolicName());
		Object version = bundle.getHeaders().get(Constants.BUNDLE_VERSION);
		if (version != null)
			table.put(PLUGIN_VERSION, version);
		Object name = bundle.getHeaders().get(Constants.BUNDLE_NAME);
		if (name != null)
			table.put(PLUGIN_NAME, name);
		return table;
	}
}
