/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.PropertyChangeEvent;

/**
 * Thrown by a vetoable-change listener. With error code {@link #ERROR} the change is refused and
 * the old value stays; with {@link #WARNING} the change is made and the message is reported as a
 * warning.
 */
public class PropertyVetoException extends Exception {

	private static final long serialVersionUID = 1L;

	public static final int ERROR = 0;
	public static final int WARNING = 1;

	private final PropertyChangeEvent event;
	private final int errorCode;

	public PropertyVetoException(String message, PropertyChangeEvent event) {
		this(message, event, ERROR);
	}

	public PropertyVetoException(String message, PropertyChangeEvent event, int errorCode) {
		super(message);
		this.event = event;
		this.errorCode = errorCode;
	}

	public PropertyChangeEvent getPropertyChangeEvent() {
		return event;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
