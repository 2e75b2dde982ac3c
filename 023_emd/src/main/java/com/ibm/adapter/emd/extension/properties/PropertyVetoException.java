package com.ibm.adapter.emd.extension.properties;

import commonj.connector.metadata.discovery.properties.PropertyEvent;

/**
 * Thrown by a vetoable listener about a proposed change: error code 0 refuses it, code 1 lets it
 * pass with a warning.
 */
public class PropertyVetoException extends Exception {

	private static final long serialVersionUID = 1L;

	public static final int ERROR = 0;

	public static final int WARNING = 1;

	private final PropertyEvent event;

	private final int errorCode;

	public PropertyVetoException(String message, PropertyEvent event) {
		// Without a code the change is refused.
		this(message, event, ERROR);
	}

	public PropertyVetoException(String message, PropertyEvent event, int errorCode) {
		super(message);
		this.event = event;
		// Any int is kept as given; only 0 and 1 have constants.
		this.errorCode = errorCode;
	}

	public PropertyEvent getPropertyChangeEvent() {
		return event;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
