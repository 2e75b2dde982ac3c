/*
 * Callback interface whose single method receives a ResourceAdapterEvent.
 */
package com.ibm.adapter.j2ca.api;

public interface IResourceAdapterListener {
	
	public void notify(ResourceAdapterEvent event);

}
