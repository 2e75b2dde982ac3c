package com.ibm.adapter.j2c.J2CDoclet;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>J2CMethodTags</b></em>': The J2C tags of a method.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage#getJ2CMethodTags()
 * @model
 * @generated
 */
public interface J2CMethodTags extends J2CDocletObject {

	CommandType getCommand();

	void setCommand(CommandType value);

	ConnectionSpecType1 getConnectionSpec();

	void setConnectionSpec(ConnectionSpecType1 value);

	/**
	 * Returns the containment list '<em><b>connectionSpecProperty</b></em>' of {@link ConnectionSpecPropertyType1} objects.
	 */
	EList getConnectionSpecProperty();

	InteractionSpecType1 getInteractionSpec();

	void setInteractionSpec(InteractionSpecType1 value);

	/**
	 * Returns the containment list '<em><b>interactionSpecProperty</b></em>' of {@link InteractionSpecPropertyType} objects.
	 */
	EList getInteractionSpecProperty();

	/**
	 * Returns the containment list '<em><b>interactionSpecReturnProperty</b></em>' of {@link InteractionSpecReturnPropertyType} objects.
	 */
	EList getInteractionSpecReturnProperty();

} // J2CMethodTags
