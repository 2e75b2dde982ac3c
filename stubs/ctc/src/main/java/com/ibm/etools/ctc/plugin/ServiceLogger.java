/*
 * Stand-in for com.ibm.etools.ctc.plugin.ServiceLogger of the older service tooling (not served):
 * writes each entry to the plug-in's log, naming the class and method it comes from.
 */
package com.ibm.etools.ctc.plugin;

import com.ibm.etools.ctc.plugin.api.IServiceLogger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

public class ServiceLogger implements IServiceLogger {

	private final Plugin plugin;

	public ServiceLogger(Plugin plugin) {
		this.plugin = plugin;
	}

	public void write(Object source, String method, int level, String message) {
		log(source, method, level, message, null);
	}

	public void write(Object source, String method, int level, Throwable exception) {
		log(source, method, level, exception == null ? null : exception.toString(), exception);
	}

	public void write(Object source, String method, int level, String message, Throwable exception) {
		log(source, method, level, message, exception);
	}

	public void write(Object source, String method, int level, String message, String detail) {
		log(source, method, level, message + ": " + detail, null); //$NON-NLS-1$
	}

	private void log(Object source, String method, int level, String message, Throwable exception) {
		String origin = source == null ? "" : (source instanceof Class ? ((Class) source).getName() //$NON-NLS-1$
				: source.getClass().getName()) + "." + method + ": "; //$NON-NLS-1$ //$NON-NLS-2$
		int severity = level == IStatus.INFO || level == IStatus.WARNING || level == IStatus.ERROR ? level : IStatus.ERROR;
		plugin.getLog().log(new Status(severity, plugin.getBundle().getSymbolicName(), IStatus.OK, origin + message,
				exception));
	}
}
