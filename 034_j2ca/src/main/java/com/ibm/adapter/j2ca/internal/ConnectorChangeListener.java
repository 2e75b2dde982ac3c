/*
 * Keeps the resource adapter registry in step with workspace changes reported before a build. A
 * clean build of a connector project removes its registered adapter and adds it again. Any other
 * build kind hands each changed top-level resource to the registry, which walks it as a delta
 * visitor. Only PRE_BUILD events are handled; the switch ignores every other event type.
 */
package com.ibm.adapter.j2ca.internal;

import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.spi.util.ConnectorProjectHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IncrementalProjectBuilder;

public class ConnectorChangeListener implements IResourceChangeListener {

	public void resourceChanged(IResourceChangeEvent event) {
		
	    try {
	        switch(event.getType()) {
				case IResourceChangeEvent.PRE_BUILD :
					if(event.getBuildKind() == IncrementalProjectBuilder.CLEAN_BUILD) {
						// On a clean build the connector project's resource adapter
						// is removed from the registry and added again
						if(event.getSource() instanceof IProject) {
							
						    IProject connProject = (IProject)event.getSource();
							if(ConnectorProjectHelper.isConnectorProject(connProject) != null) {
							    
							    IResourceAdapterDescriptor desc = ResourceAdapterRegistry.getRegistry().getResourceAdapterForProject(connProject);
							    // Any existing descriptor is dropped before the add, so a project
							    // that was not yet registered goes straight to the add.
							    if(desc != null){
							        ResourceAdapterRegistry.getRegistry().removeResourceAdapter(desc);
							    }
								ResourceAdapterRegistry.getRegistry().addResourceAdapter(connProject);
							}							
						}
					}
					else {
					
					    if (event.getDelta() != null) {
					        //  Propagate the project resources changes to the delta visitor
					        IResourceDelta[] topLevelChilren = event.getDelta().getAffectedChildren(IResourceDelta.ADDED | IResourceDelta.REMOVED | IResourceDelta.CHANGED);
					        // Walks the affected children from last to first, and each accept call
					        // lets the registry visit that child's subtree.
					        for (int i = topLevelChilren.length- 1; i >= 0 ; i--){
					            topLevelChilren[i].accept(ResourceAdapterRegistry.getRegistry());
					        }
					    }
					}
			}
	    }catch (Exception e) {
	        // A failure at any step, including one thrown while visiting, is logged here and not
	        // passed back to the caller that fired the event.
	        LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
        }
	}
}
