package com.ibm.adapter.j2c.J2CDoclet.impl;

import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecPropertyType1;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletVisitor;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Connection Spec Property Type1</b></em>'. <!-- end-user-doc -->
 * 
 * @generated
 */
public class ConnectionSpecPropertyType1Impl extends BoundedPropertyImpl implements
        ConnectionSpecPropertyType1 {

    protected ConnectionSpecPropertyType1Impl() {
        super();
    }

    protected EClass eStaticClass() {
        return J2CDocletPackage.eINSTANCE.getConnectionSpecPropertyType1();
    }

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

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            setName((String) newValue);
            return;
        case 1:
            setValue((String) newValue);
            return;
        case 2:
            setArgumentBinding((String) newValue);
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
        case 2:
            setArgumentBinding(ARGUMENT_BINDING_EDEFAULT);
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
        case 2:
            return ARGUMENT_BINDING_EDEFAULT == null ? argumentBinding != null
                    : !ARGUMENT_BINDING_EDEFAULT.equals(argumentBinding);
        }
        return eDynamicIsSet(eFeature);
    }

    public void accept(J2CDocletVisitor visitor) {
        visitor.visit(this);
    }

} // ConnectionSpecPropertyType1Impl
