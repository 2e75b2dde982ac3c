package com.ibm.adapter.j2c.J2CModel.impl;

import com.ibm.adapter.j2c.J2CModel.ConnectionSpecType1;
import com.ibm.adapter.j2c.J2CModel.J2CModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Connection Spec Type1</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.adapter.j2c.J2CModel.impl.ConnectionSpecType1Impl#getProperty <em>Property</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.J2CModel.impl.ConnectionSpecType1Impl#getClassName <em>Class Name</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ConnectionSpecType1Impl extends PropertyClassImpl implements ConnectionSpecType1 {
	protected ConnectionSpecType1Impl() {
		super();
	}

	protected EClass eStaticClass() {
		return J2CModelPackage.eINSTANCE.getConnectionSpecType1();
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case J2CModelPackage.CONNECTION_SPEC_TYPE1__PROPERTY:
					return ((InternalEList)getProperty()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CModelPackage.CONNECTION_SPEC_TYPE1__PROPERTY:
				return getProperty();
			case J2CModelPackage.CONNECTION_SPEC_TYPE1__CLASS_NAME:
				return getClassName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CModelPackage.CONNECTION_SPEC_TYPE1__PROPERTY:
				getProperty().clear();
				getProperty().addAll((Collection)newValue);
				return;
			case J2CModelPackage.CONNECTION_SPEC_TYPE1__CLASS_NAME:
				setClassName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CModelPackage.CONNECTION_SPEC_TYPE1__PROPERTY:
				getProperty().clear();
				return;
			case J2CModelPackage.CONNECTION_SPEC_TYPE1__CLASS_NAME:
				setClassName(CLASS_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CModelPackage.CONNECTION_SPEC_TYPE1__PROPERTY:
				return property != null && !property.isEmpty();
			case J2CModelPackage.CONNECTION_SPEC_TYPE1__CLASS_NAME:
				return CLASS_NAME_EDEFAULT == null ? className != null : !CLASS_NAME_EDEFAULT.equals(className);
		}
		return eDynamicIsSet(eFeature);
	}

} //ConnectionSpecType1Impl
