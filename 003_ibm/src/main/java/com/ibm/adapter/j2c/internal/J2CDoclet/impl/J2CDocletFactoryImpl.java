/*
 * Builds the J2C doclet model objects for EMF: create(EClass) reads the class's classifier id and
 * hands off to one typed factory method per id. Each typed method makes a new Impl instance with
 * its no-argument constructor and returns it without further setup, so callers fill in features
 * afterwards. The package can be reached two ways: through the package bound to this factory
 * instance, or through the static singleton.
 */
package com.ibm.adapter.j2c.internal.J2CDoclet.impl;

import com.ibm.adapter.j2c.internal.J2CDoclet.BoundedProperty;
import com.ibm.adapter.j2c.internal.J2CDoclet.ClassType;
import com.ibm.adapter.j2c.internal.J2CDoclet.CommandType;
import com.ibm.adapter.j2c.internal.J2CDoclet.ConnectionFactoryType;
import com.ibm.adapter.j2c.internal.J2CDoclet.ConnectionSpecPropertyType;
import com.ibm.adapter.j2c.internal.J2CDoclet.ConnectionSpecPropertyType1;
import com.ibm.adapter.j2c.internal.J2CDoclet.ConnectionSpecType;
import com.ibm.adapter.j2c.internal.J2CDoclet.ConnectionSpecType1;
import com.ibm.adapter.j2c.internal.J2CDoclet.DataBindingType;
import com.ibm.adapter.j2c.internal.J2CDoclet.InteractionSpecPropertyType;
import com.ibm.adapter.j2c.internal.J2CDoclet.InteractionSpecReturnPropertyType;
import com.ibm.adapter.j2c.internal.J2CDoclet.InteractionSpecType;
import com.ibm.adapter.j2c.internal.J2CDoclet.InteractionSpecType1;
import com.ibm.adapter.j2c.internal.J2CDoclet.J2CDocletFactory;
import com.ibm.adapter.j2c.internal.J2CDoclet.J2CDocletObject;
import com.ibm.adapter.j2c.internal.J2CDoclet.J2CDocletPackage;
import com.ibm.adapter.j2c.internal.J2CDoclet.J2CFieldTags;
import com.ibm.adapter.j2c.internal.J2CDoclet.J2CMethodTags;
import com.ibm.adapter.j2c.internal.J2CDoclet.J2CTypeTags;
import com.ibm.adapter.j2c.internal.J2CDoclet.ManagedConnectionFactoryPropertyType;
import com.ibm.adapter.j2c.internal.J2CDoclet.ManagedConnectionFactoryType;
import com.ibm.adapter.j2c.internal.J2CDoclet.Property;
import com.ibm.adapter.j2c.internal.J2CDoclet.Wsadie5xStyleType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model Factory.
 */
public class J2CDocletFactoryImpl extends EFactoryImpl implements J2CDocletFactory {
	/**
	 * Creates an instance of the J2CDocletFactory.
	 */
	public J2CDocletFactoryImpl() {
		// No package is bound here. getJ2CDocletPackage reports only the package later set on the
		// factory through EFactoryImpl.
		super();
	}

	/**
	 * Creates a new model object for the given class, selected by its
	 * classifier id.
	 */
	@Override
	public EObject create(EClass eClass) {
		// The literal ids 0 to 20 follow the type names in alphabetical order and must match the
		// classifier ids the package gives its EClasses. If one drifts, a caller gets an object of
		// the wrong type rather than an error. For example, an EClass whose id is 15 yields a
		// J2CMethodTagsImpl.
		switch (eClass.getClassifierID()) {
		case 0:
			return createBoundedProperty();
		case 1:
			return createClassType();
		case 2:
			return createCommandType();
		case 3:
			return createConnectionFactoryType();
		case 4:
			return createConnectionSpecPropertyType();
		case 5:
			return createConnectionSpecPropertyType1();
		case 6:
			return createConnectionSpecType();
		case 7:
			return createConnectionSpecType1();
		case 8:
			return createDataBindingType();
		case 9:
			return createInteractionSpecPropertyType();
		case 10:
			return createInteractionSpecReturnPropertyType();
		case 11:
			return createInteractionSpecType();
		case 12:
			return createInteractionSpecType1();
		case 13:
			return createJ2CDocletObject();
		case 14:
			return createJ2CFieldTags();
		case 15:
			return createJ2CMethodTags();
		case 16:
			return createJ2CTypeTags();
		case 17:
			return createManagedConnectionFactoryPropertyType();
		case 18:
			return createManagedConnectionFactoryType();
		case 19:
			return createProperty();
		case 20:
			return createWsadie5xStyleType();
		default:
			// Reached for any id outside 0 to 20, including negative ids. The message uses the
			// EClass name, not the id, to identify the rejected class.
			throw new IllegalArgumentException("The class '" + eClass.getName()
					+ "' is not a valid classifier");
		}
	}

	/**
	 * Every create method below has the same shape. The instance is new on each call and never
	 * cached or shared, so two calls never return the same object.
	 */
	@Override
	public BoundedProperty createBoundedProperty() {
		// The new object has no container and no feature values yet.
		BoundedPropertyImpl boundedProperty = new BoundedPropertyImpl();
		return boundedProperty;
	}

	@Override
	public ClassType createClassType() {
		ClassTypeImpl classType = new ClassTypeImpl();
		return classType;
	}

	@Override
	public CommandType createCommandType() {
		CommandTypeImpl commandType = new CommandTypeImpl();
		return commandType;
	}

	@Override
	public ConnectionFactoryType createConnectionFactoryType() {
		ConnectionFactoryTypeImpl connectionFactoryType = new ConnectionFactoryTypeImpl();
		return connectionFactoryType;
	}

	@Override
	public ConnectionSpecPropertyType createConnectionSpecPropertyType() {
		ConnectionSpecPropertyTypeImpl connectionSpecPropertyType = new ConnectionSpecPropertyTypeImpl();
		return connectionSpecPropertyType;
	}

	@Override
	public ConnectionSpecPropertyType1 createConnectionSpecPropertyType1() {
		ConnectionSpecPropertyType1Impl connectionSpecPropertyType1 = new ConnectionSpecPropertyType1Impl();
		return connectionSpecPropertyType1;
	}

	@Override
	public ConnectionSpecType createConnectionSpecType() {
		ConnectionSpecTypeImpl connectionSpecType = new ConnectionSpecTypeImpl();
		return connectionSpecType;
	}

	@Override
	public ConnectionSpecType1 createConnectionSpecType1() {
		ConnectionSpecType1Impl connectionSpecType1 = new ConnectionSpecType1Impl();
		return connectionSpecType1;
	}

	@Override
	public DataBindingType createDataBindingType() {
		DataBindingTypeImpl dataBindingType = new DataBindingTypeImpl();
		return dataBindingType;
	}

	@Override
	public InteractionSpecPropertyType createInteractionSpecPropertyType() {
		InteractionSpecPropertyTypeImpl interactionSpecPropertyType = new InteractionSpecPropertyTypeImpl();
		return interactionSpecPropertyType;
	}

	@Override
	public InteractionSpecReturnPropertyType createInteractionSpecReturnPropertyType() {
		InteractionSpecReturnPropertyTypeImpl interactionSpecReturnPropertyType = new InteractionSpecReturnPropertyTypeImpl();
		return interactionSpecReturnPropertyType;
	}

	@Override
	public InteractionSpecType createInteractionSpecType() {
		InteractionSpecTypeImpl interactionSpecType = new InteractionSpecTypeImpl();
		return interactionSpecType;
	}

	@Override
	public InteractionSpecType1 createInteractionSpecType1() {
		InteractionSpecType1Impl interactionSpecType1 = new InteractionSpecType1Impl();
		return interactionSpecType1;
	}

	@Override
	public J2CDocletObject createJ2CDocletObject() {
		// Id 13 makes an instance of the base type itself. J2CMethodTagsImpl extends
		// J2CDocletObjectImpl, so it builds on this class.
		J2CDocletObjectImpl j2CDocletObject = new J2CDocletObjectImpl();
		return j2CDocletObject;
	}

	@Override
	public J2CFieldTags createJ2CFieldTags() {
		J2CFieldTagsImpl j2CFieldTags = new J2CFieldTagsImpl();
		return j2CFieldTags;
	}

	/**
	 * J2CMethodTagsImpl has a protected constructor. Code outside this package therefore has to
	 * use this method or create(EClass) to get one.
	 */
	@Override
	public J2CMethodTags createJ2CMethodTags() {
		// The returned object starts with null command, connection spec and interaction spec. Its
		// three containment lists are created on the first call to their getters, so eIsSet
		// reports them unset until elements are added.
		J2CMethodTagsImpl j2CMethodTags = new J2CMethodTagsImpl();
		return j2CMethodTags;
	}

	@Override
	public J2CTypeTags createJ2CTypeTags() {
		J2CTypeTagsImpl j2CTypeTags = new J2CTypeTagsImpl();
		return j2CTypeTags;
	}

	@Override
	public ManagedConnectionFactoryPropertyType createManagedConnectionFactoryPropertyType() {
		ManagedConnectionFactoryPropertyTypeImpl managedConnectionFactoryPropertyType = new ManagedConnectionFactoryPropertyTypeImpl();
		return managedConnectionFactoryPropertyType;
	}

	@Override
	public ManagedConnectionFactoryType createManagedConnectionFactoryType() {
		ManagedConnectionFactoryTypeImpl managedConnectionFactoryType = new ManagedConnectionFactoryTypeImpl();
		return managedConnectionFactoryType;
	}

	/**
	 * Id 19 maps here and id 0 maps to createBoundedProperty. The two are separate classifiers,
	 * each with its own Impl class.
	 */
	@Override
	public Property createProperty() {
		PropertyImpl property = new PropertyImpl();
		return property;
	}

	@Override
	public Wsadie5xStyleType createWsadie5xStyleType() {
		Wsadie5xStyleTypeImpl wsadie5xStyleType = new Wsadie5xStyleTypeImpl();
		return wsadie5xStyleType;
	}

	@Override
	public J2CDocletPackage getJ2CDocletPackage() {
		// getEPackage returns the package bound to this factory instance, and the cast narrows it
		// to J2CDocletPackage. If nothing has been bound, the cast passes null through. If a
		// package of another kind has been bound, the cast throws ClassCastException.
		return (J2CDocletPackage) getEPackage();
	}

	/**
	 * Returns the package singleton.
	 */
	public static J2CDocletPackage getPackage() {
		// Unlike getJ2CDocletPackage, this needs no factory instance or binding and reads the
		// static constant eINSTANCE. J2CMethodTagsImpl uses the same constant to find its EClass.
		return J2CDocletPackage.eINSTANCE;
	}

}
