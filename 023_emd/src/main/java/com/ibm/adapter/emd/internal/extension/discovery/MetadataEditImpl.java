package com.ibm.adapter.emd.internal.extension.discovery;

import com.ibm.adapter.emd.extension.discovery.spi.MetadataEdit;
import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.adapter.emd.internal.extension.discovery.connection.InboundConnectionTypeImpl;
import com.ibm.adapter.emd.internal.extension.discovery.connection.OutboundConnectionTypeImpl;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor.IAdminObjectDescriptor;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.EditableType;
import commonj.connector.metadata.discovery.connection.InboundConnectionType;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;

import org.eclipse.osgi.util.NLS;

/**
 * The metadata edit of a plain JCA resource adapter: every type is made from a class the
 * resource adapter descriptor names and loads.
 */
public class MetadataEditImpl implements MetadataEdit {

	private final IResourceAdapterDescriptor resourceAdapter;

	public MetadataEditImpl(IResourceAdapterDescriptor resourceAdapter) {
		this.resourceAdapter = resourceAdapter;
	}

	public EditableType getInteractionSpecType(String beanClassName) throws MetadataException {
		// When the descriptor returns a null class for this name, editableType throws the
		// not-in-adapter error.
		return editableType(resourceAdapter.getInteractionSpecClass(beanClassName), beanClassName);
	}

	public EditableType getConnectionSpecType(String beanClassName) throws MetadataException {
		return editableType(resourceAdapter.getConnectionSpecClass(beanClassName), beanClassName);
	}

	/**
	 * @param beanClassName the interface or implementation class of an administered object
	 */
	public EditableType getAdministeredObjectType(String beanClassName) throws MetadataException {
		IAdminObjectDescriptor[] adminObjects = resourceAdapter.getAdminObjects();
		// A null admin object array counts as empty. A name matches on either the interface or the
		// implementation class, the first match wins, and the implementation class is always the
		// one used.
		for (int i = 0; adminObjects != null && i < adminObjects.length; i++) {
			// beanClassName must not be null, since equals is called on it.
			if (beanClassName.equals(adminObjects[i].getInterfaceName())
					|| beanClassName.equals(adminObjects[i].getImplClassName()))
				return editableType(adminObjects[i].getImplClass(), beanClassName);
		}
		// No admin object matched, so passing null makes editableType throw.
		return editableType(null, beanClassName);
	}

	public OutboundConnectionType getOutboundConnectionType(String beanClassName) throws MetadataException {
		// A fresh adapter type wraps the same descriptor so the connection type can reach it.
		AdapterTypeImpl adapterType = new AdapterTypeImpl();
		adapterType.setResourceAdapterDescriptor(resourceAdapter);
		// Checked here because the OutboundConnectionTypeImpl constructor accepts any name.
		if (resourceAdapter.getManagedConnectionFactoryClass(beanClassName) == null)
			throw new MetadataException(NLS.bind(MessageResource.MSG_ERROR_CLASS_NOT_IN_ADAPTER, beanClassName));
		return new OutboundConnectionTypeImpl(adapterType, beanClassName);
	}

	/**
	 * @param beanClassName the activation spec class
	 */
	public InboundConnectionType getInboundConnectionType(String beanClassName) throws MetadataException {
		AdapterTypeImpl adapterType = new AdapterTypeImpl();
		adapterType.setResourceAdapterDescriptor(resourceAdapter);
		InboundConnectionTypeImpl type = new InboundConnectionTypeImpl();
		type.setAdapterType(adapterType);
		type.setActivationSpecName(beanClassName);
		// The type is built first because the lookup of an activation spec class by name lives in
		// InboundConnectionTypeImpl.
		if (type.getActivationSpecClass() == null)
			throw new MetadataException(NLS.bind(MessageResource.MSG_ERROR_CLASS_NOT_IN_ADAPTER, beanClassName));
		return type;
	}

	/**
	 * The one place where an unknown class becomes a MetadataException, so every editable type
	 * reports the same message.
	 */
	private static EditableType editableType(Class beanClass, String beanClassName) throws MetadataException {
		if (beanClass == null)
			throw new MetadataException(NLS.bind(MessageResource.MSG_ERROR_CLASS_NOT_IN_ADAPTER, beanClassName));
		return new EditableTypeImpl(beanClass);
	}
}
