package com.ibm.adapter.j2c.J2CModel.impl;

import com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType;
import com.ibm.adapter.j2c.J2CModel.J2CModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Interaction Spec Return Property Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.adapter.j2c.J2CModel.impl.InteractionSpecReturnPropertyTypeImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.J2CModel.impl.InteractionSpecReturnPropertyTypeImpl#getOutputBinding <em>Output Binding</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class InteractionSpecReturnPropertyTypeImpl extends EObjectImpl implements InteractionSpecReturnPropertyType {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputBinding() <em>Output Binding</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutputBinding()
	 * @generated
	 * @ordered
	 */
	protected static final String OUTPUT_BINDING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputBinding() <em>Output Binding</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutputBinding()
	 * @generated
	 * @ordered
	 */
	protected String outputBinding = OUTPUT_BINDING_EDEFAULT;

	protected InteractionSpecReturnPropertyTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return J2CModelPackage.eINSTANCE.getInteractionSpecReturnPropertyType();
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, J2CModelPackage.INTERACTION_SPEC_RETURN_PROPERTY_TYPE__NAME, oldName, name));
	}

	public String getOutputBinding() {
		return outputBinding;
	}

	public void setOutputBinding(String newOutputBinding) {
		String oldOutputBinding = outputBinding;
		outputBinding = newOutputBinding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, J2CModelPackage.INTERACTION_SPEC_RETURN_PROPERTY_TYPE__OUTPUT_BINDING, oldOutputBinding, outputBinding));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CModelPackage.INTERACTION_SPEC_RETURN_PROPERTY_TYPE__NAME:
				return getName();
			case J2CModelPackage.INTERACTION_SPEC_RETURN_PROPERTY_TYPE__OUTPUT_BINDING:
				return getOutputBinding();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CModelPackage.INTERACTION_SPEC_RETURN_PROPERTY_TYPE__NAME:
				setName((String)newValue);
				return;
			case J2CModelPackage.INTERACTION_SPEC_RETURN_PROPERTY_TYPE__OUTPUT_BINDING:
				setOutputBinding((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CModelPackage.INTERACTION_SPEC_RETURN_PROPERTY_TYPE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case J2CModelPackage.INTERACTION_SPEC_RETURN_PROPERTY_TYPE__OUTPUT_BINDING:
				setOutputBinding(OUTPUT_BINDING_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CModelPackage.INTERACTION_SPEC_RETURN_PROPERTY_TYPE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case J2CModelPackage.INTERACTION_SPEC_RETURN_PROPERTY_TYPE__OUTPUT_BINDING:
				return OUTPUT_BINDING_EDEFAULT == null ? outputBinding != null : !OUTPUT_BINDING_EDEFAULT.equals(outputBinding);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", outputBinding: ");
		result.append(outputBinding);
		result.append(')');
		return result.toString();
	}

} //InteractionSpecReturnPropertyTypeImpl
