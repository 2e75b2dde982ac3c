package com.ibm.adapter.j2c.J2CDoclet;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>CommandType</b></em>': The j2c.command tag: the command bean class and its input and output names.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage#getCommandType()
 * @model
 * @generated
 */
public interface CommandType extends J2CDocletObject {

	/**
	 * Returns the value of the '<em><b>class</b></em>' attribute.
	 */
	String getClass_();

	/**
	 * Sets the value of the '<em><b>class</b></em>' attribute.
	 */
	void setClass(String value);

	/**
	 * Returns the value of the '<em><b>inputName</b></em>' attribute.
	 */
	String getInputName();

	/**
	 * Sets the value of the '<em><b>inputName</b></em>' attribute.
	 */
	void setInputName(String value);

	/**
	 * Returns the value of the '<em><b>outputName</b></em>' attribute.
	 */
	String getOutputName();

	/**
	 * Sets the value of the '<em><b>outputName</b></em>' attribute.
	 */
	void setOutputName(String value);

} // CommandType
