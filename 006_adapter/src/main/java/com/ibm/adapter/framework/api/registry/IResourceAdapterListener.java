package com.ibm.adapter.framework.api.registry;

/**
 * This provides the interface definition for listeners that will receive notification 
 * of events on the Resource Adapter registry.
 * 
 */
public interface IResourceAdapterListener
{
  /**
   * Notify listener with the appropriate event. 
   * @param event A valid {@link ResourceAdapterEvent} instance.
   */
  public void notify(ResourceAdapterEvent event);
}
