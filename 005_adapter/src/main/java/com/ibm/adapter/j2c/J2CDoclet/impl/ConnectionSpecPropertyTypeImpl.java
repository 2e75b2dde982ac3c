package com.ibm.adapter.j2c.J2CDoclet.impl;

import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletVisitor;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Connection Spec Property Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class ConnectionSpecPropertyTypeImpl extends PropertyImpl implements
        ConnectionSpecPropertyType {

    protected ConnectionSpecPropertyTypeImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return J2CDocletPackage.eINSTANCE.getConnectionSpecPropertyType();
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return getName();
        case 1:
            return getValue();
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
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return NAME_EDEFAULT == null ? name != null
                    : !NAME_EDEFAULT.equals(name);
        case 1:
            return VALUE_EDEFAULT == null ? value != null
                    : !VALUE_EDEFAULT.equals(value);
        }
        return eDynamicIsSet(eFeature);
    }

    public void accept(J2CDocletVisitor visitor) {
        visitor.visit(this);
    }

} // ConnectionSpecPropertyTypeImpl
