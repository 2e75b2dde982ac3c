package com.ibm.adapter.eis.importservice.writer;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the EIS import service writer.
 */
public class EisImportServiceWriterPlugin extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.adapter.eis.importservice.writer"; //$NON-NLS-1$

	private static EisImportServiceWriterPlugin plugin;

	/**
	 * Set when the platform creates the plug-in; getDefault returns null before that and after
	 * stop.
	 */
	public EisImportServiceWriterPlugin() {
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		plugin = null;
	}

	public static EisImportServiceWriterPlugin getDefault() {
		return plugin;
	}
}
