/*
 * Stand-in: a sample resource adapter with an EMD discovery service, for running and testing the
 * EMD agents. It lists the records of a catalog file; no enterprise system stands behind it.
 */
package adapter.sample.records;

import com.ibm.adapter.emd.extension.properties.JavaBeanPropertyGroup;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.EditableType;
import commonj.connector.metadata.discovery.MetadataEdit;
import commonj.connector.metadata.discovery.connection.InboundConnectionType;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;
import commonj.connector.metadata.discovery.properties.PropertyGroup;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import java.beans.Introspector;

/**
 * The metadata edit of the sample: the interaction spec and the managed connection factory can
 * be edited; the sample has no connection specs, administered objects or inbound side.
 */
public class RecordFileEdit implements MetadataEdit {

	/**
	 * A Java bean class as an editable type: one property per bean property.
	 */
	static class BeanType implements EditableType {

		private final Class beanClass;

		BeanType(Class beanClass) {
			this.beanClass = beanClass;
		}

		public PropertyGroup createProperties() {
			try {
				return new JavaBeanPropertyGroup(beanClass, beanClass.getName());
			} catch (Exception e) {
				throw new IllegalStateException(e.getMessage());
			}
		}

		public void synchronizeFromPropertyGroupToBean(PropertyGroup properties, Object bean) throws MetadataException {
			try {
				java.beans.PropertyDescriptor[] beanProperties = Introspector.getBeanInfo(beanClass).getPropertyDescriptors();
				for (int i = 0; i < beanProperties.length; i++) {
					commonj.connector.metadata.discovery.properties.PropertyDescriptor property = properties
							.getProperty(beanProperties[i].getName());
					if (property instanceof SingleValuedProperty && ((SingleValuedProperty) property).isSet()
							&& beanProperties[i].getWriteMethod() != null)
						beanProperties[i].getWriteMethod().invoke(bean, new Object[] { ((SingleValuedProperty) property).getValue() });
				}
			} catch (Exception e) {
				throw new MetadataException(e.getMessage(), e);
			}
		}

		public void synchronizeFromBeanToPropertyGroup(Object bean, PropertyGroup properties) throws MetadataException {
			try {
				java.beans.PropertyDescriptor[] beanProperties = Introspector.getBeanInfo(beanClass).getPropertyDescriptors();
				for (int i = 0; i < beanProperties.length; i++) {
					commonj.connector.metadata.discovery.properties.PropertyDescriptor property = properties
							.getProperty(beanProperties[i].getName());
					Object value = beanProperties[i].getReadMethod() == null ? null : beanProperties[i].getReadMethod()
							.invoke(bean, new Object[0]);
					if (property instanceof SingleValuedProperty && value != null)
						((SingleValuedProperty) property).setValue(value);
				}
			} catch (Exception e) {
				throw new MetadataException(e.getMessage(), e);
			}
		}
	}

	public EditableType getInteractionSpecType(String beanClassName) throws MetadataException {
		return type(RecordFileInteractionSpec.class, beanClassName);
	}

	public EditableType getConnectionSpecType(String beanClassName) throws MetadataException {
		throw new MetadataException("The sample adapter has no connection spec."); //$NON-NLS-1$
	}

	public EditableType getAdministeredObjectType(String beanClassName) throws MetadataException {
		throw new MetadataException("The sample adapter has no administered objects."); //$NON-NLS-1$
	}

	public OutboundConnectionType getOutboundConnectionType(String beanClassName) throws MetadataException {
		if (!RecordFileManagedConnectionFactory.class.getName().equals(beanClassName))
			throw new MetadataException("The sample adapter has no class " + beanClassName + "."); //$NON-NLS-1$ //$NON-NLS-2$
		return new RecordFileConnectionType();
	}

	public InboundConnectionType getInboundConnectionType(String beanClassName) throws MetadataException {
		if (!RecordFileActivationSpec.class.getName().equals(beanClassName))
			throw new MetadataException("The sample adapter has no class " + beanClassName + "."); //$NON-NLS-1$ //$NON-NLS-2$
		return new RecordFileInboundConnectionType();
	}

	private static EditableType type(Class beanClass, String beanClassName) throws MetadataException {
		if (!beanClass.getName().equals(beanClassName))
			throw new MetadataException("The sample adapter has no class " + beanClassName + "."); //$NON-NLS-1$ //$NON-NLS-2$
		return new BeanType(beanClass);
	}
}
