/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

/**
 * How one selected metadata object is to be imported.
 */
public interface MetadataImportConfiguration {
	PropertyGroup createConfigurationProperties();

	void applyConfigurationProperties(PropertyGroup properties) throws MetadataException;
}
