/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.description;

import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;

/**
 * A service the application calls on the enterprise system.
 */
public interface OutboundServiceDescription extends ServiceDescription {
	OutboundConnectionConfiguration getOutboundConnectionAdvancedConfiguration();
}
