package com.ibm.adapter.j2c.J2CDoclet;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>ManagedConnectionFactoryPropertyType</b></em>': The j2c.managedConnectionFactory-property tag.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage#getManagedConnectionFactoryPropertyType()
 * @model
 * @generated
 */
public interface ManagedConnectionFactoryPropertyType extends Property {

} // ManagedConnectionFactoryPropertyType
