/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery.connection;

import commonj.connector.metadata.discovery.properties.PropertyGroup;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import java.util.List;

/**
 * The settings of an inbound (activation spec) connection.
 */
public interface InboundConnectionConfiguration extends ConnectionConfiguration {
	InboundConnectionType getInboundConnectionType();

	PropertyGroup createActivationSpecProperties();

	/**
	 * Spec 1.2 and later.
	 */
	List<SingleValuedProperty> createActivationSpecSecurityProperties(boolean includeAll);
}
