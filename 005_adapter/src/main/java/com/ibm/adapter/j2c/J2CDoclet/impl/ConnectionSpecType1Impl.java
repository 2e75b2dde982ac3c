package com.ibm.adapter.j2c.J2CDoclet.impl;

import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType1;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletVisitor;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Connection Spec Type1</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class ConnectionSpecType1Impl extends ClassTypeImpl implements
        ConnectionSpecType1 {

    protected ConnectionSpecType1Impl() {
        super();
    }

    protected EClass eStaticClass() {
        return J2CDocletPackage.eINSTANCE.getConnectionSpecType1();
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return getClass_();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            setClass((String) newValue);
            return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            setClass(CLASS_EDEFAULT);
            return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return CLASS_EDEFAULT == null ? class_ != null
                    : !CLASS_EDEFAULT.equals(class_);
        }
        return eDynamicIsSet(eFeature);
    }

    public void accept(J2CDocletVisitor visitor) {
        visitor.visit(this);
    }

} // ConnectionSpecType1Impl
