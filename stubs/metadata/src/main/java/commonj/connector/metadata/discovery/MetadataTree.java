/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

/**
 * The adapter's browsable metadata, reached through a metadata connection.
 */
public interface MetadataTree {
	/**
	 * 0 for single selection, 1 for multiple selection.
	 */
	int getSelectionStyle();

	MetadataSelection createMetaDataSelection();

	PropertyGroup createFilterProperties();

	MetadataObjectResponse listMetadataObjects(PropertyGroup filter) throws MetadataException;

	MetadataObject getMetadataObject(String location) throws MetadataException;
}
