/*
 * Stand-in for org.apache.wsif.WSIFException of the web services invocation framework (not
 * served): the failure of an invocation, keeping the exception it wraps.
 */
package org.apache.wsif;

public class WSIFException extends Exception {

	private static final long serialVersionUID = 1L;

	private Throwable targetException;

	public WSIFException(String message) {
		super(message);
	}

	public WSIFException(String message, Throwable target) {
		super(message, target);
		targetException = target;
	}

	/** @return the wrapped exception, or null */
	public Throwable getTargetException() {
		return targetException;
	}

	public void setTargetException(Throwable target) {
		targetException = target;
	}
}
