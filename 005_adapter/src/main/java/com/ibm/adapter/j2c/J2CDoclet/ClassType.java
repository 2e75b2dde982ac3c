package com.ibm.adapter.j2c.J2CDoclet;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>ClassType</b></em>': A tag naming a class.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage#getClassType()
 * @model
 * @generated
 */
public interface ClassType extends J2CDocletObject {

	/**
	 * Returns the value of the '<em><b>class</b></em>' attribute.
	 * (The getter is named getClass_ because getClass is final in Object.)
	 */
	String getClass_();

	/**
	 * Sets the value of the '<em><b>class</b></em>' attribute.
	 */
	void setClass(String value);

} // ClassType
