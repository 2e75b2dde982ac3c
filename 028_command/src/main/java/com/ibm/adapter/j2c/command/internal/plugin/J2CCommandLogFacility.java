package com.ibm.adapter.j2c.command.internal.plugin;

import com.ibm.adapter.framework.common.AbstractLogFacility;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;

/**
 * Trace and log facility
 *
 */
public class J2CCommandLogFacility extends AbstractLogFacility {

    /**
     * Boolean.valueOf(String) yields false when the debug option is unset (null). TRACE is a
     * compile-time constant, so it is already set here despite being declared below.
     */
    public static final boolean trace = Boolean
            .valueOf(Platform.getDebugOption(CommandPlugin.PLUGIN_ID+J2CCommandLogFacility.TRACE));

    public static final String TRACE = "/debug/trace"; //$NON-NLS-1$

    /**
     * Log a message to the Eclipse log file or to the console
     *
     * @param status The status object
     * @param consoleLog Determines whether the log is to be written to the
     *            console
     */
    public static final void logMessage(IStatus status, boolean consoleLog) {

        // Log the message to the log file
        switch (status.getSeverity()) {
            // Only INFO and ERROR reach the log file; WARNING, OK and CANCEL statuses are dropped
            // there but still printed when consoleLog is true.
            case IStatus.INFO:
                logInfoMessage(status);
                break;
            case IStatus.ERROR:
                logErrorMessage(status);
                break;
        }

        // Log to the console if required
        if (consoleLog) {
            System.out.println(status.getMessage());
        }
    }

    /**
     * Log a message to the Eclipse log file or to the console
     *
     * @param message The message string
     * @param consoleLog Determines whether the log is to be written to the
     *            console
     */
    public static final void logMessage(String message, boolean consoleLog) {

        // Always logged at info level regardless of content.
        logInfoMessage(message);

        // Log to the console if required
        if (consoleLog) {
            System.out.println(message);
        }
    }
}
