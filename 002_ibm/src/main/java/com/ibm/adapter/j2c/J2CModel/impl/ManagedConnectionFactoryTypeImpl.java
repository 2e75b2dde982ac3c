/*
 * Gives ManagedConnectionFactoryType its own metaclass on top of PropertyClassImpl. It reuses the
 * inherited property list and className fields. The reflective methods map feature 0 to the
 * property list and feature 1 to className, and eInverseRemove removes a detaching property from
 * that list.
 */
package com.ibm.adapter.j2c.J2CModel.impl;

import com.ibm.adapter.j2c.J2CModel.J2CModelPackage;
import com.ibm.adapter.j2c.J2CModel.ManagedConnectionFactoryType;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class ManagedConnectionFactoryTypeImpl extends PropertyClassImpl implements ManagedConnectionFactoryType {
	protected ManagedConnectionFactoryTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return J2CModelPackage.eINSTANCE.getManagedConnectionFactoryType();
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				// The element leaves the property list without a call back into it, and the chain
				// is returned for the caller to dispatch.
				return ((InternalEList) getProperty()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getProperty();
		case 1:
			return getClassName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			getProperty().clear();
			// The list is cleared before the new elements are added, so it ends up holding just
			// newValue's contents.
			getProperty().addAll((Collection) newValue);
			return;
		case 1:
			setClassName((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			getProperty().clear();
			return;
		case 1:
			setClassName(CLASS_NAME_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			// Reads the field rather than getProperty, so a never-used or emptied list counts as
			// unset.
			return property != null && !property.isEmpty();
		case 1:
			// When the default is null, any non-null class name counts as set. Otherwise a name
			// counts as set only if it differs from that default.
			return CLASS_NAME_EDEFAULT == null ? className != null : !CLASS_NAME_EDEFAULT.equals(className);
		}
		return eDynamicIsSet(eFeature);
	}

}
