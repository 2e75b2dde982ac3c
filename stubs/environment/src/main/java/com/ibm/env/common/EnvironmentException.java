/*
 * Stand-in for com.ibm.env.common.EnvironmentException (not served): an exception that carries an
 * environment Status. Subclasses may set the protected status after construction; the message
 * is read from whatever status the exception holds when asked.
 */
package com.ibm.env.common;

public class EnvironmentException extends Exception {

	private static final long serialVersionUID = 1L;

	protected Status status;

	public EnvironmentException() {
		super();
	}

	public EnvironmentException(Status status) {
		super(status == null ? null : status.getThrowable());
		this.status = status;
	}

	public Status getStatus() {
		return status;
	}

	public String getMessage() {
		return status == null ? super.getMessage() : status.getMessage();
	}
}
