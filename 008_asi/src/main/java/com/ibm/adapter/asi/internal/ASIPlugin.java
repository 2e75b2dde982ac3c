package com.ibm.adapter.asi.internal;

import com.ibm.adapter.asi.internal.registry.ConnectorProjectListener;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of the application specific schema registry. Its state location holds the
 * registry's store of user entries (asi.registry) and the trace log.
 */
public class ASIPlugin extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.adapter.asi"; //$NON-NLS-1$

	private static ASIPlugin plugin;

	private ConnectorProjectListener connectorProjectListener;

	public ASIPlugin() {
		super();
		plugin = this;
	}

	public static ASIPlugin getDefault() {
		return plugin;
	}

	/**
	 * Starts listening for connector projects, so that the resource adapter registry is built
	 * when the first one is added or opened.
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		connectorProjectListener = new ConnectorProjectListener();
		// Registered for PRE_BUILD events only, so the listener is called before each workspace
		// build.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(connectorProjectListener, IResourceChangeEvent.PRE_BUILD);
	}

	public void stop(BundleContext context) throws Exception {
		// The listener is removed before the plug-in stops, so no resource event reaches it during
		// shutdown; the log files are closed last, after the platform stop.
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(connectorProjectListener);
		super.stop(context);
		LogFacility.closeLogFiles();
	}
}
