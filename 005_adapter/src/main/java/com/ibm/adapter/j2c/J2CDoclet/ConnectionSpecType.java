package com.ibm.adapter.j2c.J2CDoclet;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>ConnectionSpecType</b></em>': The type-level j2c.connectionSpec tag.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage#getConnectionSpecType()
 * @model
 * @generated
 */
public interface ConnectionSpecType extends ClassType {

} // ConnectionSpecType
