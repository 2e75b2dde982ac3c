/*
 * Keeps the resource adapter registry in step with workspace projects that have the connector
 * nature runtime. After a build, each changed top-level project with that runtime is walked by a
 * ConnectorVisitor built from the event and that project. Before such a project is deleted, its
 * registered adapter is removed from the registry. Any exception raised while handling an event is
 * logged, not thrown back to the workspace.
 */
package com.ibm.adapter.internal.j2c;

import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.framework.api.registry.RegistryFactory;
import com.ibm.adapter.internal.ResourceAdapterRegistry;
import com.ibm.adapter.plugin.LogFacility;
import com.ibm.etools.connectorproject.ConnectorNatureRuntime;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;

/**
 * This class is used for tracking changes to any projects containing the connector nature.
 * 
 */
public class ConnectorChangeListener implements IResourceChangeListener {
	private static final String connectorNature = "com.ibm.wtp.jca.ConnectorNature";

	public ConnectorChangeListener() {
		super();
	}

	/**
	 * This method will be invoked when there is a resource delta.
	 * @param event a <code>org.eclipse.core.resources.IResourceChangeEvent</code>
	 * @see IResourceChangeListener
	 */
	public void resourceChanged(IResourceChangeEvent event) {

		IResource res = null;

		try {
			// Only POST_BUILD and PRE_DELETE events are acted on; any other event type passes
			// through with no effect.
			if (event.getType() == IResourceChangeEvent.POST_BUILD) {
				IResourceDelta[] topLevelDeltas = event.getDelta()
						.getAffectedChildren();
				for (int j = 0; j < topLevelDeltas.length; j++) {
					// The type check below filters the root's children down to projects before the
					// cast to IProject.
					res = topLevelDeltas[j].getResource();
					if (res != null && res.getType() == IResource.PROJECT
							&& ConnectorNatureRuntime.hasRuntime((IProject) res)) {
						// The visitor is handed the project's own delta, so the walk starts at the
						// project and recurses into its children.
						topLevelDeltas[j].accept(new ConnectorVisitor(event,
								(IProject) res));
					}
				}
			} else if (event.getType() == IResourceChangeEvent.PRE_DELETE) {
				// A PRE_DELETE event carries the resource itself rather than a delta.
				res = event.getResource();

				// remove the resource adapter registered for the project being deleted
				if (res != null && res.getType() == IResource.PROJECT
						&& ConnectorNatureRuntime.hasRuntime((IProject) res)) {
					removeRARegistryForProject(res);
				}

			}
		} catch (Exception e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}
	}

	private void removeRARegistryForProject(IResource res) {
		// Cast to the internal registry type to reach the project lookup and removal calls.
		ResourceAdapterRegistry raregistry = (ResourceAdapterRegistry) RegistryFactory
				.getFactory().getResourceAdapterRegistry();

		IResourceAdapterDescriptor adapter = raregistry
				.getResourceAdapterForProject((IProject) res);
		// When no adapter is registered for the project, nothing is removed.
		if (adapter != null && res != null)
			raregistry.removeResourceAdapter(adapter);
	}
}
