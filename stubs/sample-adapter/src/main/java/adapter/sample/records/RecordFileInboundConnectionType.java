/*
 * Stand-in: a sample resource adapter with an EMD discovery service, for running and testing the
 * EMD agents. It lists the records of a catalog file; no enterprise system stands behind it.
 */
package adapter.sample.records;

import commonj.connector.metadata.discovery.connection.InboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.InboundConnectionType;
import commonj.connector.metadata.discovery.properties.PropertyGroup;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import javax.resource.spi.ActivationSpec;
import javax.resource.spi.ResourceAdapter;

/**
 * The inbound connection type of the sample: an endpoint activated with a RecordFileActivationSpec
 * receives the events on the records of the catalog file its configuration names. Metadata is
 * read through the outbound connection type.
 */
class RecordFileInboundConnectionType implements InboundConnectionType {

	public String getId() {
		return "CatalogEvents"; //$NON-NLS-1$
	}

	public String getDisplayName() {
		return "Catalog events"; //$NON-NLS-1$
	}

	public String getDescription() {
		return "Delivers the events on the records of a catalog file to a RecordListener"; //$NON-NLS-1$
	}

	public boolean isSupportedInMetadataService() {
		return false;
	}

	public InboundConnectionConfiguration createInboundConnectionConfiguration() {
		return new RecordFileConnectionConfiguration(this);
	}

	public InboundConnectionBeans createInboundConnectionBeans() {
		final RecordFileActivationSpec spec = new RecordFileActivationSpec();
		return new InboundConnectionBeans() {
			public ActivationSpec getActivationSpecJavaBean() {
				return spec;
			}

			public ResourceAdapter getResourceAdapterJavaBean() {
				return null;
			}
		};
	}

	public void synchronizeFromPropertyGroupToActivationSpec(PropertyGroup properties, ActivationSpec bean) {
		SingleValuedProperty file = (SingleValuedProperty) properties.getProperty(RecordFileConnectionConfiguration.CATALOG_FILE);
		((RecordFileActivationSpec) bean).setCatalogFile(file.getValueAsString());
	}

	public void synchronizeFromPropertyGroupToResourceAdapter(PropertyGroup properties, ResourceAdapter bean) {
	}
}
