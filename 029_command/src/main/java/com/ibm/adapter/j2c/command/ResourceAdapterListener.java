/*
 * Tells BuildServiceCommand when a connector project's resource adapter is registered. getInstance
 * creates the single instance lazily and adds it to the registry once. The caller sets a project
 * name and waits on the instance's monitor. notify stores the project's descriptor and wakes
 * waiters, and reset clears both fields between lookups.
 */
package com.ibm.adapter.j2c.command;

import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterListener;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.adapter.j2ca.ResourceAdapterEvent;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

public class ResourceAdapterListener implements IResourceAdapterListener {
	private static ResourceAdapterListener INSTANCE = null;

	private IResourceAdapterDescriptor raDescriptor = null;
	private String projectName;

	private ResourceAdapterListener() {
		super();
	}
	
	public static ResourceAdapterListener getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ResourceAdapterListener();		
			RegistryFactory.getFactory().getAPIResourceAdapterRegistry().addResourceAdapterListener(INSTANCE);
		}
		return INSTANCE;
	}
	
	public void setConnectorProjectName(String projectName) {
		this.projectName = projectName;
	}
	
	/**
	 * Events for other projects, or arriving while no project name is set, are ignored.
	 */
	public void notify(ResourceAdapterEvent event) {
		// Only events of type 0 are handled.
		if (event.getEventType() != 0) {
			return;
		}
		
		synchronized(this) {
			IResourceAdapterDescriptor descriptor = event.getResourceAdapter();			
			if (projectName != null && descriptor.getConnectorProject().getName().equals(projectName)) {
				IProject raProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
				// Asks the registry for the project's descriptor instead of keeping the event's,
				// so the waiter gets what the registry now returns.
				raDescriptor = RegistryFactory.getFactory().getAPIResourceAdapterRegistry().getResourceAdapterForProject(raProject);
				// Wakes the thread waiting in BuildServiceCommand.getResourceAdapter.
				this.notifyAll();
			}
		}
	}

	public IResourceAdapterDescriptor getResourceAdapterDescriptor() throws CoreException {
		return raDescriptor;
	}
	
	public void reset() {
		projectName = null;
		raDescriptor = null;
	}
	
}
