package com.ibm.adapter.j2c.J2CDoclet;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>InteractionSpecType1</b></em>': The method-level j2c.interactionSpec tag.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage#getInteractionSpecType1()
 * @model
 * @generated
 */
public interface InteractionSpecType1 extends ClassType {

} // InteractionSpecType1
