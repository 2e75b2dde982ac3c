/*
 * Stand-in for TPTP's org.eclipse.hyades.logging.events.cbe.EventFactoryHome (not served): hands
 * out one event factory per name.
 */
package org.eclipse.hyades.logging.events.cbe;

public interface EventFactoryHome {

	EventFactory getEventFactory(String factoryName);
}
