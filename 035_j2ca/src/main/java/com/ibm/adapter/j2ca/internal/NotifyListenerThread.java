/*
 * Runs one resource adapter listener's notify call on its own thread for a single event. During
 * the call the thread holds the descriptor's monitor and records its name in the registry's shared
 * threadCount. This lets ResourceAdapterRegistry.waitForRegistryProcessing wait until every such
 * thread has finished.
 */
package com.ibm.adapter.j2ca.internal;

import com.ibm.adapter.j2ca.LogFacility;
import com.ibm.adapter.j2ca.api.IResourceAdapterListener;
import com.ibm.adapter.j2ca.api.ResourceAdapterEvent;

final class NotifyListenerThread extends Thread
{
	private final ResourceAdapterEvent event;
	private final IResourceAdapterListener target;
	final ResourceAdapterRegistry registry;

	NotifyListenerThread(ResourceAdapterRegistry registry,
			ResourceAdapterEvent event, IResourceAdapterListener listener)
	{
		this.registry = registry;
		this.event = event;
		this.target = listener;
	}

	public void run()
	{
		if (event.getResourceAdapter() != null)
		{
			ResourceAdapterDescriptorImpl descriptor = (ResourceAdapterDescriptorImpl) event
					.getResourceAdapter();
			synchronized (descriptor)
			{
				synchronized (ResourceAdapterRegistry.threadCount)
				{
					ResourceAdapterRegistry.threadCount.addThread(getName());
				}
				try
				{
					// A failing listener is only logged, so the cleanup and the wake-ups below
					// still run.
					target.notify(event);
				} catch (Throwable e)
				{
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
				}
				descriptor.removeWaitingListener(this);
				synchronized (ResourceAdapterRegistry.threadCount)
				{
					ResourceAdapterRegistry.threadCount.removeThread(getName());
					ResourceAdapterRegistry.threadCount.notifyAll();
				}
				descriptor.notifyAll();
			}
		}
	}
}
