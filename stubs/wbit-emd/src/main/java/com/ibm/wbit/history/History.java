/*
 * Stand-in for the integration tooling (com.ibm.wbit.*), which no registry serves. Written from
 * the callers in the EIS import/export writer (026): only the members it uses.
 */
package com.ibm.wbit.history;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The tooling's record of what happened: messages and failures go to the java.util.logging logger
 * "com.ibm.wbit.history".
 */
public class History {

	private static final Logger LOGGER = Logger.getLogger("com.ibm.wbit.history"); //$NON-NLS-1$

	public static void log(Level level, String message, Object[] parameters) {
		LOGGER.log(level, message, parameters);
	}

	public static void logException(String message, Throwable t) {
		LOGGER.log(Level.SEVERE, message, t);
	}
}
