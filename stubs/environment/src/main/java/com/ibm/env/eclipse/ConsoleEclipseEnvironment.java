/*
 * Stand-in for com.ibm.env.eclipse.ConsoleEclipseEnvironment (not served): the environment of a
 * console (headless) Eclipse run. It holds the command manager, resource context, progress monitor
 * and status handler it is given, and supplies a URI factory and a log that writes to the Eclipse
 * log.
 */
package com.ibm.env.eclipse;

import com.ibm.env.command.CommandManager;
import com.ibm.env.common.JavaCompiler;
import com.ibm.env.common.Log;
import com.ibm.env.common.ProgressMonitor;
import com.ibm.env.common.StatusHandler;
import com.ibm.env.context.ResourceContext;
import com.ibm.env.uri.URIFactory;

public class ConsoleEclipseEnvironment {

	private final CommandManager commandManager;
	private final ResourceContext resourceContext;
	private final ProgressMonitor progressMonitor;
	private final StatusHandler statusHandler;
	private final URIFactory uriFactory = new URIFactory();
	private final Log log = new EclipseLog();

	public ConsoleEclipseEnvironment(CommandManager commandManager, ResourceContext resourceContext,
			ProgressMonitor progressMonitor, StatusHandler statusHandler) {
		this.commandManager = commandManager;
		this.resourceContext = resourceContext;
		this.progressMonitor = progressMonitor;
		this.statusHandler = statusHandler;
	}

	public CommandManager getCommandManager() {
		return commandManager;
	}

	public ResourceContext getResourceContext() {
		return resourceContext;
	}

	public ProgressMonitor getProgressMonitor() {
		return progressMonitor;
	}

	public StatusHandler getStatusHandler() {
		return statusHandler;
	}

	public URIFactory getURIFactory() {
		return uriFactory;
	}

	public Log getLog() {
		return log;
	}

	/**
	 * The headless host offers no Java compiler service (the workspace's Java builder compiles),
	 * so there is none to hand out.
	 */
	public JavaCompiler getJavaCompiler() {
		return null;
	}
}
