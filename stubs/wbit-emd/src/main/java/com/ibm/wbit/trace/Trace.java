/*
 * Stand-in for the integration tooling (com.ibm.wbit.*), which no registry serves. Written from
 * the callers in the EIS import/export writer (026): only the members it uses.
 */
package com.ibm.wbit.trace;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Method trace of the tooling over java.util.logging: a logger per plug-in; entry and exit are
 * logged at FINER, like Logger.entering and Logger.exiting.
 */
public class Trace {

	public static Logger getLogger(String pluginId) {
		return Logger.getLogger(pluginId);
	}

	public static boolean isDebugging(Logger logger) {
		return logger != null && logger.isLoggable(Level.FINER);
	}

	public static void entry(Logger logger) {
		StackTraceElement caller = caller();
		logger.entering(caller.getClassName(), caller.getMethodName());
	}

	public static void exit(Logger logger) {
		StackTraceElement caller = caller();
		logger.exiting(caller.getClassName(), caller.getMethodName());
	}

	public static void trace(Logger logger, Level level, String message) {
		logger.log(level, message);
	}

	private static StackTraceElement caller() {
		return new Throwable().getStackTrace()[2];
	}
}
