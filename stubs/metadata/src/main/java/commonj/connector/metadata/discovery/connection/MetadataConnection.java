/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery.connection;

import commonj.connector.metadata.MetadataException;
import commonj.connector.tool.ToolContext;

/**
 * An open connection to the enterprise system, used to browse its metadata.
 */
public interface MetadataConnection {
	void setToolContext(ToolContext toolContext);

	void close() throws MetadataException;
}
