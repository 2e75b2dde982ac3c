/*
 * Stand-in for com.ibm.etools.ctc.resources.ServiceResourceException of the older service tooling
 * (not served): a failure to create or save a service resource, as a CoreException.
 */
package com.ibm.etools.ctc.resources;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ServiceResourceException extends CoreException {

	private static final long serialVersionUID = 1L;

	static final String ID = "com.ibm.etools.ctc.wsdl"; //$NON-NLS-1$

	public ServiceResourceException(Throwable cause) {
		super(new Status(IStatus.ERROR, ID, IStatus.ERROR, String.valueOf(cause == null ? null
				: cause.getLocalizedMessage()), cause));
	}

	public ServiceResourceException(IResource resource, Throwable cause) {
		super(new Status(IStatus.ERROR, ID, IStatus.ERROR, (resource == null ? "" : resource.getFullPath() + ": ") //$NON-NLS-1$ //$NON-NLS-2$
				+ (cause == null ? null : cause.getLocalizedMessage()), cause));
	}
}
