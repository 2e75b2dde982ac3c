package com.ibm.adapter.j2c.J2CDoclet;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>J2CTypeTags</b></em>': The J2C tags of a type.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage#getJ2CTypeTags()
 * @model
 * @generated
 */
public interface J2CTypeTags extends J2CDocletObject {

	ConnectionFactoryType getConnectionFactory();

	void setConnectionFactory(ConnectionFactoryType value);

	ManagedConnectionFactoryType getManagedConnectionFactory();

	void setManagedConnectionFactory(ManagedConnectionFactoryType value);

	/**
	 * Returns the containment list '<em><b>managedConnectionFactoryProperty</b></em>' of {@link ManagedConnectionFactoryPropertyType} objects.
	 */
	EList getManagedConnectionFactoryProperty();

	ConnectionSpecType getConnectionSpec();

	void setConnectionSpec(ConnectionSpecType value);

	/**
	 * Returns the containment list '<em><b>connectionSpecProperty</b></em>' of {@link ConnectionSpecPropertyType} objects.
	 */
	EList getConnectionSpecProperty();

	InteractionSpecType getInteractionSpec();

	void setInteractionSpec(InteractionSpecType value);

	Wsadie5xStyleType getWsadie5xStyle();

	void setWsadie5xStyle(Wsadie5xStyleType value);

} // J2CTypeTags
