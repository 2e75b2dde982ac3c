/*
 * Stand-in for org.eclipse.equinox.memory.MemoryManager (a proposed Equinox API, never released):
 * keeps the registered low-memory listeners. Nothing in this host watches memory, so they are
 * kept, not called.
 */
package org.eclipse.equinox.memory;

import java.util.ArrayList;
import java.util.List;

public final class MemoryManager {

	private static final List listeners = new ArrayList();

	private MemoryManager() {
	}

	public static void addLowMemoryListener(LowMemoryListener listener) {
		synchronized (listeners) {
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}
}
