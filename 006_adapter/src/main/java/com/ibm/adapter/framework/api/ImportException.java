/*
 * Carries one import failure in two status forms: the environment Status held by the superclass
 * and an Eclipse IStatus kept here. Each constructor builds whichever form it was not given.
 */
package com.ibm.adapter.framework.api;

import com.ibm.env.common.EnvironmentException;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;

import org.eclipse.core.runtime.IStatus;

public class ImportException extends EnvironmentException {
	private IStatus eclipseStatus;

	public ImportException(Status status) {
		super(status);
		// The severity fills both the Eclipse severity and its code slot, under a fixed plugin id.
		this.eclipseStatus = new org.eclipse.core.runtime.Status(status
				.getSeverity(), "com.ibm.adapter.framework", status
				.getSeverity(), status.getMessage(), status.getThrowable());
	}

	public ImportException(IStatus status) {
		super();
		eclipseStatus = status;
		SimpleStatus newStatus = new SimpleStatus(status.getPlugin(), status
				.getMessage(), status.getSeverity(), status.getException());
		// Only direct children are copied; their own children are not carried into the new status.
		IStatus[] children = status.getChildren();
		for (int i = 0; i < children.length; i++) {
			SimpleStatus aStatus = new SimpleStatus(children[i].getPlugin(),
					children[i].getMessage(), children[i].getSeverity(),
					children[i].getException());
			newStatus.addChild(aStatus);
		}
		this.status = newStatus;
	}

	public ImportException(String msg, Throwable throwable) {
		// Severity is always ERROR here, and the environment status gets no plugin id while the
		// Eclipse copy uses the framework id.
		SimpleStatus newStatus = new SimpleStatus(null, msg, IStatus.ERROR,
				throwable);
		this.status = newStatus;
		this.eclipseStatus = new org.eclipse.core.runtime.Status(IStatus.ERROR,
				"com.ibm.adapter.framework", IStatus.ERROR, msg, throwable);
	}

	public ImportException(String plugin, String msg, int severity,
			Throwable throwable) {
		SimpleStatus newStatus = new SimpleStatus(plugin, msg, severity,
				throwable);
		this.status = newStatus;
		this.eclipseStatus = new org.eclipse.core.runtime.Status(severity,
				"com.ibm.adapter.framework", severity, msg, throwable);
	}

	/**
	 * Reads the cause from the environment status, whichever constructor filled it.
	 */
	public Throwable getNestedException() {
		return getStatus().getThrowable();
	}

	public Status getStatus() {
		return super.getStatus();
	}

	public IStatus getEclipseStatus() {
		return this.eclipseStatus;
	}
}
