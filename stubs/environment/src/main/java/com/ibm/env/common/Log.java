/*
 * Stand-in for the environment log com.ibm.env.common.Log (not served).
 */
package com.ibm.env.common;

public interface Log {

	/**
	 * Logs a status.
	 *
	 * @param severity one of the Status severities
	 * @param messageNumber a message number, 0 when none
	 * @param caller the object (or class) that logs
	 * @param method the method that logs
	 * @param status what is logged
	 */
	void log(int severity, int messageNumber, Object caller, String method, Status status);
}
