package com.ibm.adapter.j2c.taghandlers;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the J2C tag handlers.
 */
public class TaghandlersPlugin extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.adapter.j2c.taghandlers"; //$NON-NLS-1$

	private static TaghandlersPlugin plugin;

	/**
	 * The platform creates the single instance; getDefault returns it from here until stop sets it
	 * back to null, and null before that.
	 */
	public TaghandlersPlugin() {
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		plugin = null;
	}

	public static TaghandlersPlugin getDefault() {
		return plugin;
	}
}
