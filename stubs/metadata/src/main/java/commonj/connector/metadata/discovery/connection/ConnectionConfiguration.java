/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery.connection;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyGroup;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import java.util.List;

/**
 * The settings of one connection of a connection type.
 */
public interface ConnectionConfiguration {
	ConnectionType getConnectionType();

	PropertyGroup createUnifiedProperties();

	/**
	 * Spec 1.2 and later.
	 */
	PropertyGroup createUnifiedProperties(boolean includeSecurity);

	void applyUnifiedProperties(PropertyGroup properties) throws MetadataException;

	PropertyGroup createResourceAdapterProperties();

	/**
	 * Spec 1.2 and later: the security properties, each a single-valued property.
	 */
	List<SingleValuedProperty> createSecurityProperties(boolean includeAll);

	/**
	 * Spec 1.2 and later: copies the security properties' values into the unified properties.
	 */
	void applySecurityPropertiesToUnifiedProperties(List<SingleValuedProperty> securityProperties,
			PropertyGroup unifiedProperties);

	/**
	 * Spec 1.2 and later: copies the unified properties' security values into the security
	 * properties.
	 */
	void applyUnifiedPropertiesToSecurityProperties(PropertyGroup unifiedProperties,
			List<SingleValuedProperty> securityProperties);
}
