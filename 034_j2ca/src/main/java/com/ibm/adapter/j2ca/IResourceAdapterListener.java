package com.ibm.adapter.j2ca;

/**
 * A listener interface which can be implemented as part of a mechanism for handling change events
 * on resource adapters.
 */
public interface IResourceAdapterListener {
	/**
	 * Notifies this listener of a change to a registered resource adapter.
	 * 
	 * @param raEvent A ResourceAdapterEvent object describing the nature of the change to the resource adapter
	 * 
	 * @see ResourceAdapterEvent
	 */
	public void notify(ResourceAdapterEvent raEvent);
}
