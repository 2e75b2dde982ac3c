package adapter.tests.j2ca;

import com.ibm.adapter.j2ca.IResourceAdapterListener;
import com.ibm.adapter.j2ca.ResourceAdapterEvent;

import java.util.ArrayList;
import java.util.List;

/** Records the events the registry sends to the listeners of its extension point. */
public class RecordingListener implements IResourceAdapterListener {

	/**
	 * Static and never cleared: await also sees events from earlier tests, so it matches on type
	 * and project name.
	 */
	static final List<ResourceAdapterEvent> EVENTS = new ArrayList<ResourceAdapterEvent>();

	public void notify(ResourceAdapterEvent event) {
		// Called on the registry's thread; notifyAll wakes an await waiting on this list.
		synchronized (EVENTS) {
			EVENTS.add(event);
			EVENTS.notifyAll();
		}
	}

	/** Waits up to a minute for an event of the type about the project. */
	static ResourceAdapterEvent await(int type, String projectName) throws InterruptedException {
		// The deadline is fixed once, so wake-ups for other events do not stretch the wait past a
		// minute.
		long end = System.currentTimeMillis() + 60000;
		synchronized (EVENTS) {
			while (true) {
				// Events without a resource adapter never match.
				for (ResourceAdapterEvent event : EVENTS)
					if (event.getEventType() == type && event.getResourceAdapter() != null
							&& projectName.equals(event.getResourceAdapter().getConnectorProject().getName()))
						return event;
				long left = end - System.currentTimeMillis();
				// Checked before waiting, since wait(0) would wait forever.
				if (left <= 0)
					return null;
				EVENTS.wait(left);
			}
		}
	}
}
