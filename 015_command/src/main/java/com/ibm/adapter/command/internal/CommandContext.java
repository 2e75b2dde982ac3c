/*
 * Bundles the progress monitor, configuration property map and EMF resource set that a command
 * runs with. Each getter creates a default the first time it finds its field null: a no-op
 * NullProgressMonitor, an empty HashMap or a new ResourceSetImpl. The one-argument constructor
 * passes null for the map and resource set, so both are created on demand.
 */
package com.ibm.adapter.command.internal;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class CommandContext implements com.ibm.adapter.command.internal.ICommandContext {

	private IProgressMonitor monitor;
	private Map properties;
	private ResourceSet resourceSet;
	
	public CommandContext(IProgressMonitor aMonitor) {
		this(aMonitor, null, null);
	}
	
	public CommandContext(IProgressMonitor aMonitor, Map aMap, ResourceSet aResourceSet) {
		this.monitor = aMonitor;
		this.properties = aMap;
		this.resourceSet = aResourceSet;
	}
	
	public IProgressMonitor getProgressMonitor() {
		if (this.monitor == null) {
			this.monitor = new NullProgressMonitor();
		}
		return this.monitor;
	}

	public Map getConfigurationProperties() {
		// The created map is stored in the field, so entries put into it by one caller are seen by
		// later calls on this context.
		if (this.properties == null) {
			this.properties = new HashMap();
		}
		return this.properties;
	}

	public ResourceSet getResourceSet() {
		if (this.resourceSet == null) {
			this.resourceSet = new ResourceSetImpl();
		}
		return this.resourceSet;
	}

}
