/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.description;

import commonj.connector.metadata.discovery.MetadataImportConfiguration;

/**
 * One function (operation) of a service description.
 */
public interface FunctionDescription {
	String getName();

	String getComment();

	MetadataImportConfiguration getImportConfiguration();

	DataDescription getInputDataDescription();

	DataDescription getOutputDataDescription();
}
