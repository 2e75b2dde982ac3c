package com.ibm.adapter.j2c.J2CModel.impl;

import com.ibm.adapter.j2c.J2CModel.J2CModelPackage;
import com.ibm.adapter.j2c.J2CModel.Property;
import com.ibm.adapter.j2c.J2CModel.PropertyClass;
import com.ibm.adapter.j2c.internal.J2CDoclet.util.J2CDocletUtil;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.SingleTypedProperty;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Property</b></em>': a property of a connection
 * factory, connection spec or interaction spec class, set either to a value or, in a business
 * method, to the argument it is bound to.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.adapter.j2c.J2CModel.impl.PropertyImpl#getArgumentBinding <em>Argument Binding</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.J2CModel.impl.PropertyImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.J2CModel.impl.PropertyImpl#getValue <em>Value</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class PropertyImpl extends EObjectImpl implements Property {

	protected static final String ARGUMENT_BINDING_EDEFAULT = null;

	protected String argumentBinding = ARGUMENT_BINDING_EDEFAULT;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String VALUE_EDEFAULT = null;

	protected String value = VALUE_EDEFAULT;

	protected PropertyImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return J2CModelPackage.eINSTANCE.getProperty();
	}

	public String getArgumentBinding() {
		return argumentBinding;
	}

	public void setArgumentBinding(String newArgumentBinding) {
		String oldArgumentBinding = argumentBinding;
		argumentBinding = newArgumentBinding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, J2CModelPackage.PROPERTY__ARGUMENT_BINDING, oldArgumentBinding, argumentBinding));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, J2CModelPackage.PROPERTY__NAME, oldName, name));
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, J2CModelPackage.PROPERTY__VALUE, oldValue, value));
	}

	/**
	 * <!-- begin-user-doc -->
	 * Returns the call of the property's setter, for example setPortNumber(8080): with the value
	 * written as a literal of the property's type, or, when no value is set, with the name of the
	 * argument the property is bound to. The type is that of the bean property of the containing
	 * class in the resource adapters the project (named by propertyLocation) references; when it is
	 * not found the value is written as a String.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String toSetMethodString(String propertyLocation) {
		StringBuffer buffer = new StringBuffer("set"); //$NON-NLS-1$
		if (name != null && name.length() > 0)
			buffer.append(Character.toUpperCase(name.charAt(0))).append(name.substring(1));
		buffer.append('(');
		if (value == null && argumentBinding != null)
			buffer.append(argumentBinding);
		else
			buffer.append(toLiteral(value, getPropertyType(propertyLocation)));
		return buffer.append(')').toString();
	}

	/**
	 * The type of the bean property this property sets, or null when it cannot be found.
	 */
	private Class getPropertyType(String projectName) {
		if (!(eContainer() instanceof PropertyClass) || projectName == null)
			return null;
		String className = ((PropertyClass)eContainer()).getClassName();
		if (className == null)
			return null;
		IJavaProject javaProject = JavaCore.create(ResourcesPlugin.getWorkspace().getRoot().getProject(projectName));
		IResourceAdapterDescriptor descriptor = J2CDocletUtil.getDescriptorFor(className, javaProject);
		if (descriptor == null)
			return null;
		PropertyDescriptor pd = J2CDocletUtil.getJavaBeanPropertyDescriptor(descriptor, className,
				J2CDocletUtil.getJ2CClassType(descriptor, className), name);
		return pd instanceof SingleTypedProperty ? ((SingleTypedProperty)pd).getPropertyType().getType() : null;
	}

	private static String toLiteral(String value, Class type) {
		if (value == null)
			return "null"; //$NON-NLS-1$
		if (type == null || type == String.class || type == Object.class)
			return quote(value);
		if (type == Character.TYPE || type == Character.class) {
			String c = value.length() > 0 ? escape(value.substring(0, 1)).replaceAll("'", "\\\\'") : " "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return type.isPrimitive() ? "'" + c + "'" : "new java.lang.Character('" + c + "')"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		String literal = value.trim();
		if (type == Long.TYPE || type == Long.class)
			literal = literal + "L"; //$NON-NLS-1$
		else if (type == Float.TYPE || type == Float.class)
			literal = literal + "f"; //$NON-NLS-1$
		else if (type == Double.TYPE || type == Double.class)
			literal = literal + "d"; //$NON-NLS-1$
		else if (type == Byte.TYPE || type == Byte.class)
			literal = "(byte)" + literal; //$NON-NLS-1$
		else if (type == Short.TYPE || type == Short.class)
			literal = "(short)" + literal; //$NON-NLS-1$
		else if (type != Integer.TYPE && type != Integer.class && type != Boolean.TYPE && type != Boolean.class)
			return quote(value);
		return type.isPrimitive() ? literal : "new " + type.getName() + "(" + literal + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	private static String quote(String value) {
		return "\"" + escape(value) + "\""; //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static String escape(String value) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '\\': buffer.append("\\\\"); break; //$NON-NLS-1$
				case '"': buffer.append("\\\""); break; //$NON-NLS-1$
				case '\n': buffer.append("\\n"); break; //$NON-NLS-1$
				case '\r': buffer.append("\\r"); break; //$NON-NLS-1$
				case '\t': buffer.append("\\t"); break; //$NON-NLS-1$
				default: buffer.append(c);
			}
		}
		return buffer.toString();
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CModelPackage.PROPERTY__ARGUMENT_BINDING:
				return getArgumentBinding();
			case J2CModelPackage.PROPERTY__NAME:
				return getName();
			case J2CModelPackage.PROPERTY__VALUE:
				return getValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CModelPackage.PROPERTY__ARGUMENT_BINDING:
				setArgumentBinding((String)newValue);
				return;
			case J2CModelPackage.PROPERTY__NAME:
				setName((String)newValue);
				return;
			case J2CModelPackage.PROPERTY__VALUE:
				setValue((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CModelPackage.PROPERTY__ARGUMENT_BINDING:
				setArgumentBinding(ARGUMENT_BINDING_EDEFAULT);
				return;
			case J2CModelPackage.PROPERTY__NAME:
				setName(NAME_EDEFAULT);
				return;
			case J2CModelPackage.PROPERTY__VALUE:
				setValue(VALUE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CModelPackage.PROPERTY__ARGUMENT_BINDING:
				return ARGUMENT_BINDING_EDEFAULT == null ? argumentBinding != null : !ARGUMENT_BINDING_EDEFAULT.equals(argumentBinding);
			case J2CModelPackage.PROPERTY__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case J2CModelPackage.PROPERTY__VALUE:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (argumentBinding: ");
		result.append(argumentBinding);
		result.append(", name: ");
		result.append(name);
		result.append(", value: ");
		result.append(value);
		result.append(')');
		return result.toString();
	}

} //PropertyImpl
