package com.ibm.adapter.j2c.J2CDoclet;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>ConnectionSpecPropertyType</b></em>': The type-level j2c.connectionSpec-property tag.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage#getConnectionSpecPropertyType()
 * @model
 * @generated
 */
public interface ConnectionSpecPropertyType extends Property {

} // ConnectionSpecPropertyType
