/*
 * Exposes the plug-in's trace flag to logging code.
 */
package com.ibm.adapter.binding.registry.internal;

import com.ibm.adapter.framework.util.AbstractLogFacility;

import org.eclipse.core.runtime.Platform;

public final class LogFacility extends AbstractLogFacility {

	/**
	 * Read once at class load. Boolean.valueOf treats a missing (null) option, or any value other
	 * than "true" ignoring case, as false.
	 */
	public final static boolean trace = Boolean.valueOf(Platform.getDebugOption("com.ibm.adapter.binding.registry/debug/trace")).booleanValue();
	public final static String TRACE = "/debug/trace";
}
