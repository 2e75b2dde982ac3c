/*
 * Stand-in for the outside faceted new-project wizard framework (com.ibm.faceted.project.wizard),
 * written from the project's callers: only the members the project calls or implements.
 */
package com.ibm.faceted.project.wizard.core.serviceability;

import org.eclipse.core.runtime.Platform;

/**
 * Prints debug lines when the plug-in's debug option "&lt;plugin&gt;/debug" is true.
 */
public class Debugger {

	/** What a debug line is about. */
	public enum DebugType {
		WIZARD, CONFIGURATION
	}

	private final String option;

	Debugger(String pluginId) {
		this.option = pluginId + "/debug"; //$NON-NLS-1$
	}

	public void debug(DebugType type, String message) {
		if (Platform.isRunning() && Platform.inDebugMode() && "true".equalsIgnoreCase(Platform.getDebugOption(option))) { //$NON-NLS-1$
			System.out.println("[" + type + "] " + message); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
