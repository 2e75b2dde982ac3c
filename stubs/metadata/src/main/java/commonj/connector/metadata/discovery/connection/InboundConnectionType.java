/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery.connection;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import javax.resource.spi.ActivationSpec;
import javax.resource.spi.ResourceAdapter;

/**
 * An inbound connection type: creates configurations and beans.
 */
public interface InboundConnectionType extends ConnectionType {

	/**
	 * The Java beans of an inbound connection.
	 */
	public interface InboundConnectionBeans {
		ActivationSpec getActivationSpecJavaBean();

		ResourceAdapter getResourceAdapterJavaBean();
	}

	InboundConnectionConfiguration createInboundConnectionConfiguration();

	InboundConnectionBeans createInboundConnectionBeans();

	void synchronizeFromPropertyGroupToActivationSpec(PropertyGroup properties, ActivationSpec bean)
			throws MetadataException;

	void synchronizeFromPropertyGroupToResourceAdapter(PropertyGroup properties, ResourceAdapter bean)
			throws MetadataException;
}
