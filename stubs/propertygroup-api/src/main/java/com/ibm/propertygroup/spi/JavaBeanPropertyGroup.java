// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.MessageResource;
import com.ibm.propertygroup.api.IPropertyDescriptor;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A group made from a JavaBean class: it holds an instance of the class and a property for each
 * bean property that can be read and written, typed like it (the wrapper class for a primitive),
 * with the value the new instance holds as default. Setting a property's value calls the bean's
 * setter; a setter that fails refuses the value.
 */
public class JavaBeanPropertyGroup extends BasePropertyGroup {

	private final Class beanClass;

	private Object beanInstance;

	public JavaBeanPropertyGroup(Class beanClass, String name) throws CoreException {
		super(name, name, beanClass.getName());
		this.beanClass = beanClass;
		this.beanInstance = newBean(beanClass);
		PropertyDescriptor[] descriptors;
		try {
			BeanInfo info = Introspector.getBeanInfo(beanClass);
			descriptors = info.getPropertyDescriptors();
		} catch (IntrospectionException e) {
			throw error(e.getMessage(), e);
		}
		for (int i = 0; i < descriptors.length; i++) {
			if (descriptors[i].getReadMethod() != null && descriptors[i].getWriteMethod() != null
					&& descriptors[i].getPropertyType() != null) {
				new JavaBeanPropertyDescriptor(this, descriptors[i]);
			}
		}
	}

	public Object getBeanInstance() {
		return beanInstance;
	}

	/**
	 * The property of this name; failing that, the one whose name differs only in the case of the
	 * first letter (a config property "ServerName" is the bean property "serverName").
	 */
	public IPropertyDescriptor getProperty(String name) {
		IPropertyDescriptor found = super.getProperty(name);
		if (found != null || name == null || name.length() == 0) {
			return found;
		}
		for (Iterator it = properties.iterator(); it.hasNext();) {
			IPropertyDescriptor property = (IPropertyDescriptor) it.next();
			String propertyName = property.getName();
			if (propertyName != null && propertyName.length() == name.length()
					&& Character.toLowerCase(propertyName.charAt(0)) == Character.toLowerCase(name.charAt(0))
					&& propertyName.substring(1).equals(name.substring(1))) {
				return property;
			}
		}
		return null;
	}

	/** A copy with its own bean instance, holding the values set on this group's properties. */
	public Object clone() throws CloneNotSupportedException {
		JavaBeanPropertyGroup copy = (JavaBeanPropertyGroup) super.clone();
		try {
			copy.beanInstance = newBean(beanClass);
			for (Iterator it = copy.properties.iterator(); it.hasNext();) {
				Object member = it.next();
				if (member instanceof JavaBeanPropertyDescriptor) {
					JavaBeanPropertyDescriptor property = (JavaBeanPropertyDescriptor) member;
					property.group = copy;
					if (property.isSet()) {
						property.writeToBean(property.getValue());
					}
				}
			}
		} catch (CoreException e) {
			throw cloneFailure(e);
		}
		return copy;
	}

	private static Object newBean(Class beanClass) throws CoreException {
		try {
			return beanClass.newInstance();
		} catch (Exception e) {
			throw error(MessageResource.instance().getString("ERR_BEAN_NOT_CREATED", //$NON-NLS-1$
					new Object[] { beanClass.getName(), String.valueOf(e.getMessage()) }), e);
		} catch (LinkageError e) {
			throw error(MessageResource.instance().getString("ERR_BEAN_NOT_CREATED", //$NON-NLS-1$
					new Object[] { beanClass.getName(), String.valueOf(e.getMessage()) }), e);
		}
	}

	static CoreException error(String message, Throwable cause) {
		return new CoreException(new Status(IStatus.ERROR, PropertyVetoException.PLUGIN_ID, IStatus.ERROR,
				message == null ? "" : message, cause)); //$NON-NLS-1$
	}

	/**
	 * A property of the bean: its value is written to the bean through the setter.
	 */
	public static class JavaBeanPropertyDescriptor extends BaseSingleValuedProperty {

		JavaBeanPropertyGroup group;

		private final transient PropertyDescriptor descriptor;

		JavaBeanPropertyDescriptor(JavaBeanPropertyGroup group, PropertyDescriptor descriptor) throws CoreException {
			super(descriptor.getName(), descriptor.getDisplayName(), descriptor.getShortDescription(),
					descriptor.getPropertyType(), group);
			this.group = group;
			this.descriptor = descriptor;
			Object initial = null;
			try {
				initial = descriptor.getReadMethod().invoke(group.getBeanInstance(), new Object[0]);
			} catch (Exception e) {
				// no default when the getter fails on a new instance
			}
			setDefaultValue(initial);
		}

		/** The bean instance of the group this property belongs to. */
		public Object getBeanInstance() {
			return group.getBeanInstance();
		}

		void storeValue(Object newValue) throws CoreException {
			writeToBean(newValue);
			super.storeValue(newValue);
		}

		void writeToBean(Object newValue) throws CoreException {
			Method setter = descriptor.getWriteMethod();
			if (newValue == null && getPropertyType().isPrimitive()) {
				return;
			}
			try {
				setter.invoke(group.getBeanInstance(), new Object[] { newValue });
			} catch (InvocationTargetException e) {
				Throwable cause = e.getTargetException();
				throw error(MessageResource.instance().getString("ERR_BEAN_PROPERTY_NOT_SET", //$NON-NLS-1$
						new Object[] { getName(), String.valueOf(cause.getMessage()) }), cause);
			} catch (Exception e) {
				throw error(MessageResource.instance().getString("ERR_BEAN_PROPERTY_NOT_SET", //$NON-NLS-1$
						new Object[] { getName(), String.valueOf(e.getMessage()) }), e);
			}
		}
	}
}
