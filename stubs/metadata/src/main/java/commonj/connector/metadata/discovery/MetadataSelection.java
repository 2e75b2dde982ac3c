/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

/**
 * The metadata objects chosen for import, each with its import configuration.
 */
public interface MetadataSelection {
	MetadataImportConfiguration canAdd(MetadataObject object);

	/**
	 * Spec 1.1 and later: null if the objects cannot be added together.
	 */
	MetadataImportConfiguration[] canAdd(MetadataObject[] objects);

	void add(MetadataImportConfiguration configuration) throws MetadataException;

	void remove(MetadataImportConfiguration configuration);

	PropertyGroup createSelectionProperties();

	void applySelectionProperties(PropertyGroup properties) throws MetadataException;

	/**
	 * Spec 1.1 and later.
	 */
	PropertyGroup edit(MetadataImportConfiguration configuration);

	/**
	 * Spec 1.1 and later.
	 */
	String getMessage();

	/**
	 * Spec 1.1 and later.
	 */
	boolean isSelectionComplete();
}
