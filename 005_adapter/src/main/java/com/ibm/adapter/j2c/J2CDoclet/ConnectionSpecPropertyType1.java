package com.ibm.adapter.j2c.J2CDoclet;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>ConnectionSpecPropertyType1</b></em>': The method-level j2c.connectionSpec-property tag.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage#getConnectionSpecPropertyType1()
 * @model
 * @generated
 */
public interface ConnectionSpecPropertyType1 extends BoundedProperty {

} // ConnectionSpecPropertyType1
