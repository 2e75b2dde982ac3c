package com.ibm.adapter.j2c.J2CDoclet;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the J2C doclet model: a create method for each non-abstract class.
 * <!-- end-user-doc -->
 * @see com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage
 * @generated
 */
public interface J2CDocletFactory extends EFactory {

	/**
	 * The singleton instance of the factory.
	 */
	J2CDocletFactory eINSTANCE = new com.ibm.adapter.j2c.J2CDoclet.impl.J2CDocletFactoryImpl();

	BoundedProperty createBoundedProperty();

	ClassType createClassType();

	CommandType createCommandType();

	ConnectionFactoryType createConnectionFactoryType();

	ConnectionSpecPropertyType createConnectionSpecPropertyType();

	ConnectionSpecPropertyType1 createConnectionSpecPropertyType1();

	ConnectionSpecType createConnectionSpecType();

	ConnectionSpecType1 createConnectionSpecType1();

	DataBindingType createDataBindingType();

	InteractionSpecPropertyType createInteractionSpecPropertyType();

	InteractionSpecReturnPropertyType createInteractionSpecReturnPropertyType();

	InteractionSpecType createInteractionSpecType();

	InteractionSpecType1 createInteractionSpecType1();

	J2CDocletObject createJ2CDocletObject();

	J2CFieldTags createJ2CFieldTags();

	J2CMethodTags createJ2CMethodTags();

	J2CTypeTags createJ2CTypeTags();

	ManagedConnectionFactoryPropertyType createManagedConnectionFactoryPropertyType();

	ManagedConnectionFactoryType createManagedConnectionFactoryType();

	Property createProperty();

	Wsadie5xStyleType createWsadie5xStyleType();

	/**
	 * Returns the package supported by this factory.
	 */
	J2CDocletPackage getJ2CDocletPackage();

} // J2CDocletFactory
