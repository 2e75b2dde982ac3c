package com.ibm.adapter.j2ca.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.jem.util.emf.workbench.ISynchronizerExtender;

/**
 * Extender to add to the sycnhronizer for the connector project. This is used to remove the 
 * connector project from the registry when it is closed.
 *
 */
public class ConnectorProjectSynchronizerExtender implements
		ISynchronizerExtender {

	/**
	 * Set once by the constructor; projectClosed calls getName on it, so it must not be null.
	 */
	IProject connectorProject_ = null;
	
	/**
	 * Constructor
	 * @param connectorProject
	 */
	public ConnectorProjectSynchronizerExtender(IProject connectorProject){
		this.connectorProject_ = connectorProject;		
	}
	
	/*
	 * @see org.eclipse.jem.util.emf.workbench.ISynchronizerExtender#projectChanged(org.eclipse.core.resources.IResourceDelta)
	 */
	public void projectChanged(IResourceDelta delta) {
		
	}

	/*
	 * @see org.eclipse.jem.util.emf.workbench.ISynchronizerExtender#projectClosed()
	 */
	public void projectClosed() {
		if(LogFacility.trace){
			LogFacility.TrcEntry();
			// The message is built only when tracing is on, avoiding string concatenation
			// otherwise.
			LogFacility.Trace("Removing " + connectorProject_.getName() +" from the registry as the project was closed", (short) 10);
		}
		// The removal runs whether or not tracing is on; only the entry, message and exit traces
		// depend on the flag.
		ResourceAdapterRegistry.getRegistry().removeResourceAdapter(connectorProject_);
		if(LogFacility.trace){
			LogFacility.TrcExit();
		}
	}

}
