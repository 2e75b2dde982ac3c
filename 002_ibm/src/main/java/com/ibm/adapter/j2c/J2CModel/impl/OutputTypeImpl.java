package com.ibm.adapter.j2c.J2CModel.impl;

import com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType;
import com.ibm.adapter.j2c.J2CModel.J2CModelPackage;
import com.ibm.adapter.j2c.J2CModel.OutputType;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Output Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.adapter.j2c.J2CModel.impl.OutputTypeImpl#getInteractionSpecReturnProperty <em>Interaction Spec Return Property</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class OutputTypeImpl extends EObjectImpl implements OutputType {
	/**
	 * The cached value of the '{@link #getInteractionSpecReturnProperty() <em>Interaction Spec Return Property</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInteractionSpecReturnProperty()
	 * @generated
	 * @ordered
	 */
	protected EList interactionSpecReturnProperty = null;

	protected OutputTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return J2CModelPackage.eINSTANCE.getOutputType();
	}

	public EList getInteractionSpecReturnProperty() {
		if (interactionSpecReturnProperty == null) {
			interactionSpecReturnProperty = new EObjectContainmentEList(InteractionSpecReturnPropertyType.class, this, J2CModelPackage.OUTPUT_TYPE__INTERACTION_SPEC_RETURN_PROPERTY);
		}
		return interactionSpecReturnProperty;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case J2CModelPackage.OUTPUT_TYPE__INTERACTION_SPEC_RETURN_PROPERTY:
					return ((InternalEList)getInteractionSpecReturnProperty()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CModelPackage.OUTPUT_TYPE__INTERACTION_SPEC_RETURN_PROPERTY:
				return getInteractionSpecReturnProperty();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CModelPackage.OUTPUT_TYPE__INTERACTION_SPEC_RETURN_PROPERTY:
				getInteractionSpecReturnProperty().clear();
				getInteractionSpecReturnProperty().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CModelPackage.OUTPUT_TYPE__INTERACTION_SPEC_RETURN_PROPERTY:
				getInteractionSpecReturnProperty().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CModelPackage.OUTPUT_TYPE__INTERACTION_SPEC_RETURN_PROPERTY:
				return interactionSpecReturnProperty != null && !interactionSpecReturnProperty.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //OutputTypeImpl
