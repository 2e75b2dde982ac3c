/*
 * Stand-in for the Eclipse-backed log of com.ibm.env.eclipse (not served): writes each entry to
 * the Eclipse platform log when the platform runs, otherwise to standard error.
 */
package com.ibm.env.eclipse;

import com.ibm.env.common.Log;
import com.ibm.env.common.Status;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class EclipseLog implements Log {

	/** The bundle these stand-ins are deployed as; its log receives the entries. */
	private static final String BUNDLE_ID = "adapter.stubs.environment";

	public void log(int severity, int messageNumber, Object caller, String method, Status status) {
		String callerName = caller instanceof Class ? ((Class) caller).getName()
				: caller == null ? null : caller.getClass().getName();
		String id = status != null && status.getId() != null ? status.getId()
				: callerName != null ? callerName : BUNDLE_ID;
		String prefix = (callerName == null ? "" : callerName + ".") + (method == null ? "" : method + ": ");
		IStatus entry = toEclipseStatus(severity, id, messageNumber, prefix, status);
		Bundle bundle = Platform.isRunning() ? Platform.getBundle(BUNDLE_ID) : null;
		if (bundle != null) {
			Platform.getLog(bundle).log(entry);
		} else {
			print(entry, "");
		}
	}

	private static IStatus toEclipseStatus(int severity, String id, int code, String prefix, Status status) {
		String message = prefix + (status == null ? "" : status.getMessage());
		Throwable throwable = status == null ? null : status.getThrowable();
		Status[] children = status == null ? new Status[0] : status.getChildren();
		if (children.length == 0) {
			return new org.eclipse.core.runtime.Status(severity, id, code, message, throwable);
		}
		MultiStatus multi = new MultiStatus(id, code, message, throwable);
		for (int i = 0; i < children.length; i++) {
			String childId = children[i].getId() == null ? id : children[i].getId();
			multi.add(toEclipseStatus(children[i].getSeverity(), childId, code, "", children[i]));
		}
		return multi;
	}

	private static void print(IStatus entry, String indent) {
		System.err.println(indent + entry);
		if (entry.getException() != null) {
			entry.getException().printStackTrace();
		}
		IStatus[] children = entry.getChildren();
		for (int i = 0; i < children.length; i++) {
			print(children[i], indent + "  ");
		}
	}
}
