package com.ibm.adapter.j2c.J2CDoclet.impl;

import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletVisitor;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Interaction Spec Property Type</b></em>'. <!-- end-user-doc -->
 *
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.adapter.j2c.J2CDoclet.impl.InteractionSpecPropertyTypeImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.J2CDoclet.impl.InteractionSpecPropertyTypeImpl#getValue <em>Value</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.J2CDoclet.impl.InteractionSpecPropertyTypeImpl#getArgumentBinding <em>Argument Binding</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class InteractionSpecPropertyTypeImpl extends BoundedPropertyImpl implements InteractionSpecPropertyType {
	/** 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected InteractionSpecPropertyTypeImpl() {
		super();
	}

	/** 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return J2CDocletPackage.eINSTANCE.getInteractionSpecPropertyType();
	}

	/** 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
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

	/** 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setName((String)newValue);
				return;
			case 1:
				setValue((String)newValue);
				return;
			case 2:
				setArgumentBinding((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/** 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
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

	/** 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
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



	 public void accept(J2CDocletVisitor visitor) {
	 	 visitor.visit(this);
	 }

} //InteractionSpecPropertyTypeImpl
