/*
 * Stand-in: a sample resource adapter with an EMD discovery service, for running and testing the
 * EMD agents. It lists the records of a catalog file; no enterprise system stands behind it.
 */
package adapter.sample.records;

import com.ibm.adapter.emd.extension.properties.PropertyGroupImpl;
import com.ibm.adapter.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.connection.ConnectionType;
import commonj.connector.metadata.discovery.connection.InboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.InboundConnectionType;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;
import commonj.connector.metadata.discovery.properties.PropertyGroup;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The configuration of a catalog file connection: the one property CatalogFile, the path of the
 * catalog. The unified properties, the managed connection factory properties and, for the inbound
 * connection type, the activation spec properties are the same.
 */
class RecordFileConnectionConfiguration implements OutboundConnectionConfiguration, InboundConnectionConfiguration {

	static final String CATALOG_FILE = "CatalogFile"; //$NON-NLS-1$

	private final ConnectionType type;

	private String catalogFile;

	RecordFileConnectionConfiguration(ConnectionType type) {
		this.type = type;
	}

	String getCatalogFile() {
		return catalogFile;
	}

	public ConnectionType getConnectionType() {
		return type;
	}

	public OutboundConnectionType getOutboundConnectionType() {
		return (OutboundConnectionType) type;
	}

	public InboundConnectionType getInboundConnectionType() {
		return (InboundConnectionType) type;
	}

	public PropertyGroup createActivationSpecProperties() {
		return createUnifiedProperties();
	}

	public List<SingleValuedProperty> createActivationSpecSecurityProperties(boolean includeAll) {
		return createSecurityProperties(includeAll);
	}

	public PropertyGroup createUnifiedProperties() {
		try {
			PropertyGroupImpl group = new PropertyGroupImpl("ConnectionProperties"); //$NON-NLS-1$
			SingleValuedPropertyImpl file = new SingleValuedPropertyImpl(CATALOG_FILE, String.class);
			file.setDisplayName("Catalog file"); //$NON-NLS-1$
			file.setDescription("The path of the catalog file that lists the records."); //$NON-NLS-1$
			file.setRequired(true);
			if (catalogFile != null)
				file.setValue(catalogFile);
			group.addProperty(file);
			return group;
		} catch (MetadataException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	/**
	 * includeSecurity is ignored. With no security properties, both forms give the same group.
	 */
	public PropertyGroup createUnifiedProperties(boolean includeSecurity) {
		return createUnifiedProperties();
	}

	public void applyUnifiedProperties(PropertyGroup properties) {
		catalogFile = ((SingleValuedProperty) properties.getProperty(CATALOG_FILE)).getValueAsString();
	}

	public PropertyGroup createManagedConnectionFactoryProperties() {
		return createUnifiedProperties();
	}

	public PropertyGroup createManagedConnectionFactoryProperties(boolean includeSecurity) {
		return createUnifiedProperties();
	}

	public void applyManagedConnectionFactoryProperties(PropertyGroup properties) {
		applyUnifiedProperties(properties);
	}

	/** The sample's resource adapter has no properties. */
	public PropertyGroup createResourceAdapterProperties() {
		return null;
	}

	/** A catalog file needs no sign-on. */
	public List<SingleValuedProperty> createSecurityProperties(boolean includeAll) {
		return new ArrayList<SingleValuedProperty>();
	}

	public List<SingleValuedProperty> createManagedConnectionFactorySecurityProperties(boolean includeAll) {
		return createSecurityProperties(includeAll);
	}

	/**
	 * Empty, as is the next method: createSecurityProperties gives an empty list, so there is
	 * nothing to carry between the two.
	 */
	public void applySecurityPropertiesToUnifiedProperties(List<SingleValuedProperty> securityProperties,
			PropertyGroup unifiedProperties) {
	}

	public void applyUnifiedPropertiesToSecurityProperties(PropertyGroup unifiedProperties,
			List<SingleValuedProperty> securityProperties) {
	}
}
