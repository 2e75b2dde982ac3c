/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery.properties;

import commonj.connector.metadata.MetadataException;

/**
 * A property holding one value.
 */
public interface SingleValuedProperty extends SingleTypedProperty {
	Object getValue();

	void setValue(Object value) throws MetadataException;

	String getValueAsString();

	void setValueAsString(String value) throws MetadataException;
}
