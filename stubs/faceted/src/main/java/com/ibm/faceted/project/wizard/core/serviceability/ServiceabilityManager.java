/*
 * Stand-in for the outside faceted new-project wizard framework (com.ibm.faceted.project.wizard),
 * written from the project's callers: only the members the project calls or implements.
 */
package com.ibm.faceted.project.wizard.core.serviceability;

/**
 * Hands out the logger, tracer and debugger of one plug-in.
 */
public class ServiceabilityManager {

	private final Logger logger;
	private final Tracer tracer;
	private final Debugger debugger;

	public ServiceabilityManager(String pluginId) {
		this.logger = new Logger(pluginId);
		this.tracer = new Tracer(pluginId);
		this.debugger = new Debugger(pluginId);
	}

	public Logger getLogger() {
		return logger;
	}

	public Tracer getTracer() {
		return tracer;
	}

	public Debugger getDebugger() {
		return debugger;
	}
}
