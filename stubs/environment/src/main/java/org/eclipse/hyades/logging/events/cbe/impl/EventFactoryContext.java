/*
 * Stand-in for TPTP's org.eclipse.hyades.logging.events.cbe.impl.EventFactoryContext (not
 * served): finds event factory homes by class name.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.hyades.logging.events.cbe.EventFactoryHome;

public final class EventFactoryContext {

	private static final EventFactoryContext INSTANCE = new EventFactoryContext();

	private final Map homes = new HashMap();

	private EventFactoryContext() {
	}

	public static EventFactoryContext getInstance() {
		return INSTANCE;
	}

	/**
	 * The home of the given class (one instance per class), or null when the class cannot be
	 * loaded from this bundle or is no EventFactoryHome.
	 */
	public synchronized EventFactoryHome getEventFactoryHome(String homeClassName) {
		EventFactoryHome home = (EventFactoryHome) homes.get(homeClassName);
		if (home == null) {
			try {
				home = (EventFactoryHome) Class.forName(homeClassName).newInstance();
			} catch (Exception e) {
				return null;
			} catch (LinkageError e) {
				return null;
			}
			homes.put(homeClassName, home);
		}
		return home;
	}
}
