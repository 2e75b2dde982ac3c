package com.ibm.adapter.j2c.J2CModel.impl;

import com.ibm.adapter.j2c.J2CModel.J2CModelPackage;
import com.ibm.adapter.j2c.J2CModel.Property;
import com.ibm.adapter.j2c.J2CModel.PropertyClass;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Property Class</b></em>': a class name with its
 * property settings; the base of the connection factory, connection spec and interaction spec
 * types.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.adapter.j2c.J2CModel.impl.PropertyClassImpl#getProperty <em>Property</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.J2CModel.impl.PropertyClassImpl#getClassName <em>Class Name</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class PropertyClassImpl extends EObjectImpl implements PropertyClass {

	protected EList property = null;

	protected static final String CLASS_NAME_EDEFAULT = null;

	protected String className = CLASS_NAME_EDEFAULT;

	protected PropertyClassImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return J2CModelPackage.eINSTANCE.getPropertyClass();
	}

	public EList getProperty() {
		if (property == null) {
			property = new EObjectContainmentEList(Property.class, this, J2CModelPackage.PROPERTY_CLASS__PROPERTY);
		}
		return property;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String newClassName) {
		String oldClassName = className;
		className = newClassName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, J2CModelPackage.PROPERTY_CLASS__CLASS_NAME, oldClassName, className));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case J2CModelPackage.PROPERTY_CLASS__PROPERTY:
					return ((InternalEList)getProperty()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CModelPackage.PROPERTY_CLASS__PROPERTY:
				return getProperty();
			case J2CModelPackage.PROPERTY_CLASS__CLASS_NAME:
				return getClassName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CModelPackage.PROPERTY_CLASS__PROPERTY:
				getProperty().clear();
				getProperty().addAll((Collection)newValue);
				return;
			case J2CModelPackage.PROPERTY_CLASS__CLASS_NAME:
				setClassName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CModelPackage.PROPERTY_CLASS__PROPERTY:
				getProperty().clear();
				return;
			case J2CModelPackage.PROPERTY_CLASS__CLASS_NAME:
				setClassName(CLASS_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CModelPackage.PROPERTY_CLASS__PROPERTY:
				return property != null && !property.isEmpty();
			case J2CModelPackage.PROPERTY_CLASS__CLASS_NAME:
				return CLASS_NAME_EDEFAULT == null ? className != null : !CLASS_NAME_EDEFAULT.equals(className);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (className: ");
		result.append(className);
		result.append(')');
		return result.toString();
	}

} //PropertyClassImpl
