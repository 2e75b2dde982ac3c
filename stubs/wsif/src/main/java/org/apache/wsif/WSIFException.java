/*
 * Stand-in for org.apache.wsif.WSIFException of the web services invocation framework (not
 * served): the failure of an invocation, keeping the exception it wraps; a remote exception, whose
 * detail is that exception.
 */
package org.apache.wsif;

import java.rmi.RemoteException;

public class WSIFException extends RemoteException {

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
