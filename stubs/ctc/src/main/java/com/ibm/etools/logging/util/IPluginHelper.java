/*
 * Stand-in for com.ibm.etools.logging.util.IPluginHelper of the older tooling's logging (not
 * served): a plug-in that hands out its message logger and the logger's configuration.
 */
package com.ibm.etools.logging.util;

import java.util.Hashtable;

import org.eclipse.core.runtime.Plugin;

public interface IPluginHelper {

	MsgLogger getMsgLogger();

	Hashtable getMsgLoggerConfig();

	Hashtable getMsgLoggerConfig(Plugin plugin);

	void setMsgLoggerConfig(Hashtable config);
}
