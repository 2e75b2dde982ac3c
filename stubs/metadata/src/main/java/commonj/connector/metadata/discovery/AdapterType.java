/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery;

import commonj.connector.metadata.discovery.connection.InboundConnectionType;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;

/**
 * An adapter type with its connection types.
 */
public interface AdapterType {
	OutboundConnectionType[] getOutboundConnectionTypes();

	InboundConnectionType[] getInboundConnectionTypes();
}
