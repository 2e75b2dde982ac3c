/*
 * Routes Eclipse status objects or plain strings to the plugin log through inherited helpers,
 * optionally echoing the message text to standard output.
 */
package com.ibm.adapter.j2c.command.internal.plugin;

import com.ibm.adapter.framework.util.AbstractLogFacility;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;

public class J2CCommandLogFacility extends AbstractLogFacility {

	public static final String TRACE = "/debug/trace";
	/**
	 * Read once when the class loads: true only if the debug option under this plugin's trace path
	 * holds "true" in any letter case, and false when the option is absent.
	 */
	public static final boolean trace =
		Boolean.valueOf(Platform.getDebugOption("com.ibm.adapter.j2c.command" + TRACE)).booleanValue();

	/**
	 * Logs message to the log.
	 * @param status
	 */
	public static final void logMessage(IStatus status, boolean console) {

		switch (status.getSeverity()) {
			case (IStatus.INFO):
				logInfoMessage(status);
				break;
			case (IStatus.ERROR):
				logErrorMessage(status);
				break;
			// Warning, OK and cancel statuses are not logged, but the console echo below still
			// runs for them.
			default:
				break;
		}
		
		if (console) {
			System.out.println(status.getMessage());
		}
	}

	public static final void logMessage(String message, boolean console) {
		logInfoMessage(message);
		if (console) {
			System.out.println(message);
		}
	}

}
