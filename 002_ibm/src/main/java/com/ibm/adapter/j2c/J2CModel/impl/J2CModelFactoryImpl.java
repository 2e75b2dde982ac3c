/*
 * Creates instances of the fifteen model classes from their metaclasses. create maps a classifier
 * ID from 0 to 14 to a dedicated createX method, and each createX simply constructs the matching
 * Impl class. Package access goes either through the factory's own EPackage or through the static
 * package singleton.
 */
package com.ibm.adapter.j2c.J2CModel.impl;

import com.ibm.adapter.j2c.J2CModel.ArgumentType;
import com.ibm.adapter.j2c.J2CModel.CommandBeanType;
import com.ibm.adapter.j2c.J2CModel.ConnectionFactoryType;
import com.ibm.adapter.j2c.J2CModel.ConnectionSpecType;
import com.ibm.adapter.j2c.J2CModel.ConnectionSpecType1;
import com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType;
import com.ibm.adapter.j2c.J2CModel.InteractionSpecType;
import com.ibm.adapter.j2c.J2CModel.InteractionSpecType1;
import com.ibm.adapter.j2c.J2CModel.J2CConnection;
import com.ibm.adapter.j2c.J2CModel.J2CInteraction;
import com.ibm.adapter.j2c.J2CModel.J2CModel;
import com.ibm.adapter.j2c.J2CModel.J2CModelFactory;
import com.ibm.adapter.j2c.J2CModel.J2CModelPackage;
import com.ibm.adapter.j2c.J2CModel.ManagedConnectionFactoryType;
import com.ibm.adapter.j2c.J2CModel.OutputType;
import com.ibm.adapter.j2c.J2CModel.Property;
import com.ibm.adapter.j2c.J2CModel.PropertyClass;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class J2CModelFactoryImpl extends EFactoryImpl implements J2CModelFactory {
	public J2CModelFactoryImpl() {
		super();
	}

	/**
	 * The switch depends on classifier IDs matching this order, e.g. ID 9 yields a
	 * J2CInteractionImpl and ID 10 a J2CModelImpl. Adding or reordering classes in the package
	 * means updating these cases.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case 0:
			return createArgumentType();
		case 1:
			return createCommandBeanType();
		case 2:
			return createConnectionFactoryType();
		case 3:
			return createConnectionSpecType();
		case 4:
			return createConnectionSpecType1();
		case 5:
			return createInteractionSpecReturnPropertyType();
		case 6:
			return createInteractionSpecType();
		case 7:
			return createInteractionSpecType1();
		case 8:
			return createJ2CConnection();
		case 9:
			return createJ2CInteraction();
		case 10:
			return createJ2CModel();
		case 11:
			return createManagedConnectionFactoryType();
		case 12:
			return createOutputType();
		case 13:
			return createProperty();
		case 14:
			return createPropertyClass();
		default:
			// Any ID outside 0 to 14 fails. For a class named Foo the message reads "The class
			// 'Foo' is not a valid classifier".
			throw new IllegalArgumentException(new StringBuffer("The class '").append(eClass.getName()).append("' is not a valid classifier").toString());
		}
	}

	/**
	 * Each createX returns a fresh object with all fields at their defaults. Because the Impl
	 * constructors shown are protected, this same-package factory is the usual way to make them.
	 */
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

	/**
	 * Casts whatever EPackage this factory is registered with, so it fails with ClassCastException
	 * if that package is not a J2CModelPackage.
	 */
	public J2CModelPackage getJ2CModelPackage() {
		return (J2CModelPackage)getEPackage();
	}

	/**
	 * Unlike getJ2CModelPackage, this ignores the factory instance and always returns the package
	 * singleton.
	 */
	public static J2CModelPackage getPackage() {
		return J2CModelPackage.eINSTANCE;
	}

}
