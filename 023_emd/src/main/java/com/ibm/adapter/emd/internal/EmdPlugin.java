package com.ibm.adapter.emd.internal;

import org.eclipse.core.runtime.Plugin;

/**
 * The plug-in of the EMD discovery and build agents. Its bundle is the parent of the class
 * loaders built over connector projects, so the adapters see this plug-in's EMD API classes.
 */
public class EmdPlugin extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.adapter.emd"; //$NON-NLS-1$

	private static EmdPlugin plugin;

	public EmdPlugin() {
		super();
		// The instance the platform creates is the one getDefault returns. Before that it returns
		// null.
		plugin = this;
	}

	public static EmdPlugin getDefault() {
		return plugin;
	}
}
