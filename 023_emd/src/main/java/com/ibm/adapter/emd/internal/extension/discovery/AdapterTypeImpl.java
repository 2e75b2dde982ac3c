package com.ibm.adapter.emd.internal.extension.discovery;

import com.ibm.adapter.emd.extension.discovery.spi.AdapterType;
import com.ibm.adapter.emd.internal.extension.discovery.connection.InboundConnectionTypeImpl;
import com.ibm.adapter.emd.internal.extension.discovery.connection.OutboundConnectionTypeImpl;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor.IMessageListenerDescriptor;

import commonj.connector.metadata.discovery.connection.InboundConnectionType;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;

/**
 * The adapter type of a plain JCA resource adapter: one outbound connection type for each managed
 * connection factory, one inbound connection type for each activation spec.
 */
public class AdapterTypeImpl implements AdapterType {

	/**
	 * Must be set before either connection type getter is called; both dereference it without a
	 * null check.
	 */
	private IResourceAdapterDescriptor resourceAdapterDescriptor;

	public void setResourceAdapterDescriptor(IResourceAdapterDescriptor descriptor) {
		this.resourceAdapterDescriptor = descriptor;
	}

	public IResourceAdapterDescriptor getResourceAdapterDescriptor() {
		return resourceAdapterDescriptor;
	}

	public OutboundConnectionType[] getOutboundConnectionTypes() {
		String[] names = resourceAdapterDescriptor.getManagedConnectionFactoryNames();
		// A descriptor that returns null names gives an empty array instead of a failure.
		OutboundConnectionType[] types = new OutboundConnectionType[names == null ? 0 : names.length];
		for (int i = 0; i < types.length; i++)
			types[i] = new OutboundConnectionTypeImpl(this, names[i]);
		return types;
	}

	public InboundConnectionType[] getInboundConnectionTypes() {
		IMessageListenerDescriptor[] listeners = resourceAdapterDescriptor.getMessageListeners();
		InboundConnectionType[] types = new InboundConnectionType[listeners == null ? 0 : listeners.length];
		for (int i = 0; i < types.length; i++) {
			// Built through setters because the inbound type has no constructor arguments; its ID
			// becomes the listener's activation spec name.
			InboundConnectionTypeImpl type = new InboundConnectionTypeImpl();
			type.setAdapterType(this);
			type.setActivationSpecName(listeners[i].getActivationSpecName());
			types[i] = type;
		}
		return types;
	}
}
