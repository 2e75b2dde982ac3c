/*
 * Stand-in for the outside faceted new-project wizard framework (com.ibm.faceted.project.wizard),
 * written from the project's callers: only the members the project calls or implements.
 */
package com.ibm.faceted.project.wizard.core.serviceability;

import org.eclipse.core.runtime.Platform;

/**
 * Prints trace lines when the plug-in's debug option "&lt;plugin&gt;/trace" is true (Eclipse
 * started with -debug and an .options file).
 */
public class Tracer {

	/** What a trace line is about. */
	public enum TraceType {
		WIZARD, WIZARD_EXTENSION_POINT, GLOBAL_EXTENSION_POINT, CONFIGURATION
	}

	private final String option;

	Tracer(String pluginId) {
		this.option = pluginId + "/trace"; //$NON-NLS-1$
	}

	public boolean isEnabled() {
		return Platform.isRunning() && Platform.inDebugMode() && "true".equalsIgnoreCase(Platform.getDebugOption(option)); //$NON-NLS-1$
	}

	public void trace(TraceType type, String message) {
		if (isEnabled()) {
			System.out.println("[" + type + "] " + message); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
