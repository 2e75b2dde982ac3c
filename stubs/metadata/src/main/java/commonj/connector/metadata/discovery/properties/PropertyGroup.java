/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery.properties;

import commonj.connector.metadata.MetadataException;

/**
 * A named group of property descriptors.
 */
public interface PropertyGroup extends PropertyDescriptor {
	PropertyDescriptor[] getProperties();

	PropertyDescriptor getProperty(String name);

	/**
	 * Spec 1.1 and later: the group's values as one string.
	 */
	String convertToString();

	/**
	 * Spec 1.1 and later: restores the values written by {@link #convertToString()}.
	 */
	void populateFromString(String value) throws MetadataException;
}
