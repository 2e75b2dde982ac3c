package com.ibm.adapter.framework.api.registry;

import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;

/**
 * This class implements the event for use with the {@link IResourceAdapterListener}.
 * <ul>
 * <li>ADDED - a resource adapter was added to the registry.</li>
 * <li>REMOVED - a resource adapter was removed from the registry.</li>
 * </ul>
 */
public class ResourceAdapterEvent 
{
  /**
   * Value indicating an added resource adapter event has occured
   */
  public static final int ADDED = 0;
  /**
   * Value indicating a deleted resource adapter event has occured
   */
  public static final int REMOVED = 1;
  
  /**
   * -1 marks no event type until the constructor runs; the constructor stores the value given
   * without checking it against ADDED or REMOVED.
   */
  private int eventType = -1;
  private IResourceAdapterDescriptor resourceAdapter;
  
  /**
   * Constructor.
   * @param eventType The event type as defined by the constants in this class.
   * @param resourceAdapter The resource adapter associated with the event.
   */
  public ResourceAdapterEvent(int eventType, IResourceAdapterDescriptor resourceAdapter)
  {
    this.eventType = eventType;
    // The descriptor is kept as given, with no copy and no null check.
    this.resourceAdapter = resourceAdapter;
  }
  
  /**
   * Retrieve the type of event.
   * @return the eventType.
   */
  public int getEventType() {
    return eventType;
  }
  
  /**
   * Retrieve the ResourceAdapter associated with the event.
   * @return the resourceAdapter associated with the event.
   */
  public IResourceAdapterDescriptor getResourceAdapter() {
    return resourceAdapter;
  }
}
