/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

/**
 * A bean type (interaction spec, connection spec, administered object) whose properties can be
 * edited through a property group.
 */
public interface EditableType {
	PropertyGroup createProperties();

	void synchronizeFromPropertyGroupToBean(PropertyGroup properties, Object bean) throws MetadataException;

	void synchronizeFromBeanToPropertyGroup(Object bean, PropertyGroup properties) throws MetadataException;
}
