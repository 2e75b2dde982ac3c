package com.ibm.adapter.emd.internal.extension.discovery.connection;

import com.ibm.adapter.emd.internal.extension.discovery.AdapterTypeImpl;
import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor.IMessageListenerDescriptor;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.AdapterType;
import commonj.connector.metadata.discovery.connection.InboundConnectionConfiguration;
import commonj.connector.metadata.discovery.connection.InboundConnectionType;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import javax.resource.spi.ActivationSpec;
import javax.resource.spi.ResourceAdapter;

/**
 * The inbound connection type of an activation spec of a plain JCA adapter. Its ID is the
 * activation spec's class name.
 */
public class InboundConnectionTypeImpl implements InboundConnectionType {

	private AdapterTypeImpl adapterType;

	private String activationSpecName;

	/**
	 * @param adapterType the adapter type made from the resource adapter descriptor
	 */
	public void setAdapterType(AdapterType adapterType) {
		// The cast means only an AdapterTypeImpl is accepted; any other AdapterType fails here
		// with a ClassCastException.
		this.adapterType = (AdapterTypeImpl) adapterType;
	}

	public void setActivationSpecName(String activationSpecName) {
		this.activationSpecName = activationSpecName;
	}

	IResourceAdapterDescriptor getResourceAdapterDescriptor() {
		return adapterType.getResourceAdapterDescriptor();
	}

	/**
	 * @return the activation spec class of the adapter's message listener of that name, or null
	 */
	public Class getActivationSpecClass() {
		// The first listener whose activation spec name matches wins. The name must be set first,
		// since equals is called on it.
		IMessageListenerDescriptor[] listeners = getResourceAdapterDescriptor().getMessageListeners();
		for (int i = 0; listeners != null && i < listeners.length; i++) {
			if (activationSpecName.equals(listeners[i].getActivationSpecName()))
				return listeners[i].getActivationSpecClass();
		}
		return null;
	}

	public String getId() {
		return activationSpecName;
	}

	public String getDisplayName() {
		// Takes the text after the last dot, e.g. "a.b.FooSpec" gives "FooSpec"; a name without a
		// dot is returned whole, since lastIndexOf gives -1.
		return activationSpecName.substring(activationSpecName.lastIndexOf('.') + 1);
	}

	public String getDescription() {
		return activationSpecName;
	}

	public boolean isSupportedInMetadataService() {
		// Matches openMetadataConnection of the outbound type, which always fails for a plain JCA
		// adapter.
		return false;
	}

	public InboundConnectionConfiguration createInboundConnectionConfiguration() {
		InboundConnectionConfigurationImpl configuration = new InboundConnectionConfigurationImpl();
		configuration.setInboundConnectionType(this);
		return configuration;
	}

	/**
	 * @return new beans of the activation spec and of the resource adapter (null where the class
	 *         cannot be instantiated)
	 */
	public InboundConnectionBeans createInboundConnectionBeans() {
		// Instantiation failures and unknown classes come back as null rather than exceptions, so
		// either bean may be null.
		final ActivationSpec as = (ActivationSpec) OutboundConnectionTypeImpl.newInstance(getActivationSpecClass());
		final ResourceAdapter ra = (ResourceAdapter) OutboundConnectionTypeImpl.newInstance(getResourceAdapterDescriptor()
				.getResouceAdapterBeanClass());
		// The beans are made once, before this object; both getters return the same instances on
		// every call.
		return new InboundConnectionBeans() {
			public ActivationSpec getActivationSpecJavaBean() {
				return as;
			}

			public ResourceAdapter getResourceAdapterJavaBean() {
				return ra;
			}
		};
	}

	public void synchronizeFromPropertyGroupToActivationSpec(PropertyGroup properties, ActivationSpec bean)
			throws MetadataException {
		EMDUtil.getBean(bean, properties);
	}

	public void synchronizeFromPropertyGroupToResourceAdapter(PropertyGroup properties, ResourceAdapter bean)
			throws MetadataException {
		EMDUtil.getBean(bean, properties);
	}
}
