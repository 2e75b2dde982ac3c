/*
 * Keeps the resource adapter registry in step with workspace events. Before a project with the
 * connector runtime is closed or deleted, it is removed from the registry. Before a build, each
 * changed, added or removed child of the root delta is passed to the registry, which acts as the
 * visitor. Any exception is logged and not rethrown.
 */
package com.ibm.adapter.j2ca.internal;

import com.ibm.adapter.j2ca.LogFacility;
import com.ibm.etools.connectorproject.ConnectorNatureRuntime;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;

/**
 * Listener for file changes to determine whether the currently deployed resource adapter should be removed
 * from the in memory registry.
 *
 */
public class ConnectorChangeListener implements IResourceChangeListener {

	
	public void resourceChanged(IResourceChangeEvent event) {
		
		try{
			switch (event.getType()) {
				case IResourceChangeEvent.PRE_CLOSE:
					// Only project resources are handled; for any other resource type the event is
					// ignored.
					if(event.getResource().getType() == IResource.PROJECT){
						IProject project = (IProject)event.getResource();

						// Only projects that have the connector runtime are removed; other
						// projects are left alone.
						if(ConnectorNatureRuntime.hasRuntime(project)){
							if(LogFacility.trace)
								LogFacility.Trace("Removing " + project.getName() + " from the registry as the project was closed", (short) 10); //$NON-NLS-1$ //$NON-NLS-2$
							ResourceAdapterRegistry.getRegistry().removeResourceAdapter(project);
						}

					}
	
					break;
					
				case IResourceChangeEvent.PRE_DELETE:
					if(event.getResource().getType() == IResource.PROJECT){						
						IProject project = (IProject)event.getResource();

						if(ConnectorNatureRuntime.hasRuntime(project)){
							if(LogFacility.trace)
								LogFacility.Trace("Removing " + project.getName() + " from the registry as the project was deleted", (short) 10); //$NON-NLS-1$ //$NON-NLS-2$
							ResourceAdapterRegistry.getRegistry().removeResourceAdapter(project);
						}

						
					}
					break;
				case IResourceChangeEvent.PRE_BUILD:
					// A pre-build event can carry no delta, so the loop runs only when one is
					// present.
					if (event.getDelta() != null) {
						IResourceDelta[] affDeltas =
							event.getDelta().getAffectedChildren(
								IResourceDelta.CHANGED
									| IResourceDelta.ADDED
									| IResourceDelta.REMOVED);

						// Walks the affected children from the last index down to 0; an empty
						// array skips the loop.
						for (int i = affDeltas.length; --i >= 0;) {
							IResourceDelta delta = affDeltas[i];
							// The registry itself is the visitor, so it decides how each changed
							// subtree affects its entries.
							delta.accept(ResourceAdapterRegistry.getRegistry());
						}
					}
							
			}
		}catch(Exception e){
			// Failures from the runtime check, the registry or the visitor all end here and are
			// only logged.
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		}

	}

}
