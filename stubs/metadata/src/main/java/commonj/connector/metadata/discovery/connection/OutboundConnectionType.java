/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery.connection;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ResourceAdapter;

/**
 * An outbound connection type: creates configurations, beans and metadata connections.
 */
public interface OutboundConnectionType extends ConnectionType {

	/**
	 * The Java beans of an outbound connection.
	 */
	public interface OutboundConnectionBeans {
		ManagedConnectionFactory getManagedConnectionFactoryJavaBean();

		/**
		 * May be null for an outbound connection.
		 */
		ResourceAdapter getResourceAdapterJavaBean();
	}

	OutboundConnectionConfiguration createOutboundConnectionConfiguration();

	OutboundConnectionBeans createOutboundConnectionBeans();

	MetadataConnection openMetadataConnection(OutboundConnectionConfiguration configuration) throws MetadataException;

	void synchronizeFromPropertyGroupToManagedConnectionFactory(PropertyGroup properties, ManagedConnectionFactory bean)
			throws MetadataException;

	void synchronizeFromManagedConnectionFactoryToPropertyGroup(ManagedConnectionFactory bean, PropertyGroup properties)
			throws MetadataException;

	void synchronizeFromPropertyGroupToResourceAdapter(PropertyGroup properties, ResourceAdapter bean)
			throws MetadataException;
}
