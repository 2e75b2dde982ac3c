/*
 * Reads two Eclipse debug options once, when the class loads, into tracing flags.
 */
package com.ibm.adapter.j2ca;

import com.ibm.adapter.plugin.AbstractLogFacility;

import org.eclipse.core.runtime.Platform;

public final class LogFacility extends AbstractLogFacility {
	public final static String TRACE = "/debug/trace";
	/**
	 * An unset option is null, which Boolean.valueOf reads as false, so tracing is off by default.
	 */
	public final static boolean trace = Boolean.valueOf(Platform.getDebugOption("com.ibm.adapter.j2ca" + TRACE)).booleanValue();
	public final static String TRACE_CLASSLOADER = "/debug/ClassLoader";
	public final static boolean traceClassLoder = Boolean.valueOf(Platform.getDebugOption("com.ibm.adapter.j2ca" + TRACE_CLASSLOADER)).booleanValue();
}
