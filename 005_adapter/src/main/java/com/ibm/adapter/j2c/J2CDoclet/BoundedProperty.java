package com.ibm.adapter.j2c.J2CDoclet;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>BoundedProperty</b></em>': A property whose value may instead be bound to a method argument.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage#getBoundedProperty()
 * @model
 * @generated
 */
public interface BoundedProperty extends Property {

	/**
	 * Returns the value of the '<em><b>argumentBinding</b></em>' attribute.
	 */
	String getArgumentBinding();

	/**
	 * Sets the value of the '<em><b>argumentBinding</b></em>' attribute.
	 */
	void setArgumentBinding(String value);

} // BoundedProperty
