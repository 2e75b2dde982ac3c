/*
 * Watches workspace resource changes and, when a connector project is added or opened, asks the
 * registry factory for the API resource adapter registry, then unregisters itself. A static flag
 * records that this happened; the delta visitor sets it and the code reads it after the walk ends.
 */
package com.ibm.adapter.asi.internal.registry;

import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.adapter.j2ca.spi.util.ConnectorProjectHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

public class ConnectorProjectListener implements IResourceChangeListener {

	/**
	 * Static, so shared by every instance of this listener, and never reset to false.
	 */
	private static boolean rarRegistryInitialized = false;
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		if (event.getType() == 8 && event.getDelta() != null) {
			try {
				IResourceDeltaVisitor deltaVisitor = new IResourceDeltaVisitor(){
	
					public boolean visit(IResourceDelta delta) throws CoreException {
						// Non-project deltas, such as the workspace root, return true so the walk
						// goes down to their project children.
						if (delta.getResource() != null && delta.getResource().getType() == IResource.PROJECT) {
							IProject changedProject = (IProject) delta.getResource();
							if (ConnectorProjectHelper.isConnectorProject(changedProject) != null) {
								// A closed connector project being opened gives a CHANGED delta
								// with the OPEN flag set.
								if (delta.getKind() == IResourceDelta.ADDED ||
									(delta.getKind() == IResourceDelta.CHANGED && (delta.getFlags() & IResourceDelta.OPEN) == IResourceDelta.OPEN)) {
									// The returned registry is discarded; the call is made only
									// for its side effect.
									RegistryFactory.getFactory().getAPIResourceAdapterRegistry();
									rarRegistryInitialized = true;
									// Returning false stops descent below this project only;
									// sibling projects can still be visited.
									return false; // the RAR registry has been initialized -- no need to continue visiting
								}
							}
						}
						return true; // keep visiting the events
					}
					
				};
				
				event.getDelta().accept(deltaVisitor);
				
				/* once the registry has been initialized, the listener is no longer needed */
				if (rarRegistryInitialized) {
					ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
				}
			} catch (CoreException e) {
				
			}
		}
	}
	
}
