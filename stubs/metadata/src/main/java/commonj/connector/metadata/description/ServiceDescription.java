/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.description;

import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;

/**
 * The service the adapter describes for the selected metadata.
 */
public interface ServiceDescription {
	String getName();

	String getComment();

	FunctionDescription[] getFunctionDescriptions();

	/**
	 * The configuration of the connection the metadata was discovered with, if any.
	 */
	OutboundConnectionConfiguration getMetadataConnectionConfiguration();
}
