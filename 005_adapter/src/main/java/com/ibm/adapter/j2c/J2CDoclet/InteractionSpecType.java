package com.ibm.adapter.j2c.J2CDoclet;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>InteractionSpecType</b></em>': The type-level j2c.interactionSpec tag.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage#getInteractionSpecType()
 * @model
 * @generated
 */
public interface InteractionSpecType extends ClassType {

} // InteractionSpecType
