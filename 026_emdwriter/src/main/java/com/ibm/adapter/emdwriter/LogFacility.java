package com.ibm.adapter.emdwriter;

import com.ibm.adapter.framework.util.AbstractLogFacility;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Eclipse-plugin logging facade for the EMD writer; every member is static, and the trace flags
 * are read once when the class loads.
 */
public final class LogFacility extends AbstractLogFacility {

	/**
	 * Copyright notice message
	 */
	private static final String copyright = "Licensed Material - Property of Example Corp  " + //$NON-NLS-1$  
			"5724-I66 (C) Copyright Example Corporation 2005, 2009 - " + //$NON-NLS-1$
			"All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

	/**
	 * Constant to determine whether to collect trace data
	 */
	public static final boolean trace = Boolean.valueOf(
			Platform.getDebugOption("com.ibm.adapter.emdwriter/debug/trace")) //$NON-NLS-1$
			.booleanValue();

	/**
	 * Constant to determine whether to collect trace data for XSD generation
	 */
	public static final boolean traceXSD = Boolean.valueOf(
			Platform.getDebugOption("com.ibm.adapter.emdwriter/debug/trace/xsd")) //$NON-NLS-1$
			.booleanValue();

	/**
	 * Constants used by the tracing apparatus
	 */
	public static final String TRACE = "/debug/trace"; //$NON-NLS-1$
	/**
	 * Option suffixes relative to the plug-in id; they match the paths read for trace and traceXSD
	 * above.
	 */
	public static final String TRACEXSD = "/debug/trace/xsd"; //$NON-NLS-1$

	
	/**
	 * Method to trace logging calls internally and to the platform logger
	 * @param message Message to be traced
	 */
	public static final void logTraceMessage(String message) {

		// Log
		if ((logger != null) && (message != null)) {

			// Skipped when no platform logger is set or the message is null, but Trace below still
			// runs in both cases, null message included.
			logger.log(new Status(IStatus.INFO, "com.ibm.adapter.emdwriter", IStatus.OK, message, null)); //$NON-NLS-1$
		}


		// Trace internal
		Trace(message, (short)10);
	}

	
}
