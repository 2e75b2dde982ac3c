package com.ibm.adapter.j2c.internal.J2CModel.impl;

import com.ibm.adapter.j2c.internal.J2CModel.ArgumentType;
import com.ibm.adapter.j2c.internal.J2CModel.CommandBeanType;
import com.ibm.adapter.j2c.internal.J2CModel.ConnectionFactoryType;
import com.ibm.adapter.j2c.internal.J2CModel.ConnectionSpecType;
import com.ibm.adapter.j2c.internal.J2CModel.ConnectionSpecType1;
import com.ibm.adapter.j2c.internal.J2CModel.InteractionSpecReturnPropertyType;
import com.ibm.adapter.j2c.internal.J2CModel.InteractionSpecType;
import com.ibm.adapter.j2c.internal.J2CModel.InteractionSpecType1;
import com.ibm.adapter.j2c.internal.J2CModel.J2CConnection;
import com.ibm.adapter.j2c.internal.J2CModel.J2CInteraction;
import com.ibm.adapter.j2c.internal.J2CModel.J2CModel;
import com.ibm.adapter.j2c.internal.J2CModel.J2CModelFactory;
import com.ibm.adapter.j2c.internal.J2CModel.J2CModelPackage;
import com.ibm.adapter.j2c.internal.J2CModel.ManagedConnectionFactoryType;
import com.ibm.adapter.j2c.internal.J2CModel.OutputType;
import com.ibm.adapter.j2c.internal.J2CModel.Property;
import com.ibm.adapter.j2c.internal.J2CModel.PropertyClass;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class J2CModelFactoryImpl extends EFactoryImpl implements J2CModelFactory {
	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public J2CModelFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case J2CModelPackage.ARGUMENT_TYPE: return (EObject)createArgumentType();
		case J2CModelPackage.COMMAND_BEAN_TYPE: return (EObject)createCommandBeanType();
		case J2CModelPackage.CONNECTION_FACTORY_TYPE: return (EObject)createConnectionFactoryType();
		case J2CModelPackage.CONNECTION_SPEC_TYPE: return (EObject)createConnectionSpecType();
		case J2CModelPackage.CONNECTION_SPEC_TYPE1: return (EObject)createConnectionSpecType1();
		case J2CModelPackage.INTERACTION_SPEC_RETURN_PROPERTY_TYPE: return (EObject)createInteractionSpecReturnPropertyType();
		case J2CModelPackage.INTERACTION_SPEC_TYPE: return (EObject)createInteractionSpecType();
		case J2CModelPackage.INTERACTION_SPEC_TYPE1: return (EObject)createInteractionSpecType1();
		case J2CModelPackage.J2CCONNECTION: return (EObject)createJ2CConnection();
		case J2CModelPackage.J2CINTERACTION: return (EObject)createJ2CInteraction();
		case J2CModelPackage.J2CMODEL: return (EObject)createJ2CModel();
		case J2CModelPackage.MANAGED_CONNECTION_FACTORY_TYPE: return (EObject)createManagedConnectionFactoryType();
		case J2CModelPackage.OUTPUT_TYPE: return (EObject)createOutputType();
		case J2CModelPackage.PROPERTY: return (EObject)createProperty();
		case J2CModelPackage.PROPERTY_CLASS: return (EObject)createPropertyClass();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public ArgumentType createArgumentType() {
		ArgumentTypeImpl argumentType = new ArgumentTypeImpl();
		return argumentType;
	}

	public CommandBeanType createCommandBeanType() {
		CommandBeanTypeImpl commandBeanType = new CommandBeanTypeImpl();
		return commandBeanType;
	}

	public ConnectionFactoryType createConnectionFactoryType() {
		ConnectionFactoryTypeImpl connectionFactoryType = new ConnectionFactoryTypeImpl();
		return connectionFactoryType;
	}

	public ConnectionSpecType createConnectionSpecType() {
		ConnectionSpecTypeImpl connectionSpecType = new ConnectionSpecTypeImpl();
		return connectionSpecType;
	}

	public ConnectionSpecType1 createConnectionSpecType1() {
		ConnectionSpecType1Impl connectionSpecType1 = new ConnectionSpecType1Impl();
		return connectionSpecType1;
	}

	public InteractionSpecReturnPropertyType createInteractionSpecReturnPropertyType() {
		InteractionSpecReturnPropertyTypeImpl interactionSpecReturnPropertyType = new InteractionSpecReturnPropertyTypeImpl();
		return interactionSpecReturnPropertyType;
	}

	public InteractionSpecType createInteractionSpecType() {
		InteractionSpecTypeImpl interactionSpecType = new InteractionSpecTypeImpl();
		return interactionSpecType;
	}

	public InteractionSpecType1 createInteractionSpecType1() {
		InteractionSpecType1Impl interactionSpecType1 = new InteractionSpecType1Impl();
		return interactionSpecType1;
	}

	public J2CConnection createJ2CConnection() {
		J2CConnectionImpl j2CConnection = new J2CConnectionImpl();
		return j2CConnection;
	}

	public J2CInteraction createJ2CInteraction() {
		J2CInteractionImpl j2CInteraction = new J2CInteractionImpl();
		return j2CInteraction;
	}

	public J2CModel createJ2CModel() {
		J2CModelImpl j2CModel = new J2CModelImpl();
		return j2CModel;
	}

	public ManagedConnectionFactoryType createManagedConnectionFactoryType() {
		ManagedConnectionFactoryTypeImpl managedConnectionFactoryType = new ManagedConnectionFactoryTypeImpl();
		return managedConnectionFactoryType;
	}

	public OutputType createOutputType() {
		OutputTypeImpl outputType = new OutputTypeImpl();
		return outputType;
	}

	public Property createProperty() {
		PropertyImpl property = new PropertyImpl();
		return property;
	}

	public PropertyClass createPropertyClass() {
		PropertyClassImpl propertyClass = new PropertyClassImpl();
		return propertyClass;
	}

	public J2CModelPackage getJ2CModelPackage() {
		return (J2CModelPackage)getEPackage();
	}

	public static J2CModelPackage getPackage() {
		return J2CModelPackage.eINSTANCE;
	}

} //J2CModelFactoryImpl
