package com.ibm.adapter.j2c.J2CDoclet.impl;

import com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage;
import com.ibm.adapter.j2c.J2CDoclet.J2CFieldTags;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>J2C Field Tags</b></em>'. <!-- end-user-doc -->
 *
 * @generated
 */
public class J2CFieldTagsImpl extends EObjectImpl implements J2CFieldTags {
	/** 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected J2CFieldTagsImpl() {
		super();
	}

	/** 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return J2CDocletPackage.eINSTANCE.getJ2CFieldTags();
	}

} //J2CFieldTagsImpl
