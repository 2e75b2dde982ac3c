/*
 * Stand-in for the licence server client com.ibm.cic.licensing.common.LicenseCheck (not served).
 * It always refuses: no key, setting or date makes it grant a licence.
 */
package com.ibm.cic.licensing.common;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

public class LicenseCheck {

	/**
	 * Asks the licence server for the feature; the refusal surfaces as a CoreException from the
	 * caller's activator start.
	 */
	public static void requestLicense(Plugin plugin, String featureId, String featureVersion) throws CoreException {
		String pluginId = plugin == null || plugin.getBundle() == null ? featureId : plugin.getBundle().getSymbolicName();
		throw new CoreException(new Status(IStatus.ERROR, pluginId, IStatus.ERROR,
				"No licence is available for feature " + featureId + " " + featureVersion, null));
	}
}
