/*
 * Stand-in for com.ibm.env.common.StatusException (not served): thrown by a StatusHandler's
 * report(Status) when the user chose to stop, carrying the status and the choice made.
 */
package com.ibm.env.common;

public class StatusException extends EnvironmentException {

	private static final long serialVersionUID = 1L;

	protected Choice choice;

	public StatusException(Status status, Choice choice) {
		super(status);
		this.choice = choice;
	}

	public Choice getChoice() {
		return choice;
	}
}
