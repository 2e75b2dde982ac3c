/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.description;

import commonj.connector.metadata.discovery.connection.InboundConnectionConfiguration;

/**
 * A service the enterprise system calls through a message listener.
 */
public interface InboundServiceDescription extends ServiceDescription {
	InboundConnectionConfiguration getInboundConnectionAdvancedConfiguration();

	String getListenerClassName();

	String getFunctionSelectorClassName();
}
