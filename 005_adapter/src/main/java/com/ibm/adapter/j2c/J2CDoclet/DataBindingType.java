package com.ibm.adapter.j2c.J2CDoclet;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>DataBindingType</b></em>': The j2c.dataBinding tag: the input and output data types of a method.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage#getDataBindingType()
 * @model
 * @generated
 */
public interface DataBindingType extends J2CDocletObject {

	/**
	 * Returns the value of the '<em><b>input</b></em>' attribute.
	 */
	String getInput();

	/**
	 * Sets the value of the '<em><b>input</b></em>' attribute.
	 */
	void setInput(String value);

	/**
	 * Returns the value of the '<em><b>output</b></em>' attribute.
	 */
	String getOutput();

	/**
	 * Sets the value of the '<em><b>output</b></em>' attribute.
	 */
	void setOutput(String value);

} // DataBindingType
