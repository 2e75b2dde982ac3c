package com.ibm.adapter.j2c.J2CModel;

import com.ibm.adapter.j2c.J2CModel.impl.J2CModelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface J2CModelFactory extends EFactory{
	/**
	 * The single instance of this factory class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	J2CModelFactory eINSTANCE = new J2CModelFactoryImpl();

	/**
	 * Returns a new object of class '<em>Argument Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Argument Type</em>'.
	 * @generated
	 */
	ArgumentType createArgumentType();

	/**
	 * Returns a new object of class '<em>Command Bean Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Command Bean Type</em>'.
	 * @generated
	 */
	CommandBeanType createCommandBeanType();

	/**
	 * Returns a new object of class '<em>Connection Factory Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Connection Factory Type</em>'.
	 * @generated
	 */
	ConnectionFactoryType createConnectionFactoryType();

	/**
	 * Returns a new object of class '<em>Connection Spec Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Connection Spec Type</em>'.
	 * @generated
	 */
	ConnectionSpecType createConnectionSpecType();

	/**
	 * Returns a new object of class '<em>Connection Spec Type1</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Connection Spec Type1</em>'.
	 * @generated
	 */
	ConnectionSpecType1 createConnectionSpecType1();

	/**
	 * Returns a new object of class '<em>Interaction Spec Return Property Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Interaction Spec Return Property Type</em>'.
	 * @generated
	 */
	InteractionSpecReturnPropertyType createInteractionSpecReturnPropertyType();

	/**
	 * Returns a new object of class '<em>Interaction Spec Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Interaction Spec Type</em>'.
	 * @generated
	 */
	InteractionSpecType createInteractionSpecType();

	/**
	 * Returns a new object of class '<em>Interaction Spec Type1</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Interaction Spec Type1</em>'.
	 * @generated
	 */
	InteractionSpecType1 createInteractionSpecType1();

	/**
	 * Returns a new object of class '<em>Connection</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Connection</em>'.
	 * @generated
	 */
	J2CConnection createJ2CConnection();

	/**
	 * Returns a new object of class '<em>Interaction</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Interaction</em>'.
	 * @generated
	 */
	J2CInteraction createJ2CInteraction();

	/**
	 * Returns a new object of class '<em>Model</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Model</em>'.
	 * @generated
	 */
	J2CModel createJ2CModel();

	/**
	 * Returns a new object of class '<em>Managed Connection Factory Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Managed Connection Factory Type</em>'.
	 * @generated
	 */
	ManagedConnectionFactoryType createManagedConnectionFactoryType();

	/**
	 * Returns a new object of class '<em>Output Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Output Type</em>'.
	 * @generated
	 */
	OutputType createOutputType();

	/**
	 * Returns a new object of class '<em>Property</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Property</em>'.
	 * @generated
	 */
	Property createProperty();

	/**
	 * Returns a new object of class '<em>Property Class</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Property Class</em>'.
	 * @generated
	 */
	PropertyClass createPropertyClass();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	J2CModelPackage getJ2CModelPackage();

}
