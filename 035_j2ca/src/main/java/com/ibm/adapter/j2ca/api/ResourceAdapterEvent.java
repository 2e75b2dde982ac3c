package com.ibm.adapter.j2ca.api;

import org.eclipse.core.resources.IResource;

/**
 * A class that represents an event where the the state of the ResourceAdapter
 * registry has changed. This event is passed to registrants when changes to
 * the registry occur and can represent a variety of state: addition of an RA
 * instance to the registry, a change to an existing RA instance or a removal
 * of an RA instance stored in the registry.
 *
 */
public class ResourceAdapterEvent {
	/**
	 * These values are the only valid event types. The field defaults to -1, but both constructors
	 * overwrite it with whatever value is passed in, unchecked.
	 */
	public final static int ADDED = 0;
	public final static int REMOVED = 1;
	public final static int CHANGED = 2;
	/* 
	 * For the current event the type of event that has occurred - this value
	 * is one of [ADDED, REMOVED, CHANGED]. Initially the value is set to -1
	 * to indicate an invalid instance.
	 */
	private int eventType = -1;
	
	/*
	 * The resource adapter that this class represents
	 */
	private IResourceAdapterDescriptor resourceAdapter;
	
	/*
	 * The project resource that changed and triggered this event.
	 */
	private IResource changedResource;
	
	public ResourceAdapterEvent(int eventType, IResourceAdapterDescriptor resourceAdapter) {
		this.eventType = eventType;
		this.resourceAdapter = resourceAdapter;
		// The changed resource defaults to the adapter's connector project. A null resourceAdapter
		// throws a NullPointerException here, and the cast fails if the project is not an
		// IResource.
		this.changedResource = (IResource)resourceAdapter.getConnectorProject();
	}
	
	/**
	 * Use this constructor when the resource that triggered the event differs from the adapter's
	 * connector project. No argument is checked for null.
	 */
	public ResourceAdapterEvent(int eventType, IResourceAdapterDescriptor resourceAdapter, IResource changedResource) {
		this.eventType = eventType;
		this.resourceAdapter = resourceAdapter;
		this.changedResource = changedResource;
	}
	

	/**
	 * A method that returns the event type for a registry event instance. This
	 * value will be one of the <code>ResourceAdapterEvent</code> constant values
	 * of [ResourceAdapterEvent.ADDED, ResourceAdapterEvent.REMOVED, ResourceAdapterEvent.CHANGED]
	 * 
	 * @return the event type value for an RA registry event instance
	 */
	public int getEventType() {
		return eventType;
	}
	
	/**
	 * A method that returns the IResourceAdapterDescriptor instance for a registry 
	 * event.
	 * 
	 * @return the IResourceAdapterDescriptor instance for a registry event.
	 * @see IResourceAdapterDescriptor
	 */
	public IResourceAdapterDescriptor getResourceAdapter() {
		return resourceAdapter;
	}
	
	/**
	 * A method that returns the project resource that changed and triggered 
	 * this event.
	 * 
	 * @return The project resource that changed and triggered the 
	 * RA event.
	 */
	public IResource getChangedResource() {
		return changedResource;
	}

}
