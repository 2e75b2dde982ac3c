/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery.properties.extensions;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import java.net.URI;

/**
 * A property whose value names a schema type or element, with the schema's location.
 */
public interface SchemaTypeProperty extends SingleValuedProperty {
	void setLocation(URI location) throws MetadataException;

	/**
	 * Spec 1.2 and later: true for a type, false for an element.
	 */
	void setType(boolean isType);
}
