/*
 * Stand-in: a sample resource adapter with an EMD discovery service, for running and testing the
 * EMD agents. It lists the records of a catalog file; no enterprise system stands behind it.
 */
package adapter.sample.records;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.connection.MetadataConnection;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;
import commonj.connector.metadata.discovery.properties.PropertyGroup;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ResourceAdapter;

/**
 * The outbound connection type of the sample: a connection reads the catalog file its
 * configuration names.
 */
class RecordFileConnectionType implements OutboundConnectionType {

	public String getId() {
		return "CatalogFile"; //$NON-NLS-1$
	}

	public String getDisplayName() {
		return "Catalog file"; //$NON-NLS-1$
	}

	public String getDescription() {
		return "Reads the records of a catalog file"; //$NON-NLS-1$
	}

	public boolean isSupportedInMetadataService() {
		return true;
	}

	public OutboundConnectionConfiguration createOutboundConnectionConfiguration() {
		return new RecordFileConnectionConfiguration(this);
	}

	public OutboundConnectionBeans createOutboundConnectionBeans() {
		final RecordFileManagedConnectionFactory mcf = new RecordFileManagedConnectionFactory();
		return new OutboundConnectionBeans() {
			public ManagedConnectionFactory getManagedConnectionFactoryJavaBean() {
				return mcf;
			}

			public ResourceAdapter getResourceAdapterJavaBean() {
				return null;
			}
		};
	}

	public MetadataConnection openMetadataConnection(OutboundConnectionConfiguration configuration)
			throws MetadataException {
		RecordFileConnectionConfiguration recordConfiguration = (RecordFileConnectionConfiguration) configuration;
		return new RecordFileConnection(recordConfiguration, Catalog.read(recordConfiguration.getCatalogFile()));
	}

	public void synchronizeFromPropertyGroupToManagedConnectionFactory(PropertyGroup properties,
			ManagedConnectionFactory bean) {
		SingleValuedProperty file = (SingleValuedProperty) properties.getProperty(RecordFileConnectionConfiguration.CATALOG_FILE);
		((RecordFileManagedConnectionFactory) bean).setCatalogFile(file.getValueAsString());
	}

	public void synchronizeFromManagedConnectionFactoryToPropertyGroup(ManagedConnectionFactory bean,
			PropertyGroup properties) throws MetadataException {
		SingleValuedProperty file = (SingleValuedProperty) properties.getProperty(RecordFileConnectionConfiguration.CATALOG_FILE);
		file.setValue(((RecordFileManagedConnectionFactory) bean).getCatalogFile());
	}

	/**
	 * Empty: createOutboundConnectionBeans gives no resource adapter bean, so there is nothing to
	 * copy into.
	 */
	public void synchronizeFromPropertyGroupToResourceAdapter(PropertyGroup properties, ResourceAdapter bean) {
	}
}
