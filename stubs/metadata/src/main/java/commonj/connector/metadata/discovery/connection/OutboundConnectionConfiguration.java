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
 * The settings of an outbound (managed connection factory) connection.
 */
public interface OutboundConnectionConfiguration extends ConnectionConfiguration {
	OutboundConnectionType getOutboundConnectionType();

	PropertyGroup createManagedConnectionFactoryProperties();

	/**
	 * Spec 1.2 and later.
	 */
	PropertyGroup createManagedConnectionFactoryProperties(boolean includeSecurity);

	/**
	 * Spec 1.2 and later.
	 */
	List<SingleValuedProperty> createManagedConnectionFactorySecurityProperties(boolean includeAll);

	void applyManagedConnectionFactoryProperties(PropertyGroup properties) throws MetadataException;
}
