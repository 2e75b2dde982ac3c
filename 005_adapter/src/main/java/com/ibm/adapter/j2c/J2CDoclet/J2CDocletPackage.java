package com.ibm.adapter.j2c.J2CDoclet;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the J2C doclet model: the tags of the "j2c" tag set, their classes and
 * features (the meta objects are built in code by the implementation).
 * <!-- end-user-doc -->
 * @see com.ibm.adapter.j2c.J2CDoclet.J2CDocletFactory
 * @generated
 */
public interface J2CDocletPackage extends EPackage {

	String eNAME = "J2CDoclet"; //$NON-NLS-1$

	String eNS_URI = "http://www.ibm.com/adapter/j2c/doclet/v6.0.0/"; //$NON-NLS-1$

	String eNS_PREFIX = "j2c"; //$NON-NLS-1$

	/**
	 * The singleton instance of the package.
	 */
	J2CDocletPackage eINSTANCE = com.ibm.adapter.j2c.J2CDoclet.impl.J2CDocletPackageImpl.init();

	EClass getBoundedProperty();

	EAttribute getBoundedProperty_ArgumentBinding();

	EClass getClassType();

	EAttribute getClassType_Class();

	EClass getCommandType();

	EAttribute getCommandType_Class();

	EAttribute getCommandType_InputName();

	EAttribute getCommandType_OutputName();

	EClass getConnectionFactoryType();

	EAttribute getConnectionFactoryType_JndiName();

	EClass getConnectionSpecPropertyType();

	EClass getConnectionSpecPropertyType1();

	EClass getConnectionSpecType();

	EClass getConnectionSpecType1();

	EClass getDataBindingType();

	EAttribute getDataBindingType_Input();

	EAttribute getDataBindingType_Output();

	EClass getInteractionSpecPropertyType();

	EClass getInteractionSpecReturnPropertyType();

	EAttribute getInteractionSpecReturnPropertyType_Name();

	EAttribute getInteractionSpecReturnPropertyType_OutputBinding();

	EClass getInteractionSpecType();

	EClass getInteractionSpecType1();

	EClass getJ2CDocletObject();

	EClass getJ2CFieldTags();

	EClass getJ2CMethodTags();

	EReference getJ2CMethodTags_Command();

	EReference getJ2CMethodTags_ConnectionSpec();

	EReference getJ2CMethodTags_ConnectionSpecProperty();

	EReference getJ2CMethodTags_InteractionSpec();

	EReference getJ2CMethodTags_InteractionSpecProperty();

	EReference getJ2CMethodTags_InteractionSpecReturnProperty();

	EClass getJ2CTypeTags();

	EReference getJ2CTypeTags_ConnectionFactory();

	EReference getJ2CTypeTags_ManagedConnectionFactory();

	EReference getJ2CTypeTags_ManagedConnectionFactoryProperty();

	EReference getJ2CTypeTags_ConnectionSpec();

	EReference getJ2CTypeTags_ConnectionSpecProperty();

	EReference getJ2CTypeTags_InteractionSpec();

	EReference getJ2CTypeTags_Wsadie5xStyle();

	EClass getManagedConnectionFactoryPropertyType();

	EClass getManagedConnectionFactoryType();

	EClass getProperty();

	EAttribute getProperty_Name();

	EAttribute getProperty_Value();

	EClass getWsadie5xStyleType();

	EAttribute getWsadie5xStyleType_Wsdl();

	/**
	 * Returns the factory that creates the instances of the model.
	 */
	J2CDocletFactory getJ2CDocletFactory();

} // J2CDocletPackage
