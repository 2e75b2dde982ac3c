/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery.properties;

import java.util.EventListener;

/**
 * Notified of changes to a property descriptor.
 */
public interface PropertyChangeListener extends EventListener {
	void propertyChange(PropertyEvent event);
}
