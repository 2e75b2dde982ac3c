/*
 * Stand-in for the outside faceted new-project wizard framework (com.ibm.faceted.project.wizard),
 * written from the project's callers: only the members the project calls or implements.
 */
package com.ibm.faceted.project.wizard.core.serviceability;

import com.ibm.faceted.project.wizard.core.management.extensionpts.IExtensionPointObject;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * Writes errors to the Eclipse log of the plug-in the status names (the contributor for
 * contributor errors), or of the owning plug-in when that one is not installed.
 */
public class Logger {

	private final String pluginId;

	Logger(String pluginId) {
		this.pluginId = pluginId;
	}

	public void logError(IStatus status) {
		Bundle bundle = Platform.isRunning() ? Platform.getBundle(status.getPlugin()) : null;
		if (bundle == null && Platform.isRunning()) {
			bundle = Platform.getBundle(pluginId);
		}
		if (bundle != null) {
			Platform.getLog(bundle).log(status);
		}
		else {
			System.err.println(status);
		}
	}

	public void logError(String message, Throwable t) {
		logError(new Status(IStatus.ERROR, pluginId, message, t));
	}

	public void logException(Throwable t) {
		logError(String.valueOf(t.getMessage()), t);
	}

	public void logContributorError(IExtensionPointObject contribution, String message) {
		logContributorError(contribution, message, null);
	}

	public void logContributorError(IExtensionPointObject contribution, String message, Throwable t) {
		String text = contribution.getExtensionPointId() + " [" + contribution.getId() + "]: " + message; //$NON-NLS-1$ //$NON-NLS-2$
		logError(new Status(IStatus.ERROR, contributor(contribution.getContributingPluginId()), text, t));
	}

	public void logContributorError(String extensionPointId, IConfigurationElement element, String message, Throwable t) {
		String contributor = element != null ? element.getNamespaceIdentifier() : null;
		logError(new Status(IStatus.ERROR, contributor(contributor), extensionPointId + ": " + message, t)); //$NON-NLS-1$
	}

	private String contributor(String id) {
		return id != null ? id : pluginId;
	}
}
