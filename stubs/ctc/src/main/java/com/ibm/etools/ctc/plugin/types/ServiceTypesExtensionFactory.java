/*
 * Stand-in for com.ibm.etools.ctc.plugin.types.ServiceTypesExtensionFactory of the older service
 * tooling (not served): the type languages (COBOL, C, ...) the service tooling imports. The host
 * carries no type-language contributions of that tooling, so initializing finds none.
 */
package com.ibm.etools.ctc.plugin.types;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;

public class ServiceTypesExtensionFactory {

	private static final ServiceTypesExtensionFactory INSTANCE = new ServiceTypesExtensionFactory();

	private final Map extensions = new HashMap();

	private boolean initialized;

	public static ServiceTypesExtensionFactory getInstance() {
		return INSTANCE;
	}

	/** Reads the type-language contributions once. */
	public void initializeExtensions() throws CoreException {
		initialized = true;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public Map getExtensions() {
		return extensions;
	}
}
