/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery;

import commonj.connector.metadata.MetadataConfigurationType;
import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.description.ServiceDescription;
import commonj.connector.metadata.discovery.connection.MetadataConnection;
import commonj.connector.tool.ToolContext;

/**
 * The adapter's discovery service: the entry point the tool instantiates.
 */
public interface MetadataDiscovery {
	void setToolContext(ToolContext toolContext);

	AdapterTypeSummary[] getAdapterTypeSummaries() throws MetadataException;

	AdapterType getAdapterType(String adapterTypeId) throws MetadataException;

	MetadataTree getMetadataTree(MetadataConnection connection) throws MetadataException;

	ServiceDescription createServiceDescription(MetadataSelection selection) throws MetadataException;

	/**
	 * Spec 1.1 and later.
	 */
	MetadataConfigurationType[] getSupportedConfiguration();

	/**
	 * Spec 1.1 and later.
	 */
	MetadataConfigurationType[] getConfiguration();

	/**
	 * Spec 1.1 and later.
	 */
	void setConfiguration(MetadataConfigurationType[] configuration) throws MetadataException;

	/**
	 * Spec 1.2 and later.
	 */
	void setEditing(boolean editing);
}
