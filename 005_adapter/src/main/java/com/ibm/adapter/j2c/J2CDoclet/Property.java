package com.ibm.adapter.j2c.J2CDoclet;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Property</b></em>': A tag attribute pair: a required name and an optional value.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage#getProperty()
 * @model
 * @generated
 */
public interface Property extends J2CDocletObject {

	/**
	 * Returns the value of the '<em><b>name</b></em>' attribute.
	 */
	String getName();

	/**
	 * Sets the value of the '<em><b>name</b></em>' attribute.
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>value</b></em>' attribute.
	 */
	String getValue();

	/**
	 * Sets the value of the '<em><b>value</b></em>' attribute.
	 */
	void setValue(String value);

} // Property
