/*
 * Stand-in for the integration tooling (com.ibm.wbit.*), which no registry serves. Written from
 * the callers in com.ibm.adapter.wbiadapter (041); classes the SCA writer (026) shares are shaped
 * to fit its calls too.
 */
package com.ibm.wbit.adapter.handler.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.emf.common.util.URI;
import org.osgi.service.prefs.BackingStoreException;

public class HandlerUtil {

	/** Preference node, in the module's project scope, that records the messaging provider. */
	public static final String PREFERENCE_NODE = "com.ibm.wbit.adapter.handler";
	public static final String MESSAGING_PROVIDER_KEY = "messagingProvider";
	public static final String DEFAULT_MESSAGING_PROVIDER = "WebSphereDefaultMessaging";

	/**
	 * Records in the module's settings (.settings/com.ibm.wbit.adapter.handler.prefs) that its
	 * messaging bindings use the default messaging provider. The URI names the project by its
	 * workspace path ("/Module") or as platform:/resource/Module.
	 */
	public static void bindWebSphereDefaultMessagingProviderToBusinessIntegrationModule(URI moduleURI)
			throws CoreException {
		String name = moduleURI.isPlatformResource() ? moduleURI.segment(1) : moduleURI.segment(0);
		IProject project = name == null ? null : ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		if (project == null || !project.isOpen())
			throw new CoreException(new Status(IStatus.ERROR, PREFERENCE_NODE, IStatus.ERROR,
					"No open module project at " + moduleURI, null));
		IEclipsePreferences node = new ProjectScope(project).getNode(PREFERENCE_NODE);
		node.put(MESSAGING_PROVIDER_KEY, DEFAULT_MESSAGING_PROVIDER);
		try {
			node.flush();
		} catch (BackingStoreException e) {
			throw new CoreException(new Status(IStatus.ERROR, PREFERENCE_NODE, IStatus.ERROR, e.getMessage(), e));
		}
	}
}
