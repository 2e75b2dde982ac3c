package com.ibm.adapter.j2c.J2CDoclet;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>ConnectionSpecType1</b></em>': The method-level j2c.connectionSpec tag.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage#getConnectionSpecType1()
 * @model
 * @generated
 */
public interface ConnectionSpecType1 extends ClassType {

} // ConnectionSpecType1
