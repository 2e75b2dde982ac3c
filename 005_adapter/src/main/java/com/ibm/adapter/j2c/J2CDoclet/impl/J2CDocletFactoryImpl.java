/*
 * Turns a model class description into a new, empty model object. create(EClass) reads the class's
 * classifier ID and dispatches to one of the createX methods, and each of those just calls the
 * matching implementation's constructor. The constructors are protected, so code outside this
 * package obtains instances through this factory. getJ2CDocletPackage and the static getPackage
 * give the factory's own package and the shared package instance, whose getX methods supply the
 * EClass values that drive create.
 */
package com.ibm.adapter.j2c.J2CDoclet.impl;

import com.ibm.adapter.j2c.J2CDoclet.BoundedProperty;
import com.ibm.adapter.j2c.J2CDoclet.ClassType;
import com.ibm.adapter.j2c.J2CDoclet.CommandType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionFactoryType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecPropertyType1;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType1;
import com.ibm.adapter.j2c.J2CDoclet.DataBindingType;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecReturnPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecType;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecType1;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletFactory;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletObject;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage;
import com.ibm.adapter.j2c.J2CDoclet.J2CFieldTags;
import com.ibm.adapter.j2c.J2CDoclet.J2CMethodTags;
import com.ibm.adapter.j2c.J2CDoclet.J2CTypeTags;
import com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryType;
import com.ibm.adapter.j2c.J2CDoclet.Property;
import com.ibm.adapter.j2c.J2CDoclet.Wsadie5xStyleType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!--
 * end-user-doc -->
 * 
 * 
 */
public class J2CDocletFactoryImpl
		extends EFactoryImpl
		implements J2CDocletFactory {
	/**
	 * Creates an instance of the factory. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public J2CDocletFactoryImpl() {
		// Leaves all setup to EFactoryImpl, so this factory adds no state of its own beyond the
		// mapping in create.
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public EObject create(EClass eClass) {
		// The case numbers must match the classifier IDs that the package gives its classes; if
		// either order changes alone, create builds the wrong kind of object. For example, an
		// EClass with ID 8 reaches createDataBindingType and returns a DataBindingTypeImpl whose
		// input and output are both null.
		switch (eClass.getClassifierID()) {
			case 0 :
				return createBoundedProperty();
			case 1 :
				return createClassType();
			case 2 :
				return createCommandType();
			case 3 :
				return createConnectionFactoryType();
			case 4 :
				return createConnectionSpecPropertyType();
			case 5 :
				return createConnectionSpecPropertyType1();
			case 6 :
				return createConnectionSpecType();
			case 7 :
				return createConnectionSpecType1();
			case 8 :
				return createDataBindingType();
			case 9 :
				return createInteractionSpecPropertyType();
			case 10 :
				return createInteractionSpecReturnPropertyType();
			case 11 :
				return createInteractionSpecType();
			case 12 :
				return createInteractionSpecType1();
			case 13 :
				return createJ2CDocletObject();
			case 14 :
				return createJ2CFieldTags();
			case 15 :
				return createJ2CMethodTags();
			case 16 :
				return createJ2CTypeTags();
			case 17 :
				return createManagedConnectionFactoryPropertyType();
			case 18 :
				return createManagedConnectionFactoryType();
			case 19 :
				return createProperty();
			case 20 :
				return createWsadie5xStyleType();
			// Any ID outside 0 to 20, such as 21 or -1, ends here, and the exception message names
			// the rejected class.
			default :
				throw new IllegalArgumentException(
					"The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public BoundedProperty createBoundedProperty() {
		// Returns the new instance as its model interface type, so callers never depend on the
		// implementation class.
		BoundedPropertyImpl boundedProperty = new BoundedPropertyImpl();
		return boundedProperty;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public ClassType createClassType() {
		ClassTypeImpl classType = new ClassTypeImpl();
		return classType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public CommandType createCommandType() {
		CommandTypeImpl commandType = new CommandTypeImpl();
		return commandType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public ConnectionFactoryType createConnectionFactoryType() {
		ConnectionFactoryTypeImpl connectionFactoryType = new ConnectionFactoryTypeImpl();
		return connectionFactoryType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public ConnectionSpecPropertyType createConnectionSpecPropertyType() {
		ConnectionSpecPropertyTypeImpl connectionSpecPropertyType = new ConnectionSpecPropertyTypeImpl();
		return connectionSpecPropertyType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public ConnectionSpecPropertyType1 createConnectionSpecPropertyType1() {
		ConnectionSpecPropertyType1Impl connectionSpecPropertyType1 = new ConnectionSpecPropertyType1Impl();
		return connectionSpecPropertyType1;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public ConnectionSpecType createConnectionSpecType() {
		ConnectionSpecTypeImpl connectionSpecType = new ConnectionSpecTypeImpl();
		return connectionSpecType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public ConnectionSpecType1 createConnectionSpecType1() {
		ConnectionSpecType1Impl connectionSpecType1 = new ConnectionSpecType1Impl();
		return connectionSpecType1;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public DataBindingType createDataBindingType() {
		// The new binding starts with input and output both null, so eIsSet reports both as unset
		// until a setter stores a non-null string.
		DataBindingTypeImpl dataBindingType = new DataBindingTypeImpl();
		return dataBindingType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public InteractionSpecPropertyType createInteractionSpecPropertyType() {
		// This object reads and writes its name, value and argumentBinding through inherited
		// BoundedPropertyImpl members, at feature IDs 0, 1 and 2.
		InteractionSpecPropertyTypeImpl interactionSpecPropertyType = new InteractionSpecPropertyTypeImpl();
		return interactionSpecPropertyType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public InteractionSpecReturnPropertyType createInteractionSpecReturnPropertyType() {
		// Name and outputBinding both start as null, and each setter sends a SET notification only
		// when eNotificationRequired is true.
		InteractionSpecReturnPropertyTypeImpl interactionSpecReturnPropertyType = new InteractionSpecReturnPropertyTypeImpl();
		return interactionSpecReturnPropertyType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public InteractionSpecType createInteractionSpecType() {
		// The new spec has one feature, the inherited class_ string at feature ID 0, and it starts
		// equal to CLASS_EDEFAULT.
		InteractionSpecTypeImpl interactionSpecType = new InteractionSpecTypeImpl();
		return interactionSpecType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public InteractionSpecType1 createInteractionSpecType1() {
		// Built the same way as createInteractionSpecType, but its eStaticClass gives a separate
		// EClass, so the two kinds of spec stay apart in the model.
		InteractionSpecType1Impl interactionSpecType1 = new InteractionSpecType1Impl();
		return interactionSpecType1;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public J2CDocletObject createJ2CDocletObject() {
		// Creates the base kind of object, on its own; its accept method passes the object to the
		// visitor's visit method.
		J2CDocletObjectImpl j2CDocletObject = new J2CDocletObjectImpl();
		return j2CDocletObject;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public J2CFieldTags createJ2CFieldTags() {
		// J2CFieldTagsImpl extends EObjectImpl directly rather than J2CDocletObjectImpl and has no
		// accept method, so a J2CDocletVisitor cannot be run on it the way the other objects are.
		J2CFieldTagsImpl j2CFieldTags = new J2CFieldTagsImpl();
		return j2CFieldTags;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public J2CMethodTags createJ2CMethodTags() {
		J2CMethodTagsImpl j2CMethodTags = new J2CMethodTagsImpl();
		return j2CMethodTags;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public J2CTypeTags createJ2CTypeTags() {
		J2CTypeTagsImpl j2CTypeTags = new J2CTypeTagsImpl();
		return j2CTypeTags;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public ManagedConnectionFactoryPropertyType createManagedConnectionFactoryPropertyType() {
		ManagedConnectionFactoryPropertyTypeImpl managedConnectionFactoryPropertyType = new ManagedConnectionFactoryPropertyTypeImpl();
		return managedConnectionFactoryPropertyType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public ManagedConnectionFactoryType createManagedConnectionFactoryType() {
		ManagedConnectionFactoryTypeImpl managedConnectionFactoryType = new ManagedConnectionFactoryTypeImpl();
		return managedConnectionFactoryType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public Property createProperty() {
		PropertyImpl property = new PropertyImpl();
		return property;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public Wsadie5xStyleType createWsadie5xStyleType() {
		Wsadie5xStyleTypeImpl wsadie5xStyleType = new Wsadie5xStyleTypeImpl();
		return wsadie5xStyleType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public J2CDocletPackage getJ2CDocletPackage() {
		// The cast assumes this factory belongs to the J2CDocletPackage; if it belongs to any
		// other kind of package, the cast throws ClassCastException.
		return (J2CDocletPackage) getEPackage();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public static J2CDocletPackage getPackage() {
		// Being static, this works without a factory instance and always returns the shared
		// eINSTANCE that every eStaticClass shown here also uses.
		return J2CDocletPackage.eINSTANCE;
	}

} //J2CDocletFactoryImpl
