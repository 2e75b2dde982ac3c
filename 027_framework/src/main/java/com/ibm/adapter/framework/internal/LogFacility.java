package com.ibm.adapter.framework.internal;

import com.ibm.adapter.framework.util.AbstractLogFacility;

import org.eclipse.core.runtime.Platform;

/**
 * LogFacility of the framework plug-in.
 */
public final class LogFacility extends AbstractLogFacility {

	/**
	 * Appended to the plug-in id to form the debug option key; an unset option reads as false, so
	 * tracing stays off.
	 */
	public static final String TRACE = "/debug/trace"; //$NON-NLS-1$

	// trace switch, read once from the platform debug options
	public static final boolean trace = Boolean.valueOf(
			Platform.getDebugOption(ImportFrameworkPlugin.PLUGIN_ID + TRACE)).booleanValue();
}
