package com.ibm.adapter.framework;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The checked exception of the framework. It carries an Eclipse status, like any CoreException.
 */
public class BaseException extends CoreException {

	private static final long serialVersionUID = 1L;

	/**
	 * For a status that already exists; createException builds one.
	 */
	public BaseException(IStatus status) {
		super(status);
	}

	/**
	 * Creates an exception with an error status of the framework plug-in.
	 * 
	 * @param message the message; null gives an empty message
	 * @param exception the cause, may be null
	 */
	public static BaseException createException(String message, Throwable exception) {
		// Severity and code are both IStatus.ERROR, under the plug-in ID
		// com.ibm.adapter.framework.
		return new BaseException(new Status(IStatus.ERROR, "com.ibm.adapter.framework", IStatus.ERROR, //$NON-NLS-1$
				message == null ? "" : message, exception)); //$NON-NLS-1$
	}
}
