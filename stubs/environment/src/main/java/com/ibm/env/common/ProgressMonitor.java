/*
 * Stand-in for com.ibm.env.common.ProgressMonitor (not served): the environment's progress
 * reporting.
 */
package com.ibm.env.common;

public interface ProgressMonitor {

	/** A monitor for a nested unit of work, or null when there is none. */
	ProgressMonitor getChildProgressMonitor();

	boolean isCancelRequested();

	void report(String message);
}
