package com.ibm.adapter.j2c.J2CDoclet.impl;

import com.ibm.adapter.j2c.J2CDoclet.BoundedProperty;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Bounded Property</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.adapter.j2c.J2CDoclet.impl.BoundedPropertyImpl#getName
 * <em>Name</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.J2CDoclet.impl.BoundedPropertyImpl#getValue
 * <em>Value</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.J2CDoclet.impl.BoundedPropertyImpl#getArgumentBinding
 * <em>Argument Binding</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class BoundedPropertyImpl extends PropertyImpl implements BoundedProperty {

	/**
	 * The default value of the '{@link #getArgumentBinding() <em>Argument Binding</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getArgumentBinding()
	 * @generated
	 * @ordered
	 */
	protected static final String ARGUMENT_BINDING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getArgumentBinding() <em>Argument Binding</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getArgumentBinding()
	 * @generated
	 * @ordered
	 */
	protected String argumentBinding = ARGUMENT_BINDING_EDEFAULT;

	protected BoundedPropertyImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return J2CDocletPackage.eINSTANCE.getBoundedProperty();
	}

	public String getArgumentBinding() {
		return argumentBinding;
	}

	public void setArgumentBinding(String newArgumentBinding) {
		String oldArgumentBinding = argumentBinding;
		argumentBinding = newArgumentBinding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldArgumentBinding, argumentBinding));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getName();
			case 1:
				return getValue();
			case 2:
				return getArgumentBinding();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName((String) newValue);
				return;
			case 1:
				setValue((String) newValue);
				return;
			case 2:
				setArgumentBinding((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 1:
				setValue(VALUE_EDEFAULT);
				return;
			case 2:
				setArgumentBinding(ARGUMENT_BINDING_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case 2:
				return ARGUMENT_BINDING_EDEFAULT == null ? argumentBinding != null : !ARGUMENT_BINDING_EDEFAULT.equals(argumentBinding);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (argumentBinding: ");
		result.append(argumentBinding);
		result.append(')');
		return result.toString();
	}

} //BoundedPropertyImpl
