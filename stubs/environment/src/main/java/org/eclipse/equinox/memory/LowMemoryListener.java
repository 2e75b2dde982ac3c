/*
 * Stand-in for org.eclipse.equinox.memory.LowMemoryListener (a proposed Equinox API, never
 * released): told when memory runs low, so it can free what it holds.
 */
package org.eclipse.equinox.memory;

public interface LowMemoryListener {

	/** How many objects the listener holds that it could free. */
	int getCount();

	String getDescription();

	/** How many bytes the listener could free. */
	long getSize();

	/** Memory is low; the higher the level, the more the listener should free. */
	void memoryIsLow(int level);
}
