/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.build;

import commonj.connector.metadata.MetadataConfigurationType;
import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.AdapterType;
import commonj.connector.metadata.discovery.AdapterTypeSummary;
import commonj.connector.tool.ToolContext;

/**
 * The adapter's build service: creates services without browsing metadata.
 */
public interface MetadataBuild {
	void setToolContext(ToolContext toolContext);

	AdapterTypeSummary[] getAdapterTypeSummaries() throws MetadataException;

	AdapterType getAdapterType(String adapterTypeId) throws MetadataException;

	void setConnectionType(String connectionTypeId);

	MetadataConfigurationType[] getSupportedConfiguration();

	MetadataConfigurationType[] getConfiguration();

	void setConfiguration(MetadataConfigurationType[] configuration) throws MetadataException;

	String[] getConnectionSpecClassName();

	String[] getListenerClassName();

	String getDefaultFunctionSelector();

	String getDefaultDataBinding();

	/**
	 * A builder for one new function of the service, for the connection type set last.
	 */
	FunctionBuilder createFunctionBuilder() throws MetadataException;
}
