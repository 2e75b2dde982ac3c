package com.ibm.adapter.command.internal.plugin;

import com.ibm.adapter.framework.util.AbstractLogFacility;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;

public class CommandLogFacility extends AbstractLogFacility {

	public static final String TRACE = "/debug/trace";  //$NON-NLS-1$
	/**
	 * Read once at class load; missing or non-"true" debug option gives false.
	 */
	public static final boolean trace = Boolean.valueOf(Platform.getDebugOption(CommandPlugin.PLUGIN_ID + TRACE)).booleanValue();
	
	/**
	 * Logs info and error statuses; any other status is written to the
	 * console if specified.
	 * @param status
	 * @param console
	 */
	public static final void logMessage(IStatus status, boolean console) {
		// Put the message in the error log based on the severity
		switch (status.getSeverity()) {
		// Only INFO and ERROR reach the log; WARNING, OK and CANCEL are at most printed.
		case IStatus.INFO:
			logInfoMessage(status);
			break;
		case IStatus.ERROR:
			logErrorMessage(status);
			break;
		default:
			// With console false, statuses of other severities are dropped entirely.
			if (console) {
				System.out.println(status.getMessage());
			}
			break;
		}	
	}
	

	/**
	 * Logs a message and optionally output's the message to the console.
	 * 
	 * @param aMessage The message to be logged to the error log.
	 * @param displayOnConsole If true, the message will be output to the console.
	 */
	public static final void logMessage(String aMessage,boolean displayOnConsole){
		// Always logged as info, regardless of content.
		logInfoMessage(aMessage);
		if(displayOnConsole) System.out.println(aMessage);
	}
	
	
	
}
