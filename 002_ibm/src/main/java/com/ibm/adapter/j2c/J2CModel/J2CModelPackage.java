package com.ibm.adapter.j2c.J2CModel;

import com.ibm.adapter.j2c.J2CModel.impl.J2CModelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface J2CModelPackage extends EPackage{
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "J2CModel";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://www.ibm.com/adapter/j2c/model/v6.0.0/";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "j2c.model";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	J2CModelPackage eINSTANCE = J2CModelPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.adapter.j2c.J2CModel.impl.ArgumentTypeImpl <em>Argument Type</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.adapter.j2c.J2CModel.impl.ArgumentTypeImpl
	 * @see com.ibm.adapter.j2c.J2CModel.impl.J2CModelPackageImpl#getArgumentType()
	 * @generated
	 */
	int ARGUMENT_TYPE = 0;

	/**
	 * The feature id for the '<em><b>Input</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ARGUMENT_TYPE__INPUT = 0;

	/**
	 * The feature id for the '<em><b>Output</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ARGUMENT_TYPE__OUTPUT = 1;

	/**
	 * The number of structural features of the '<em>Argument Type</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ARGUMENT_TYPE_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link com.ibm.adapter.j2c.J2CModel.impl.CommandBeanTypeImpl <em>Command Bean Type</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.adapter.j2c.J2CModel.impl.CommandBeanTypeImpl
	 * @see com.ibm.adapter.j2c.J2CModel.impl.J2CModelPackageImpl#getCommandBeanType()
	 * @generated
	 */
	int COMMAND_BEAN_TYPE = 1;

	/**
	 * The feature id for the '<em><b>Class Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMMAND_BEAN_TYPE__CLASS_NAME = 0;

	/**
	 * The feature id for the '<em><b>Input Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMMAND_BEAN_TYPE__INPUT_NAME = 1;

	/**
	 * The feature id for the '<em><b>Output Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMMAND_BEAN_TYPE__OUTPUT_NAME = 2;

	/**
	 * The number of structural features of the '<em>Command Bean Type</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COMMAND_BEAN_TYPE_FEATURE_COUNT = 3;

	/**
	 * The meta object id for the '{@link com.ibm.adapter.j2c.J2CModel.impl.ConnectionFactoryTypeImpl <em>Connection Factory Type</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.adapter.j2c.J2CModel.impl.ConnectionFactoryTypeImpl
	 * @see com.ibm.adapter.j2c.J2CModel.impl.J2CModelPackageImpl#getConnectionFactoryType()
	 * @generated
	 */
	int CONNECTION_FACTORY_TYPE = 2;

	/**
	 * The feature id for the '<em><b>Jndi Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CONNECTION_FACTORY_TYPE__JNDI_NAME = 0;

	/**
	 * The number of structural features of the '<em>Connection Factory Type</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CONNECTION_FACTORY_TYPE_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.adapter.j2c.J2CModel.impl.PropertyClassImpl <em>Property Class</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.adapter.j2c.J2CModel.impl.PropertyClassImpl
	 * @see com.ibm.adapter.j2c.J2CModel.impl.J2CModelPackageImpl#getPropertyClass()
	 * @generated
	 */
	int PROPERTY_CLASS = 14;

	/**
	 * The feature id for the '<em><b>Property</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROPERTY_CLASS__PROPERTY = 0;

	/**
	 * The feature id for the '<em><b>Class Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROPERTY_CLASS__CLASS_NAME = 1;

	/**
	 * The number of structural features of the '<em>Property Class</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROPERTY_CLASS_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link com.ibm.adapter.j2c.J2CModel.impl.ConnectionSpecTypeImpl <em>Connection Spec Type</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.adapter.j2c.J2CModel.impl.ConnectionSpecTypeImpl
	 * @see com.ibm.adapter.j2c.J2CModel.impl.J2CModelPackageImpl#getConnectionSpecType()
	 * @generated
	 */
	int CONNECTION_SPEC_TYPE = 3;

	/**
	 * The feature id for the '<em><b>Property</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CONNECTION_SPEC_TYPE__PROPERTY = PROPERTY_CLASS__PROPERTY;

	/**
	 * The feature id for the '<em><b>Class Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CONNECTION_SPEC_TYPE__CLASS_NAME = PROPERTY_CLASS__CLASS_NAME;

	/**
	 * The number of structural features of the '<em>Connection Spec Type</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CONNECTION_SPEC_TYPE_FEATURE_COUNT = PROPERTY_CLASS_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.adapter.j2c.J2CModel.impl.ConnectionSpecTypeImpl1 <em>Connection Spec Type1</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.adapter.j2c.J2CModel.impl.ConnectionSpecTypeImpl1
	 * @see com.ibm.adapter.j2c.J2CModel.impl.J2CModelPackageImpl#getConnectionSpecType1()
	 * @generated
	 */
	int CONNECTION_SPEC_TYPE1 = 4;

	/**
	 * The feature id for the '<em><b>Property</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CONNECTION_SPEC_TYPE1__PROPERTY = PROPERTY_CLASS__PROPERTY;

	/**
	 * The feature id for the '<em><b>Class Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CONNECTION_SPEC_TYPE1__CLASS_NAME = PROPERTY_CLASS__CLASS_NAME;

	/**
	 * The number of structural features of the '<em>Connection Spec Type1</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CONNECTION_SPEC_TYPE1_FEATURE_COUNT = PROPERTY_CLASS_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.adapter.j2c.J2CModel.impl.InteractionSpecReturnPropertyTypeImpl <em>Interaction Spec Return Property Type</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.adapter.j2c.J2CModel.impl.InteractionSpecReturnPropertyTypeImpl
	 * @see com.ibm.adapter.j2c.J2CModel.impl.J2CModelPackageImpl#getInteractionSpecReturnPropertyType()
	 * @generated
	 */
	int INTERACTION_SPEC_RETURN_PROPERTY_TYPE = 5;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERACTION_SPEC_RETURN_PROPERTY_TYPE__NAME = 0;

	/**
	 * The feature id for the '<em><b>Output Binding</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERACTION_SPEC_RETURN_PROPERTY_TYPE__OUTPUT_BINDING = 1;

	/**
	 * The number of structural features of the '<em>Interaction Spec Return Property Type</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERACTION_SPEC_RETURN_PROPERTY_TYPE_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link com.ibm.adapter.j2c.J2CModel.impl.InteractionSpecTypeImpl <em>Interaction Spec Type</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.adapter.j2c.J2CModel.impl.InteractionSpecTypeImpl
	 * @see com.ibm.adapter.j2c.J2CModel.impl.J2CModelPackageImpl#getInteractionSpecType()
	 * @generated
	 */
	int INTERACTION_SPEC_TYPE = 6;

	/**
	 * The feature id for the '<em><b>Property</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERACTION_SPEC_TYPE__PROPERTY = PROPERTY_CLASS__PROPERTY;

	/**
	 * The feature id for the '<em><b>Class Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERACTION_SPEC_TYPE__CLASS_NAME = PROPERTY_CLASS__CLASS_NAME;

	/**
	 * The number of structural features of the '<em>Interaction Spec Type</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERACTION_SPEC_TYPE_FEATURE_COUNT = PROPERTY_CLASS_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.adapter.j2c.J2CModel.impl.InteractionSpecTypeImpl1 <em>Interaction Spec Type1</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.adapter.j2c.J2CModel.impl.InteractionSpecTypeImpl1
	 * @see com.ibm.adapter.j2c.J2CModel.impl.J2CModelPackageImpl#getInteractionSpecType1()
	 * @generated
	 */
	int INTERACTION_SPEC_TYPE1 = 7;

	/**
	 * The feature id for the '<em><b>Class Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERACTION_SPEC_TYPE1__CLASS_NAME = 0;

	/**
	 * The number of structural features of the '<em>Interaction Spec Type1</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERACTION_SPEC_TYPE1_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.adapter.j2c.J2CModel.impl.J2CConnectionImpl <em>Connection</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.adapter.j2c.J2CModel.impl.J2CConnectionImpl
	 * @see com.ibm.adapter.j2c.J2CModel.impl.J2CModelPackageImpl#getJ2CConnection()
	 * @generated
	 */
	int J2C_CONNECTION = 8;

	/**
	 * The feature id for the '<em><b>Connection Factory</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int J2C_CONNECTION__CONNECTION_FACTORY = 0;

	/**
	 * The feature id for the '<em><b>Managed Connection Factory</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int J2C_CONNECTION__MANAGED_CONNECTION_FACTORY = 1;

	/**
	 * The feature id for the '<em><b>Connection Spec</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int J2C_CONNECTION__CONNECTION_SPEC = 2;

	/**
	 * The feature id for the '<em><b>Interaction Spec</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int J2C_CONNECTION__INTERACTION_SPEC = 3;

	/**
	 * The feature id for the '<em><b>Interaction</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int J2C_CONNECTION__INTERACTION = 4;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int J2C_CONNECTION__NAME = 5;

	/**
	 * The feature id for the '<em><b>Wsadie5x WSDL</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int J2C_CONNECTION__WSADIE5X_WSDL = 6;

	/**
	 * The number of structural features of the '<em>Connection</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int J2C_CONNECTION_FEATURE_COUNT = 7;

	/**
	 * The meta object id for the '{@link com.ibm.adapter.j2c.J2CModel.impl.J2CInteractionImpl <em>Interaction</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.adapter.j2c.J2CModel.impl.J2CInteractionImpl
	 * @see com.ibm.adapter.j2c.J2CModel.impl.J2CModelPackageImpl#getJ2CInteraction()
	 * @generated
	 */
	int J2C_INTERACTION = 9;

	/**
	 * The feature id for the '<em><b>Connection Spec</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int J2C_INTERACTION__CONNECTION_SPEC = 0;

	/**
	 * The feature id for the '<em><b>Interaction Spec</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int J2C_INTERACTION__INTERACTION_SPEC = 1;

	/**
	 * The feature id for the '<em><b>Argument</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int J2C_INTERACTION__ARGUMENT = 2;

	/**
	 * The feature id for the '<em><b>Output</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int J2C_INTERACTION__OUTPUT = 3;

	/**
	 * The feature id for the '<em><b>Command Bean</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int J2C_INTERACTION__COMMAND_BEAN = 4;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int J2C_INTERACTION__NAME = 5;

	/**
	 * The number of structural features of the '<em>Interaction</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int J2C_INTERACTION_FEATURE_COUNT = 6;

	/**
	 * The meta object id for the '{@link com.ibm.adapter.j2c.J2CModel.impl.J2CModelImpl <em>Model</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.adapter.j2c.J2CModel.impl.J2CModelImpl
	 * @see com.ibm.adapter.j2c.J2CModel.impl.J2CModelPackageImpl#getJ2CModel()
	 * @generated
	 */
	int J2C_MODEL = 10;

	/**
	 * The feature id for the '<em><b>Connection</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int J2C_MODEL__CONNECTION = 0;

	/**
	 * The number of structural features of the '<em>Model</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int J2C_MODEL_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.adapter.j2c.J2CModel.impl.ManagedConnectionFactoryTypeImpl <em>Managed Connection Factory Type</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.adapter.j2c.J2CModel.impl.ManagedConnectionFactoryTypeImpl
	 * @see com.ibm.adapter.j2c.J2CModel.impl.J2CModelPackageImpl#getManagedConnectionFactoryType()
	 * @generated
	 */
	int MANAGED_CONNECTION_FACTORY_TYPE = 11;

	/**
	 * The feature id for the '<em><b>Property</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MANAGED_CONNECTION_FACTORY_TYPE__PROPERTY = PROPERTY_CLASS__PROPERTY;

	/**
	 * The feature id for the '<em><b>Class Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MANAGED_CONNECTION_FACTORY_TYPE__CLASS_NAME = PROPERTY_CLASS__CLASS_NAME;

	/**
	 * The number of structural features of the '<em>Managed Connection Factory Type</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MANAGED_CONNECTION_FACTORY_TYPE_FEATURE_COUNT = PROPERTY_CLASS_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.adapter.j2c.J2CModel.impl.OutputTypeImpl <em>Output Type</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.adapter.j2c.J2CModel.impl.OutputTypeImpl
	 * @see com.ibm.adapter.j2c.J2CModel.impl.J2CModelPackageImpl#getOutputType()
	 * @generated
	 */
	int OUTPUT_TYPE = 12;

	/**
	 * The feature id for the '<em><b>Interaction Spec Return Property</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OUTPUT_TYPE__INTERACTION_SPEC_RETURN_PROPERTY = 0;

	/**
	 * The number of structural features of the '<em>Output Type</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OUTPUT_TYPE_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.adapter.j2c.J2CModel.impl.PropertyImpl <em>Property</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.adapter.j2c.J2CModel.impl.PropertyImpl
	 * @see com.ibm.adapter.j2c.J2CModel.impl.J2CModelPackageImpl#getProperty()
	 * @generated
	 */
	int PROPERTY = 13;

	/**
	 * The feature id for the '<em><b>Argument Binding</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROPERTY__ARGUMENT_BINDING = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROPERTY__NAME = 1;

	/**
	 * The feature id for the '<em><b>Value</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROPERTY__VALUE = 2;

	/**
	 * The number of structural features of the '<em>Property</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROPERTY_FEATURE_COUNT = 3;

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.ArgumentType <em>Argument Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Argument Type</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.ArgumentType
	 * @generated
	 */
	EClass getArgumentType();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.ArgumentType#getInput <em>Input</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Input</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.ArgumentType#getInput()
	 * @see #getArgumentType()
	 * @generated
	 */
	EAttribute getArgumentType_Input();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.ArgumentType#getOutput <em>Output</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Output</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.ArgumentType#getOutput()
	 * @see #getArgumentType()
	 * @generated
	 */
	EAttribute getArgumentType_Output();

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.CommandBeanType <em>Command Bean Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Command Bean Type</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.CommandBeanType
	 * @generated
	 */
	EClass getCommandBeanType();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.CommandBeanType#getClassName <em>Class Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Class Name</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.CommandBeanType#getClassName()
	 * @see #getCommandBeanType()
	 * @generated
	 */
	EAttribute getCommandBeanType_ClassName();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.CommandBeanType#getInputName <em>Input Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Input Name</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.CommandBeanType#getInputName()
	 * @see #getCommandBeanType()
	 * @generated
	 */
	EAttribute getCommandBeanType_InputName();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.CommandBeanType#getOutputName <em>Output Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Output Name</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.CommandBeanType#getOutputName()
	 * @see #getCommandBeanType()
	 * @generated
	 */
	EAttribute getCommandBeanType_OutputName();

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.ConnectionFactoryType <em>Connection Factory Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Connection Factory Type</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.ConnectionFactoryType
	 * @generated
	 */
	EClass getConnectionFactoryType();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.ConnectionFactoryType#getJndiName <em>Jndi Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Jndi Name</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.ConnectionFactoryType#getJndiName()
	 * @see #getConnectionFactoryType()
	 * @generated
	 */
	EAttribute getConnectionFactoryType_JndiName();

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.ConnectionSpecType <em>Connection Spec Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Connection Spec Type</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.ConnectionSpecType
	 * @generated
	 */
	EClass getConnectionSpecType();

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.ConnectionSpecType1 <em>Connection Spec Type1</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Connection Spec Type1</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.ConnectionSpecType1
	 * @generated
	 */
	EClass getConnectionSpecType1();

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType <em>Interaction Spec Return Property Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Interaction Spec Return Property Type</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType
	 * @generated
	 */
	EClass getInteractionSpecReturnPropertyType();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType#getName()
	 * @see #getInteractionSpecReturnPropertyType()
	 * @generated
	 */
	EAttribute getInteractionSpecReturnPropertyType_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType#getOutputBinding <em>Output Binding</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Output Binding</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType#getOutputBinding()
	 * @see #getInteractionSpecReturnPropertyType()
	 * @generated
	 */
	EAttribute getInteractionSpecReturnPropertyType_OutputBinding();

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.InteractionSpecType <em>Interaction Spec Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Interaction Spec Type</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.InteractionSpecType
	 * @generated
	 */
	EClass getInteractionSpecType();

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.InteractionSpecType1 <em>Interaction Spec Type1</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Interaction Spec Type1</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.InteractionSpecType1
	 * @generated
	 */
	EClass getInteractionSpecType1();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.InteractionSpecType1#getClassName <em>Class Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Class Name</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.InteractionSpecType1#getClassName()
	 * @see #getInteractionSpecType1()
	 * @generated
	 */
	EAttribute getInteractionSpecType1_ClassName();

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.J2CConnection <em>Connection</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Connection</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CConnection
	 * @generated
	 */
	EClass getJ2CConnection();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.adapter.j2c.J2CModel.J2CConnection#getConnectionFactory <em>Connection Factory</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Connection Factory</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CConnection#getConnectionFactory()
	 * @see #getJ2CConnection()
	 * @generated
	 */
	EReference getJ2CConnection_ConnectionFactory();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.adapter.j2c.J2CModel.J2CConnection#getManagedConnectionFactory <em>Managed Connection Factory</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Managed Connection Factory</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CConnection#getManagedConnectionFactory()
	 * @see #getJ2CConnection()
	 * @generated
	 */
	EReference getJ2CConnection_ManagedConnectionFactory();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.adapter.j2c.J2CModel.J2CConnection#getConnectionSpec <em>Connection Spec</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Connection Spec</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CConnection#getConnectionSpec()
	 * @see #getJ2CConnection()
	 * @generated
	 */
	EReference getJ2CConnection_ConnectionSpec();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.adapter.j2c.J2CModel.J2CConnection#getInteractionSpec <em>Interaction Spec</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Interaction Spec</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CConnection#getInteractionSpec()
	 * @see #getJ2CConnection()
	 * @generated
	 */
	EReference getJ2CConnection_InteractionSpec();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.adapter.j2c.J2CModel.J2CConnection#getInteraction <em>Interaction</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Interaction</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CConnection#getInteraction()
	 * @see #getJ2CConnection()
	 * @generated
	 */
	EReference getJ2CConnection_Interaction();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.J2CConnection#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CConnection#getName()
	 * @see #getJ2CConnection()
	 * @generated
	 */
	EAttribute getJ2CConnection_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.J2CConnection#getWsadie5xWSDL <em>Wsadie5x WSDL</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wsadie5x WSDL</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CConnection#getWsadie5xWSDL()
	 * @see #getJ2CConnection()
	 * @generated
	 */
	EAttribute getJ2CConnection_Wsadie5xWSDL();

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.J2CInteraction <em>Interaction</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Interaction</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CInteraction
	 * @generated
	 */
	EClass getJ2CInteraction();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.adapter.j2c.J2CModel.J2CInteraction#getConnectionSpec <em>Connection Spec</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Connection Spec</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CInteraction#getConnectionSpec()
	 * @see #getJ2CInteraction()
	 * @generated
	 */
	EReference getJ2CInteraction_ConnectionSpec();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.adapter.j2c.J2CModel.J2CInteraction#getInteractionSpec <em>Interaction Spec</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Interaction Spec</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CInteraction#getInteractionSpec()
	 * @see #getJ2CInteraction()
	 * @generated
	 */
	EReference getJ2CInteraction_InteractionSpec();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.adapter.j2c.J2CModel.J2CInteraction#getArgument <em>Argument</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Argument</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CInteraction#getArgument()
	 * @see #getJ2CInteraction()
	 * @generated
	 */
	EReference getJ2CInteraction_Argument();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.adapter.j2c.J2CModel.J2CInteraction#getOutput <em>Output</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Output</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CInteraction#getOutput()
	 * @see #getJ2CInteraction()
	 * @generated
	 */
	EReference getJ2CInteraction_Output();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.adapter.j2c.J2CModel.J2CInteraction#getCommandBean <em>Command Bean</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Command Bean</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CInteraction#getCommandBean()
	 * @see #getJ2CInteraction()
	 * @generated
	 */
	EReference getJ2CInteraction_CommandBean();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.J2CInteraction#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CInteraction#getName()
	 * @see #getJ2CInteraction()
	 * @generated
	 */
	EAttribute getJ2CInteraction_Name();

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.J2CModel <em>Model</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Model</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CModel
	 * @generated
	 */
	EClass getJ2CModel();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.adapter.j2c.J2CModel.J2CModel#getConnection <em>Connection</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Connection</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CModel#getConnection()
	 * @see #getJ2CModel()
	 * @generated
	 */
	EReference getJ2CModel_Connection();

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.ManagedConnectionFactoryType <em>Managed Connection Factory Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Managed Connection Factory Type</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.ManagedConnectionFactoryType
	 * @generated
	 */
	EClass getManagedConnectionFactoryType();

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.OutputType <em>Output Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Output Type</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.OutputType
	 * @generated
	 */
	EClass getOutputType();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.adapter.j2c.J2CModel.OutputType#getInteractionSpecReturnProperty <em>Interaction Spec Return Property</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Interaction Spec Return Property</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.OutputType#getInteractionSpecReturnProperty()
	 * @see #getOutputType()
	 * @generated
	 */
	EReference getOutputType_InteractionSpecReturnProperty();

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.Property <em>Property</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Property</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.Property
	 * @generated
	 */
	EClass getProperty();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.Property#getArgumentBinding <em>Argument Binding</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Argument Binding</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.Property#getArgumentBinding()
	 * @see #getProperty()
	 * @generated
	 */
	EAttribute getProperty_ArgumentBinding();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.Property#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.Property#getName()
	 * @see #getProperty()
	 * @generated
	 */
	EAttribute getProperty_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.Property#getValue <em>Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.Property#getValue()
	 * @see #getProperty()
	 * @generated
	 */
	EAttribute getProperty_Value();

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.PropertyClass <em>Property Class</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Property Class</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.PropertyClass
	 * @generated
	 */
	EClass getPropertyClass();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.adapter.j2c.J2CModel.PropertyClass#getProperty <em>Property</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Property</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.PropertyClass#getProperty()
	 * @see #getPropertyClass()
	 * @generated
	 */
	EReference getPropertyClass_Property();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.PropertyClass#getClassName <em>Class Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Class Name</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.PropertyClass#getClassName()
	 * @see #getPropertyClass()
	 * @generated
	 */
	EAttribute getPropertyClass_ClassName();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	J2CModelFactory getJ2CModelFactory();

}
