/*
 * Stand-in for com.ibm.etools.logging.util.MsgLogger of the older tooling's logging (not served):
 * a message logger that writes to a plug-in's log, configured by a table of settings.
 */
package com.ibm.etools.logging.util;

import java.util.Hashtable;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

public class MsgLogger {

	private final Plugin plugin;

	private Hashtable config = new Hashtable();

	public MsgLogger(Plugin plugin) {
		this.plugin = plugin;
	}

	public void setMsgLoggerConfig(Hashtable config) {
		this.config = config == null ? new Hashtable() : config;
	}

	public Hashtable getMsgLoggerConfig() {
		return config;
	}

	public void write(int severity, String message) {
		String id = plugin.getBundle().getSymbolicName();
		plugin.getLog().log(new Status(severity, id, IStatus.OK, message, null));
	}
}
