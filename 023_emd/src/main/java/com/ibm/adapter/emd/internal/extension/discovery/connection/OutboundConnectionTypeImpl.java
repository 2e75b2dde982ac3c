package com.ibm.adapter.emd.internal.extension.discovery.connection;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.adapter.emd.internal.extension.discovery.AdapterTypeImpl;
import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.connection.MetadataConnection;
import commonj.connector.metadata.discovery.connection.OutboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ResourceAdapter;

/**
 * The outbound connection type of a managed connection factory of a plain JCA adapter. Its ID is
 * the factory's class name. Such an adapter has no metadata service to connect to.
 */
public class OutboundConnectionTypeImpl implements OutboundConnectionType {

	private final AdapterTypeImpl adapterType;

	private final String managedConnectionFactoryName;

	public OutboundConnectionTypeImpl(AdapterTypeImpl adapterType, String managedConnectionFactoryName) {
		this.adapterType = adapterType;
		this.managedConnectionFactoryName = managedConnectionFactoryName;
	}

	IResourceAdapterDescriptor getResourceAdapterDescriptor() {
		return adapterType.getResourceAdapterDescriptor();
	}

	public String getId() {
		return managedConnectionFactoryName;
	}

	public String getDisplayName() {
		// Takes the text after the last dot, e.g. "a.b.FooMCF" gives "FooMCF"; a name without a
		// dot is returned whole.
		return managedConnectionFactoryName.substring(managedConnectionFactoryName.lastIndexOf('.') + 1);
	}

	public String getDescription() {
		return managedConnectionFactoryName;
	}

	public boolean isSupportedInMetadataService() {
		return false;
	}

	public OutboundConnectionConfiguration createOutboundConnectionConfiguration() {
		return new OutboundConnectionConfigurationImpl(this);
	}

	/**
	 * @return new beans of the managed connection factory and of the resource adapter (null where
	 *         the class cannot be instantiated)
	 */
	public OutboundConnectionBeans createOutboundConnectionBeans() {
		// A factory name the descriptor does not know gives a null class, and so a null bean.
		final ManagedConnectionFactory mcf = (ManagedConnectionFactory) newInstance(getResourceAdapterDescriptor()
				.getManagedConnectionFactoryClass(managedConnectionFactoryName));
		final ResourceAdapter ra = (ResourceAdapter) newInstance(getResourceAdapterDescriptor().getResouceAdapterBeanClass());
		return new OutboundConnectionBeans() {
			public ManagedConnectionFactory getManagedConnectionFactoryJavaBean() {
				return mcf;
			}

			public ResourceAdapter getResourceAdapterJavaBean() {
				return ra;
			}
		};
	}

	/**
	 * Also used by InboundConnectionTypeImpl. It catches Throwable, so errors raised while loading
	 * or constructing the class are logged and become null as well.
	 */
	static Object newInstance(Class beanClass) {
		if (beanClass == null)
			return null;
		try {
			return beanClass.newInstance();
		} catch (Throwable e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			return null;
		}
	}

	public MetadataConnection openMetadataConnection(OutboundConnectionConfiguration configuration)
			throws MetadataException {
		// Always fails: a plain JCA adapter has no metadata service, in line with
		// isSupportedInMetadataService returning false.
		throw new MetadataException(MessageResource.MSG_ERROR_NO_METADATA_SERVICE);
	}

	public void synchronizeFromPropertyGroupToManagedConnectionFactory(PropertyGroup properties,
			ManagedConnectionFactory bean) throws MetadataException {
		EMDUtil.getBean(bean, properties);
	}

	public void synchronizeFromManagedConnectionFactoryToPropertyGroup(ManagedConnectionFactory bean,
			PropertyGroup properties) throws MetadataException {
		EMDUtil.synchronizeFromBeanToPropertyGroup(bean, properties);
	}

	public void synchronizeFromPropertyGroupToResourceAdapter(PropertyGroup properties, ResourceAdapter bean)
			throws MetadataException {
		EMDUtil.getBean(bean, properties);
	}
}
