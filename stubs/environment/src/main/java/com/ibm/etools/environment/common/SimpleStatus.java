/*
 * Stand-in for com.ibm.etools.environment.common.SimpleStatus (not served), the earlier name of
 * com.ibm.env.common.SimpleStatus: a status that carries what it is given.
 */
package com.ibm.etools.environment.common;

public class SimpleStatus extends com.ibm.env.common.SimpleStatus implements Status {

	public SimpleStatus(String id, String message, int severity) {
		super(id, message, severity);
	}

	public SimpleStatus(String id, String message, int severity, Throwable throwable) {
		super(id, message, severity, throwable);
	}
}
