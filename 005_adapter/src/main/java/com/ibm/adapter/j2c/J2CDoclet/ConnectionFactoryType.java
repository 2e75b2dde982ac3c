package com.ibm.adapter.j2c.J2CDoclet;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>ConnectionFactoryType</b></em>': The j2c.connectionFactory tag: the JNDI name of the connection factory.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage#getConnectionFactoryType()
 * @model
 * @generated
 */
public interface ConnectionFactoryType extends J2CDocletObject {

	/**
	 * Returns the value of the '<em><b>jndiName</b></em>' attribute.
	 */
	String getJndiName();

	/**
	 * Sets the value of the '<em><b>jndiName</b></em>' attribute.
	 */
	void setJndiName(String value);

} // ConnectionFactoryType
