/*
 * Declares the services an import environment hands to discovery agents and resource writers:
 * logging, progress, status reporting, URI creation, Java compilation, command management and the
 * per-run import session.
 */
package com.ibm.adapter.framework.api;

import com.ibm.env.command.CommandManager;
import com.ibm.env.common.JavaCompiler;
import com.ibm.env.common.Log;
import com.ibm.env.common.ProgressMonitor;
import com.ibm.env.uri.URIFactory;

/**
 * This interface provides the environment for the import plugins.
 */
public interface IImportEnvironment 
{
	Log getLog();

	ProgressMonitor getProgressMonitor();

	/**
	 * Narrower than a plain status handler, so callers can also get back the property group of
	 * choices the user made.
	 */
	IImportStatusHandler getStatusHandler();

	URIFactory getURIFactory();

	JavaCompiler getJavaCompiler();

	CommandManager getCommandManager();

	public IImportSession getImportSession();
}
