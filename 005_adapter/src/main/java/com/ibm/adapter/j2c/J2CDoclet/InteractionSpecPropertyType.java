package com.ibm.adapter.j2c.J2CDoclet;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>InteractionSpecPropertyType</b></em>': The method-level j2c.interactionSpec-property tag.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage#getInteractionSpecPropertyType()
 * @model
 * @generated
 */
public interface InteractionSpecPropertyType extends BoundedProperty {

} // InteractionSpecPropertyType
