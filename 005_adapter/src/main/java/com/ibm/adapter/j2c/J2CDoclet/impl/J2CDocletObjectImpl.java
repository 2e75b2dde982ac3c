package com.ibm.adapter.j2c.J2CDoclet.impl;

import com.ibm.adapter.j2c.J2CDoclet.J2CDocletObject;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletVisitor;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>J2C Doclet Object</b></em>'. <!-- end-user-doc -->
 * @generated
 */
public class J2CDocletObjectImpl extends EObjectImpl implements J2CDocletObject {
	/** 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected J2CDocletObjectImpl() {
		super();
	}

	/** 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return J2CDocletPackage.eINSTANCE.getJ2CDocletObject();
	}

	 public void accept(J2CDocletVisitor visitor) {
	 	 visitor.visit(this);
	 }

} //J2CDocletObjectImpl
