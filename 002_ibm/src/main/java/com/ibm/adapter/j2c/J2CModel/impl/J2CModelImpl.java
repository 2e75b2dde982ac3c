/*
 * Represents the root model object, which owns a list of J2CConnection objects as feature 0. The
 * list is built on first access. The reflective methods read, replace, clear or test that list.
 * eInverseRemove drops a connection from the list when that connection detaches itself.
 */
package com.ibm.adapter.j2c.J2CModel.impl;

import com.ibm.adapter.j2c.J2CModel.J2CConnection;
import com.ibm.adapter.j2c.J2CModel.J2CModel;
import com.ibm.adapter.j2c.J2CModel.J2CModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class J2CModelImpl extends EObjectImpl implements J2CModel {
	/**
	 * Stays null until getConnection is first called, so a fresh model allocates no list.
	 */
	protected EList connection = null;

	protected J2CModelImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return J2CModelPackage.eINSTANCE.getJ2CModel();
	}

	/**
	 * The list is a containment list for feature 0 that accepts only J2CConnection elements.
	 * Adding a connection makes this model its container.
	 */
	public EList getConnection() {
		if (connection == null) {
			connection = new EObjectContainmentEList(J2CConnection.class, this, 0);
		}
		return connection;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				// basicRemove takes the element out without calling back into it, since the
				// connection is already detaching itself.
				return ((InternalEList) getConnection()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getConnection();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			getConnection().clear();
			// The old contents are cleared before the new ones are added, so the result is exactly
			// newValue. newValue must be a Collection or a ClassCastException is thrown.
			getConnection().addAll((Collection) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			getConnection().clear();
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			// Reads the field directly, so an untouched model reports false without creating the
			// list, and an emptied list also counts as unset.
			return connection != null && !connection.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}
}
