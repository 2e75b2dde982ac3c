package com.ibm.adapter.j2c.J2CDoclet;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>InteractionSpecReturnPropertyType</b></em>': The j2c.interactionSpec-returnProperty tag: an interaction spec property copied into an output bean property.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage#getInteractionSpecReturnPropertyType()
 * @model
 * @generated
 */
public interface InteractionSpecReturnPropertyType extends J2CDocletObject {

	/**
	 * Returns the value of the '<em><b>name</b></em>' attribute.
	 */
	String getName();

	/**
	 * Sets the value of the '<em><b>name</b></em>' attribute.
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>outputBinding</b></em>' attribute.
	 */
	String getOutputBinding();

	/**
	 * Sets the value of the '<em><b>outputBinding</b></em>' attribute.
	 */
	void setOutputBinding(String value);

} // InteractionSpecReturnPropertyType
