package com.ibm.adapter.emd.extension.properties;

import com.ibm.adapter.emd.util.EMDUtil;

import commonj.connector.metadata.MetadataException;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * <p>
 * A property group made from a Java bean class: one property for each bean property that has a
 * getter and a setter, with the type of the bean property.
 * </p>
 * <p>
 * Where the class can be instantiated, the values of a new bean are the defaults.
 * </p>
 */
public class JavaBeanPropertyGroup extends PropertyGroupImpl {

	/**
	 * A property of the group, standing for one bean property.
	 */
	public static class JavaBeanPropertyDescriptor extends SingleValuedPropertyImpl {

		public JavaBeanPropertyDescriptor(String propertyName, Class propertyType) throws MetadataException {
			super(propertyName, propertyType);
		}
	}

	/**
	 * @param beanClass the bean class
	 * @param groupName the name of the group, e.g. the class name
	 * @throws CoreException if the class cannot be introspected
	 */
	public JavaBeanPropertyGroup(Class beanClass, String groupName) throws CoreException, MetadataException {
		super(groupName);
		BeanInfo beanInfo;
		try {
			// Introspection includes inherited bean properties, and getClass appears as a
			// read-only "class" property that the loop below skips.
			beanInfo = Introspector.getBeanInfo(beanClass);
		} catch (IntrospectionException e) {
			// The status message is never null; an empty string is used when the exception has no
			// message.
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.adapter.emd", IStatus.ERROR, //$NON-NLS-1$
					e.getMessage() == null ? "" : e.getMessage(), e)); //$NON-NLS-1$
		}
		Object bean = null;
		try {
			// A class that is abstract or has no accessible no-argument constructor fails here;
			// the group is still built, only without defaults.
			bean = beanClass.newInstance();
		} catch (Throwable e) {
			// no defaults for a bean that cannot be made here
		}
		java.beans.PropertyDescriptor[] beanProperties = beanInfo.getPropertyDescriptors();
		for (int i = 0; i < beanProperties.length; i++) {
			// Read-only and write-only bean properties get no entry.
			if (beanProperties[i].getReadMethod() == null || beanProperties[i].getWriteMethod() == null)
				continue;
			JavaBeanPropertyDescriptor property = new JavaBeanPropertyDescriptor(beanProperties[i].getName(),
					beanProperties[i].getPropertyType());
			// The defaults are the values of the freshly made bean.
			if (bean != null)
				property.setDefaultValue(EMDUtil.getBeanPropertyDefaultValue(bean, beanProperties[i].getName()));
			addProperty(property);
		}
	}
}
