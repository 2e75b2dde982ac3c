/*
 * Stand-in: a sample resource adapter with an EMD discovery service, for running and testing the
 * EMD agents. It lists the records of a catalog file; no enterprise system stands behind it.
 */
package adapter.sample.records;

import commonj.connector.metadata.discovery.connection.MetadataConnection;
import commonj.connector.tool.ToolContext;

import java.util.logging.Level;

/**
 * An open metadata connection: the catalog read from the configured file.
 */
class RecordFileConnection implements MetadataConnection {

	private final RecordFileConnectionConfiguration configuration;

	private Catalog catalog;

	RecordFileConnection(RecordFileConnectionConfiguration configuration, Catalog catalog) {
		this.configuration = configuration;
		this.catalog = catalog;
	}

	RecordFileConnectionConfiguration getConfiguration() {
		return configuration;
	}

	Catalog getCatalog() {
		return catalog;
	}

	public void setToolContext(ToolContext toolContext) {
		if (toolContext != null && toolContext.getLogger() != null)
			toolContext.getLogger().log(Level.FINE, "Read " + catalog.records.size() + " records"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void close() {
		catalog = null;
	}
}
