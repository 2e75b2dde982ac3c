/*
 * Stand-in for com.ibm.env.common.StatusHandler (not served): reports statuses to the user.
 */
package com.ibm.env.common;

public interface StatusHandler {

	/** Reports the status and returns the choice the user made among the given ones. */
	Choice report(Status status, Choice[] choices);

	/** Reports the status; throws when the user chooses to stop. */
	void report(Status status) throws StatusException;

	void reportError(Status status);

	void reportInfo(Status status);
}
