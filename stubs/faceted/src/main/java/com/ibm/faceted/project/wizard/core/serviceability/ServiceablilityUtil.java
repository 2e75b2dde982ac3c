/*
 * Stand-in for the outside faceted new-project wizard framework (com.ibm.faceted.project.wizard),
 * written from the project's callers: only the members the project calls or implements.
 */
package com.ibm.faceted.project.wizard.core.serviceability;

/**
 * Gives the wizard framework's shared serviceability manager.
 */
public final class ServiceablilityUtil {

	/** Logs and traces under the bundle of this stand-in. */
	private static final ServiceabilityManager MANAGER = new ServiceabilityManager("adapter.stubs.faceted"); //$NON-NLS-1$

	private ServiceablilityUtil() {
	}

	public static ServiceabilityManager getServiceabilityManager() {
		return MANAGER;
	}
}
