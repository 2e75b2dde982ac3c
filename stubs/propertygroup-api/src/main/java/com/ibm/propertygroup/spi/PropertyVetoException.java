// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.spi;

import java.beans.PropertyChangeEvent;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Thrown by a vetoable-change listener to refuse a change. It is a CoreException, so it reaches the
 * caller of setValue/addValue as one. With severity 1 the veto is only a warning: the change is
 * still made and the exception, whose status code is IStatus.WARNING, is thrown afterwards; any
 * other severity refuses the change (status code IStatus.ERROR) and the old value stays.
 */
public class PropertyVetoException extends CoreException {

	private static final long serialVersionUID = 1L;

	static final String PLUGIN_ID = "adapter.stubs.propertygroup.api"; //$NON-NLS-1$

	private static final int WARNING = 1;

	/** The event may be the library's own or any java.beans change event. */
	public PropertyVetoException(String message, PropertyChangeEvent event) {
		this(message, event, 0);
	}

	public PropertyVetoException(String message, PropertyChangeEvent event, int severity) {
		super(new Status(severity == WARNING ? IStatus.WARNING : IStatus.ERROR, PLUGIN_ID,
				severity == WARNING ? IStatus.WARNING : IStatus.ERROR, message == null ? "" : message, null)); //$NON-NLS-1$
	}

	boolean isWarning() {
		return getStatus().getSeverity() == IStatus.WARNING;
	}
}
