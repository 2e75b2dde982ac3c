package com.ibm.adapter.j2c.J2CDoclet;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>ManagedConnectionFactoryType</b></em>': The j2c.managedConnectionFactory tag.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage#getManagedConnectionFactoryType()
 * @model
 * @generated
 */
public interface ManagedConnectionFactoryType extends ClassType {

} // ManagedConnectionFactoryType
