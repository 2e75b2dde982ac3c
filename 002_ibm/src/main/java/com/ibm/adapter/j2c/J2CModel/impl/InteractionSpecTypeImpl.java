package com.ibm.adapter.j2c.J2CModel.impl;

import com.ibm.adapter.j2c.J2CModel.InteractionSpecType;
import com.ibm.adapter.j2c.J2CModel.J2CModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * 
 * An implementation of the model object '<em><b>Interaction Spec Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.adapter.j2c.J2CModel.impl.InteractionSpecTypeImpl#getProperty <em>Property</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.J2CModel.impl.InteractionSpecTypeImpl#getClassName <em>Class Name</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class InteractionSpecTypeImpl
    extends PropertyClassImpl
    implements InteractionSpecType
{
	protected InteractionSpecTypeImpl() {
        super();
    }

	protected EClass eStaticClass() {
        return J2CModelPackage.eINSTANCE.getInteractionSpecType();
    }

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    return ((InternalEList) getProperty()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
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
            {
                getProperty().clear();
                getProperty().addAll((Collection) newValue);
                return;
            }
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
                return property != null && !property.isEmpty();
            case 1:
                return CLASS_NAME_EDEFAULT == null ? className != null : !CLASS_NAME_EDEFAULT.equals(className);
        }
        return eDynamicIsSet(eFeature);
    }

} //InteractionSpecTypeImpl
