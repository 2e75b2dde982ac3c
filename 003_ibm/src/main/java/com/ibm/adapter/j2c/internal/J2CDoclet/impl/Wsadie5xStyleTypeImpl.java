/*
 * Stores the Wsadie5xStyle tag as an EMF object with one string attribute, wsdl, as feature 0 with
 * a null default. The reflective eGet, eSet and eUnset route through the typed getter and setter,
 * so every change fires a SET notification. accept passes the object itself to the visitor.
 */
package com.ibm.adapter.j2c.internal.J2CDoclet.impl;

import com.ibm.adapter.j2c.internal.J2CDoclet.J2CDocletPackage;
import com.ibm.adapter.j2c.internal.J2CDoclet.J2CDocletVisitor;
import com.ibm.adapter.j2c.internal.J2CDoclet.Wsadie5xStyleType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class Wsadie5xStyleTypeImpl extends J2CDocletObjectImpl implements
        Wsadie5xStyleType {

    protected static final String WSDL_EDEFAULT = null;

    protected String              wsdl          = WSDL_EDEFAULT;


    protected Wsadie5xStyleTypeImpl() {
	super();
    }


    protected EClass eStaticClass() {

	return J2CDocletPackage.eINSTANCE.getWsadie5xStyleType();
    }


    public String getWsdl() {

	return wsdl;
    }


    public void setWsdl(String newWsdl) {

	// There is no equality check, so assigning the same string still notifies, with the old and
	// new values equal.
	String oldWsdl = wsdl;
	wsdl = newWsdl;
	if (eNotificationRequired())
	    eNotify(new ENotificationImpl(this, Notification.SET,
		    0, oldWsdl, wsdl));
    }


    public Object eGet(EStructuralFeature eFeature, boolean resolve) {

	switch (eDerivedStructuralFeatureID(eFeature)) {
	case 0:
	    return getWsdl();
	}
	return eDynamicGet(eFeature, resolve);
    }


    public void eSet(EStructuralFeature eFeature, Object newValue) {

	switch (eDerivedStructuralFeatureID(eFeature)) {
	case 0:
	    setWsdl((String) newValue);
	    return;
	}
	eDynamicSet(eFeature, newValue);
    }


    public void eUnset(EStructuralFeature eFeature) {

	switch (eDerivedStructuralFeatureID(eFeature)) {
	case 0:
	    // Unsetting restores the null default through setWsdl, so listeners still see the change.
	    setWsdl(WSDL_EDEFAULT);
	    return;
	}
	eDynamicUnset(eFeature);
    }


    public boolean eIsSet(EStructuralFeature eFeature) {

	switch (eDerivedStructuralFeatureID(eFeature)) {
	case 0:
	    // Because the default is null, this reduces to wsdl != null.
	    return WSDL_EDEFAULT == null ? wsdl != null : !WSDL_EDEFAULT
		    .equals(wsdl);
	}
	return eDynamicIsSet(eFeature);
    }


    public String toString() {

	// A proxy keeps the inherited form; otherwise the text ends with " (wsdl: " followed by the
	// value and a closing parenthesis.
	if (eIsProxy())
	    return super.toString();

	StringBuffer result = new StringBuffer(super.toString());
	result.append(" (wsdl: ");
	result.append(wsdl);
	result.append(')');
	return result.toString();
    }


    public void accept(J2CDocletVisitor visitor) {

	visitor.visit(this);

    }

} //Wsadie5xStyleTypeImpl
