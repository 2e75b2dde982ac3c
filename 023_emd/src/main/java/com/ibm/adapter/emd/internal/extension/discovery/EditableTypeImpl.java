package com.ibm.adapter.emd.internal.extension.discovery;

import com.ibm.adapter.emd.extension.properties.JavaBeanPropertyGroup;
import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.util.EMDUtil;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.EditableType;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

/**
 * The editable type of a Java bean class: its properties are the bean's properties.
 */
public class EditableTypeImpl implements EditableType {

	private final Class beanClass;

	public EditableTypeImpl(Class beanClass) {
		this.beanClass = beanClass;
	}

	/**
	 * @return a group of the bean's properties, or null if the class cannot be introspected
	 */
	public PropertyGroup createProperties() {
		// Any exception from building the group is logged and turned into null, so callers must
		// check the result.
		try {
			return new JavaBeanPropertyGroup(beanClass, beanClass.getName());
		} catch (Exception e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			return null;
		}
	}

	public void synchronizeFromPropertyGroupToBean(PropertyGroup properties, Object bean) throws MetadataException {
		// The connection types in this package call the same helpers for their activation spec,
		// resource adapter and managed connection factory beans.
		EMDUtil.getBean(bean, properties);
	}

	public void synchronizeFromBeanToPropertyGroup(Object bean, PropertyGroup properties) throws MetadataException {
		EMDUtil.synchronizeFromBeanToPropertyGroup(bean, properties);
	}
}
