/*
 * Stand-in for the environment status com.ibm.env.common.Status (not served): a severity, a
 * message, the id of whoever reported it, a cause and child statuses. The severities have the
 * values of org.eclipse.core.runtime.IStatus, which callers mix freely with these.
 */
package com.ibm.env.common;

public interface Status {

	int OK = 0;
	int INFO = 1;
	int WARNING = 2;
	int ERROR = 4;
	int CANCEL = 8;

	/** Id of the component (plug-in or class) that reported the status; may be null. */
	String getId();

	String getMessage();

	/** The highest severity of this status and its children. */
	int getSeverity();

	Throwable getThrowable();

	Status[] getChildren();
}
