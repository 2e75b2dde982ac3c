package com.ibm.adapter.j2ca;

import org.eclipse.core.resources.IResource;

/**
 * Resource adapter event that describes a change to a resource adapter. Events
 * occur when a resource adapter is added to or removed from the registry or
 * when a project providing features of a resource adapter is changed.
 */
public class ResourceAdapterEvent {

	/**
	 * Resource adapter event type.
	 */
	public static final int ADDED = 0;

	/**
	 * Resource adapter event type.
	 */
	public static final int REMOVED = 1;

	/**
	 * Resource adapter event type.
	 */
	public static final int CHANGED = 2;

	/**
	 * Resource adapter event details.
	 */
	private int eventType = -1;

	private IResourceAdapterDescriptor resourceAdapter = null;

	private IResource changedResource = null;

	/**
	 * Create an <code>IResourceAdapterEvent</code> with the passed type and resourceAdapter objects.
	 * 
	 * @param eventType
	 * @param resourceAdapter
	 */
	public ResourceAdapterEvent(int eventType, IResourceAdapterDescriptor resourceAdapter) {

		this.eventType = eventType;
		this.resourceAdapter = resourceAdapter;
        // Calls getConnectorProject on the descriptor, so a null resourceAdapter throws
        // NullPointerException here; use the three-argument constructor to pass the changed
        // resource directly.
        this.changedResource = resourceAdapter.getConnectorProject();
	}
    
    /**
     * Create an <code>IResourceAdapterEvent</code> with the passed type, resourceAdapter and changedResource objects.
     * 
     * @param eventType
     * @param resourceAdapter
     * @param changedResource
     */
    public ResourceAdapterEvent(int eventType, IResourceAdapterDescriptor resourceAdapter, IResource changedResource) {

        this.eventType = eventType;
        this.resourceAdapter = resourceAdapter;
        this.changedResource = changedResource;
    }

	/**
	 * Type of the event; one of ADDED, REMOVED, or CHANGED
	 */
	public int getEventType() {

		// Stays -1 only if a caller passes -1; the constructors do not check that the value is
		// ADDED, REMOVED or CHANGED.
		return eventType;
	}

	/**
	 * <code>IResourceAdapterDescriptor</code> which was added, removed, or changed.
	 */
	public IResourceAdapterDescriptor getResourceAdapter() {

		return resourceAdapter;
	}

	/**
	 * <code>IResource</code> which was changed to cause the resource adapter to be added, removed, or changed.
	 */
	public IResource getChangedResource() {

		return changedResource;
	}
}
