package com.ibm.adapter.j2c.J2CDoclet;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Wsadie5xStyleType</b></em>': The j2c.wsadie5xStyle tag: the WSDL of an older-style EIS service.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage#getWsadie5xStyleType()
 * @model
 * @generated
 */
public interface Wsadie5xStyleType extends J2CDocletObject {

	/**
	 * Returns the value of the '<em><b>wsdl</b></em>' attribute.
	 */
	String getWsdl();

	/**
	 * Sets the value of the '<em><b>wsdl</b></em>' attribute.
	 */
	void setWsdl(String value);

} // Wsadie5xStyleType
