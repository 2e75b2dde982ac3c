package com.ibm.faceted.project.wizard.core.internal.management.extensionpts;

import com.ibm.faceted.project.wizard.core.serviceability.ServiceabilityManager;
import com.ibm.faceted.project.wizard.core.serviceability.ServiceablilityUtil;

import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

/**
 * Reads the wizard's extension points from the Eclipse extension registry.
 */
final class ExtensionPointUtil {

	private ExtensionPointUtil() {
	}

	/**
	 * Returns the extensions contributed to the extension point, or an empty array when the
	 * extension point is not declared.
	 */
	static IExtension[] getExtensions(String extensionPointId) {
		// Asks the registry each time; nothing is cached here.
		IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(extensionPointId);
		if (extensionPoint == null) {
			// An empty array lets callers loop without a null check when the point is not
			// declared.
			return new IExtension[0];
		}
		return extensionPoint.getExtensions();
	}

	/**
	 * Gives classes in this package the shared manager through one place.
	 */
	static ServiceabilityManager getServiceabilityManager() {
		return ServiceablilityUtil.getServiceabilityManager();
	}
}
