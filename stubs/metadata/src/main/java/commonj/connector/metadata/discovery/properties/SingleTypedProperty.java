/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery.properties;

/**
 * A property whose values are of one type.
 */
public interface SingleTypedProperty extends PropertyDescriptor {
	PropertyType getPropertyType();

	boolean isSet();

	void unSet();

	boolean isValid();

	String getValidationMessage();
}
