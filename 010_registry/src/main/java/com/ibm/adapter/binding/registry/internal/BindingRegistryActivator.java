package com.ibm.adapter.binding.registry.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * The plug-in of the binding registry. Its state location holds the registry's store of user and
 * resource adapter entries (binding.registry).
 */
public class BindingRegistryActivator extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.adapter.binding.registry"; //$NON-NLS-1$

	private static BindingRegistryActivator plugin;

	public BindingRegistryActivator() {
		super();
		plugin = this;
	}

	public static BindingRegistryActivator getDefault() {
		return plugin;
	}

	/**
	 * Writes the error and its exception to the plug-in log.
	 */
	public static void logError(Throwable exception, String message) {
		// Only callable once the plug-in instance exists, as plugin is null before that. A null
		// message is logged as an empty string.
		plugin.getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR,
				message == null ? "" : message, exception)); //$NON-NLS-1$
	}
}
