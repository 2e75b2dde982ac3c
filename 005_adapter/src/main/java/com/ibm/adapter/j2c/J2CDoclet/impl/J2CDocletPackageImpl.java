/*
 * Builds and serves the EMF metamodel for J2C doclet tags: twenty-one EClasses, their string
 * attributes and containment references, their supertype links, and the extended-metadata
 * annotations that map each class and feature to an XML schema name. Setup runs in a fixed order.
 * init() obtains the single instance, makes sure the XML type package is ready, then calls
 * createPackageContents() to allocate the classes and features and initializePackageContents() to
 * give them names, types, bounds and annotations. The getters read fields that this setup fills,
 * so class getters return null and feature getters dereference null fields until setup has run.
 * Each setup step has its own flag, so a repeated call does nothing.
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

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.emf.ecore.xml.type.impl.XMLTypePackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class J2CDocletPackageImpl extends EPackageImpl implements J2CDocletPackage {
	/**
	 * There is one EClass per model class, each null until createPackageContents() assigns it.
	 * Classifier ids 0 to 20 are handed out in the order these fields are listed, which is
	 * alphabetical by class name.
	 */
	private EClass boundedPropertyEClass = null;
	private EClass classTypeEClass = null;
	private EClass commandTypeEClass = null;
	private EClass connectionFactoryTypeEClass = null;
	private EClass connectionSpecPropertyTypeEClass = null;
	private EClass connectionSpecPropertyType1EClass = null;
	private EClass connectionSpecTypeEClass = null;
	private EClass connectionSpecType1EClass = null;
	private EClass dataBindingTypeEClass = null;
	private EClass interactionSpecPropertyTypeEClass = null;
	private EClass interactionSpecReturnPropertyTypeEClass = null;
	private EClass interactionSpecTypeEClass = null;
	private EClass interactionSpecType1EClass = null;
	private EClass j2CDocletObjectEClass = null;
	/**
	 * J2CFieldTags gets neither a supertype nor any feature in this package.
	 */
	private EClass j2CFieldTagsEClass = null;
	private EClass j2CMethodTagsEClass = null;
	private EClass j2CTypeTagsEClass = null;
	private EClass managedConnectionFactoryPropertyTypeEClass = null;
	private EClass managedConnectionFactoryTypeEClass = null;
	private EClass propertyEClass = null;
	private EClass wsadie5xStyleTypeEClass = null;
	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry org.eclipse.emf.ecore.EPackage.Registry}
	 * by the package package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private J2CDocletPackageImpl() {
		// Passes the namespace URI that init() uses as its registry key, together with the factory
		// singleton that getJ2CDocletFactory() later returns. Because the constructor is private,
		// init() is the only way to obtain an instance from outside.
		super("http://www.ibm.com/adapter/j2c/doclet/v6.0.0/", J2CDocletFactory.eINSTANCE);
	}

	/**
	 * This flag is static, so it is shared by every instance. Once it is set, later init() calls
	 * skip setup and only look the package up in the registry.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, and for any others upon which it depends.  Simple
	 * dependencies are satisfied by calling this method on all
	 * dependent packages before doing anything else.
	 * <p>Invocation of this method will not affect any packages that have
	 * already been initialized.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static J2CDocletPackage init() {
		// On second and later calls, this returns whatever the registry holds under the namespace
		// URI, cast to J2CDocletPackage.
		if (isInited)
			return (J2CDocletPackage)EPackage.Registry.INSTANCE.get("http://www.ibm.com/adapter/j2c/doclet/v6.0.0/");

		// Obtain or create and register package
		J2CDocletPackageImpl theJ2CDocletPackage = (J2CDocletPackageImpl)(EPackage.Registry.INSTANCE.get("http://www.ibm.com/adapter/j2c/doclet/v6.0.0/") instanceof J2CDocletPackageImpl ? EPackage.Registry.INSTANCE.get("http://www.ibm.com/adapter/j2c/doclet/v6.0.0/") : new J2CDocletPackageImpl());

		// The flag is raised before XMLTypePackageImpl.init() and the two setup calls. A nested
		// init() reached while those run therefore returns the registry entry instead of starting
		// setup again.
		isInited = true;

		// Initialize simple dependencies
		XMLTypePackageImpl.init();

		// Create package meta-data objects
		theJ2CDocletPackage.createPackageContents();

		// Initialize created meta-data
		theJ2CDocletPackage.initializePackageContents();

		// The returned instance has both of its own guards set, so calling createPackageContents()
		// or initializePackageContents() on it again changes nothing.
		return theJ2CDocletPackage;
	}


	/**
	 * Class getters return the field assigned in createPackageContents() and return null before
	 * that call.
	 */
	public EClass getBoundedProperty() {
		return boundedPropertyEClass;
	}

	/**
	 * Feature getters index the owner's own feature list, not the list that includes inherited
	 * features. Index 0 here is therefore argumentBinding, even though this class also inherits
	 * name and value from Property. Each index matches the order of the createEAttribute or
	 * createEReference calls for its owner. Reordering those calls without updating these indexes
	 * makes a getter return the wrong feature or fail its cast.
	 */
	public EAttribute getBoundedProperty_ArgumentBinding() {
		return (EAttribute)boundedPropertyEClass.getEStructuralFeatures().get(0);
	}

	public EClass getClassType() {
		return classTypeEClass;
	}

	/**
	 * This is ClassType's only own feature, the required class attribute. ConnectionSpecType,
	 * ConnectionSpecType1, InteractionSpecType, InteractionSpecType1 and
	 * ManagedConnectionFactoryType inherit it, since none of them declares features of its own.
	 */
	public EAttribute getClassType_Class() {
		return (EAttribute)classTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getCommandType() {
		return commandTypeEClass;
	}

	/**
	 * CommandType extends J2CDocletObject, not ClassType, so it declares its own class attribute
	 * at index 0, followed by inputName at 1 and outputName at 2.
	 */
	public EAttribute getCommandType_Class() {
		return (EAttribute)commandTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCommandType_InputName() {
		return (EAttribute)commandTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getCommandType_OutputName() {
		return (EAttribute)commandTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getConnectionFactoryType() {
		return connectionFactoryTypeEClass;
	}

	/**
	 * The Java feature is named jndiName, while the annotations give it the XML attribute name
	 * jndi-name.
	 */
	public EAttribute getConnectionFactoryType_JndiName() {
		return (EAttribute)connectionFactoryTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * ConnectionSpecPropertyType and its 1 variant differ in supertype. This one extends Property
	 * (name, value) and is the element type of the J2CTypeTags list. The 1 variant extends
	 * BoundedProperty, so it also carries argumentBinding, and it is the element type of the
	 * J2CMethodTags list.
	 */
	public EClass getConnectionSpecPropertyType() {
		return connectionSpecPropertyTypeEClass;
	}

	public EClass getConnectionSpecPropertyType1() {
		return connectionSpecPropertyType1EClass;
	}

	/**
	 * ConnectionSpecType is the target of J2CTypeTags.connectionSpec, and ConnectionSpecType1 is
	 * the target of J2CMethodTags.connectionSpec. Both extend ClassType and add nothing, so they
	 * differ only in their XML type names.
	 */
	public EClass getConnectionSpecType() {
		return connectionSpecTypeEClass;
	}

	public EClass getConnectionSpecType1() {
		return connectionSpecType1EClass;
	}

	public EClass getDataBindingType() {
		return dataBindingTypeEClass;
	}

	/**
	 * DataBindingType has two optional string attributes, input at 0 and output at 1. No reference
	 * in this package targets it.
	 */
	public EAttribute getDataBindingType_Input() {
		return (EAttribute)dataBindingTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDataBindingType_Output() {
		return (EAttribute)dataBindingTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * InteractionSpecPropertyType extends BoundedProperty and has no own features. J2CMethodTags
	 * holds any number of them.
	 */
	public EClass getInteractionSpecPropertyType() {
		return interactionSpecPropertyTypeEClass;
	}

	public EClass getInteractionSpecReturnPropertyType() {
		return interactionSpecReturnPropertyTypeEClass;
	}

	/**
	 * This class extends J2CDocletObject rather than Property, so this name is its own feature at
	 * index 0, with outputBinding at 1. initializePackageContents() makes both of them required.
	 */
	public EAttribute getInteractionSpecReturnPropertyType_Name() {
		return (EAttribute)interactionSpecReturnPropertyTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getInteractionSpecReturnPropertyType_OutputBinding() {
		return (EAttribute)interactionSpecReturnPropertyTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * InteractionSpecType is the target of J2CTypeTags.interactionSpec, and InteractionSpecType1
	 * is the target of J2CMethodTags.interactionSpec.
	 */
	public EClass getInteractionSpecType() {
		return interactionSpecTypeEClass;
	}

	public EClass getInteractionSpecType1() {
		return interactionSpecType1EClass;
	}

	public EClass getJ2CDocletObject() {
		return j2CDocletObjectEClass;
	}

	public EClass getJ2CFieldTags() {
		return j2CFieldTagsEClass;
	}

	public EClass getJ2CMethodTags() {
		return j2CMethodTagsEClass;
	}

	/**
	 * J2CMethodTags features 0 to 5 are all containment references. Command, connectionSpec and
	 * interactionSpec are single and required. The three property lists are unbounded and may be
	 * empty.
	 */
	public EReference getJ2CMethodTags_Command() {
		return (EReference)j2CMethodTagsEClass.getEStructuralFeatures().get(0);
	}

	public EReference getJ2CMethodTags_ConnectionSpec() {
		return (EReference)j2CMethodTagsEClass.getEStructuralFeatures().get(1);
	}

	public EReference getJ2CMethodTags_ConnectionSpecProperty() {
		return (EReference)j2CMethodTagsEClass.getEStructuralFeatures().get(2);
	}

	public EReference getJ2CMethodTags_InteractionSpec() {
		return (EReference)j2CMethodTagsEClass.getEStructuralFeatures().get(3);
	}

	public EReference getJ2CMethodTags_InteractionSpecProperty() {
		return (EReference)j2CMethodTagsEClass.getEStructuralFeatures().get(4);
	}

	public EReference getJ2CMethodTags_InteractionSpecReturnProperty() {
		return (EReference)j2CMethodTagsEClass.getEStructuralFeatures().get(5);
	}

	public EClass getJ2CTypeTags() {
		return j2CTypeTagsEClass;
	}

	/**
	 * J2CTypeTags features 0 to 6 are containment references. ConnectionFactory,
	 * managedConnectionFactory, connectionSpec, interactionSpec and wsadie5xStyle are single and
	 * required. The two property lists are unbounded.
	 */
	public EReference getJ2CTypeTags_ConnectionFactory() {
		return (EReference)j2CTypeTagsEClass.getEStructuralFeatures().get(0);
	}

	public EReference getJ2CTypeTags_ManagedConnectionFactory() {
		return (EReference)j2CTypeTagsEClass.getEStructuralFeatures().get(1);
	}

	public EReference getJ2CTypeTags_ManagedConnectionFactoryProperty() {
		return (EReference)j2CTypeTagsEClass.getEStructuralFeatures().get(2);
	}

	public EReference getJ2CTypeTags_ConnectionSpec() {
		return (EReference)j2CTypeTagsEClass.getEStructuralFeatures().get(3);
	}

	public EReference getJ2CTypeTags_ConnectionSpecProperty() {
		return (EReference)j2CTypeTagsEClass.getEStructuralFeatures().get(4);
	}

	public EReference getJ2CTypeTags_InteractionSpec() {
		return (EReference)j2CTypeTagsEClass.getEStructuralFeatures().get(5);
	}

	public EReference getJ2CTypeTags_Wsadie5xStyle() {
		return (EReference)j2CTypeTagsEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * ManagedConnectionFactoryPropertyType extends Property and adds nothing. The list of them
	 * sits at index 2 of J2CTypeTags.
	 */
	public EClass getManagedConnectionFactoryPropertyType() {
		return managedConnectionFactoryPropertyTypeEClass;
	}

	public EClass getManagedConnectionFactoryType() {
		return managedConnectionFactoryTypeEClass;
	}

	public EClass getProperty() {
		return propertyEClass;
	}

	/**
	 * Property's name is required and its value is optional. BoundedProperty and all the property
	 * types beneath it inherit both.
	 */
	public EAttribute getProperty_Name() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getProperty_Value() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(1);
	}

	public EClass getWsadie5xStyleType() {
		return wsadie5xStyleTypeEClass;
	}

	/**
	 * This is the only own feature of Wsadie5xStyleType, an optional string.
	 */
	public EAttribute getWsadie5xStyleType_Wsdl() {
		return (EAttribute)wsadie5xStyleTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the factory handed to the constructor, cast back to this model's factory interface.
	 */
	public J2CDocletFactory getJ2CDocletFactory() {
		return (J2CDocletFactory)getEFactoryInstance();
	}

	/**
	 * This is a per-instance guard for createPackageContents(), separate from the static isInited.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// A second call returns at once, so the EClass fields are never replaced after they are
		// first built.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		boundedPropertyEClass = createEClass(0);
		// Feature id 2 places argumentBinding after name and value, the two attributes
		// BoundedProperty gets from Property once its supertype is set. Its position in the own
		// feature list, read by getBoundedProperty_ArgumentBinding(), is still 0. Every other
		// class here starts its ids at 0 because its supertypes declare no features.
		createEAttribute(boundedPropertyEClass, 2);

		// Classes are created in field order with ids 0 to 20. ClassType's class attribute is
		// created only here, so its subclasses create none.
		classTypeEClass = createEClass(1);
		createEAttribute(classTypeEClass, 0);

		commandTypeEClass = createEClass(2);
		createEAttribute(commandTypeEClass, 0);
		createEAttribute(commandTypeEClass, 1);
		createEAttribute(commandTypeEClass, 2);

		connectionFactoryTypeEClass = createEClass(3);
		createEAttribute(connectionFactoryTypeEClass, 0);

		// This class has no own features and takes name and value from Property once its supertype
		// is added.
		connectionSpecPropertyTypeEClass = createEClass(4);

		connectionSpecPropertyType1EClass = createEClass(5);

		connectionSpecTypeEClass = createEClass(6);

		connectionSpecType1EClass = createEClass(7);

		dataBindingTypeEClass = createEClass(8);
		createEAttribute(dataBindingTypeEClass, 0);
		createEAttribute(dataBindingTypeEClass, 1);

		interactionSpecPropertyTypeEClass = createEClass(9);

		interactionSpecReturnPropertyTypeEClass = createEClass(10);
		createEAttribute(interactionSpecReturnPropertyTypeEClass, 0);
		createEAttribute(interactionSpecReturnPropertyTypeEClass, 1);

		interactionSpecTypeEClass = createEClass(11);

		interactionSpecType1EClass = createEClass(12);

		j2CDocletObjectEClass = createEClass(13);

		j2CFieldTagsEClass = createEClass(14);

		// The six reference ids here must stay in step with the indexes 0 to 5 read by the
		// J2CMethodTags getters.
		j2CMethodTagsEClass = createEClass(15);
		createEReference(j2CMethodTagsEClass, 0);
		createEReference(j2CMethodTagsEClass, 1);
		createEReference(j2CMethodTagsEClass, 2);
		createEReference(j2CMethodTagsEClass, 3);
		createEReference(j2CMethodTagsEClass, 4);
		createEReference(j2CMethodTagsEClass, 5);

		// The seven reference ids here match the indexes 0 to 6 read by the J2CTypeTags getters.
		j2CTypeTagsEClass = createEClass(16);
		createEReference(j2CTypeTagsEClass, 0);
		createEReference(j2CTypeTagsEClass, 1);
		createEReference(j2CTypeTagsEClass, 2);
		createEReference(j2CTypeTagsEClass, 3);
		createEReference(j2CTypeTagsEClass, 4);
		createEReference(j2CTypeTagsEClass, 5);
		createEReference(j2CTypeTagsEClass, 6);

		managedConnectionFactoryPropertyTypeEClass = createEClass(17);

		managedConnectionFactoryTypeEClass = createEClass(18);

		// Property gets name at 0 and value at 1, which is why BoundedProperty numbers its own
		// attribute from 2.
		propertyEClass = createEClass(19);
		createEAttribute(propertyEClass, 0);
		createEAttribute(propertyEClass, 1);

		wsadie5xStyleTypeEClass = createEClass(20);
		createEAttribute(wsadie5xStyleTypeEClass, 0);
	}

	/**
	 * This is a per-instance guard for initializePackageContents(), which relies on
	 * createPackageContents() having already filled the EClass fields.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Repeated calls return here, so names, supertypes, features, the resource and the
		// annotations are set up only once.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("J2CDoclet");
		// Sets j2c as the namespace prefix, paired with the same namespace URI that init() uses as
		// the registry key.
		setNsPrefix("j2c");
		setNsURI("http://www.ibm.com/adapter/j2c/doclet/v6.0.0/");

		// Obtain other dependent packages
		XMLTypePackageImpl theXMLTypePackage = (XMLTypePackageImpl)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Add supertypes to classes
		boundedPropertyEClass.getESuperTypes().add(this.getProperty());
		// The supertype hierarchy is built here. J2CDocletObject is the root. Property, ClassType,
		// CommandType, ConnectionFactoryType, DataBindingType, InteractionSpecReturnPropertyType,
		// both tag classes and Wsadie5xStyleType extend it directly. BoundedProperty,
		// ConnectionSpecPropertyType and ManagedConnectionFactoryPropertyType extend Property.
		// ConnectionSpecPropertyType1 and InteractionSpecPropertyType extend BoundedProperty. The
		// four spec types and ManagedConnectionFactoryType extend ClassType.
		classTypeEClass.getESuperTypes().add(this.getJ2CDocletObject());
		commandTypeEClass.getESuperTypes().add(this.getJ2CDocletObject());
		connectionFactoryTypeEClass.getESuperTypes().add(this.getJ2CDocletObject());
		connectionSpecPropertyTypeEClass.getESuperTypes().add(this.getProperty());
		connectionSpecPropertyType1EClass.getESuperTypes().add(this.getBoundedProperty());
		connectionSpecTypeEClass.getESuperTypes().add(this.getClassType());
		connectionSpecType1EClass.getESuperTypes().add(this.getClassType());
		dataBindingTypeEClass.getESuperTypes().add(this.getJ2CDocletObject());
		interactionSpecPropertyTypeEClass.getESuperTypes().add(this.getBoundedProperty());
		interactionSpecReturnPropertyTypeEClass.getESuperTypes().add(this.getJ2CDocletObject());
		interactionSpecTypeEClass.getESuperTypes().add(this.getClassType());
		interactionSpecType1EClass.getESuperTypes().add(this.getClassType());
		j2CMethodTagsEClass.getESuperTypes().add(this.getJ2CDocletObject());
		j2CTypeTagsEClass.getESuperTypes().add(this.getJ2CDocletObject());
		managedConnectionFactoryPropertyTypeEClass.getESuperTypes().add(this.getProperty());
		managedConnectionFactoryTypeEClass.getESuperTypes().add(this.getClassType());
		propertyEClass.getESuperTypes().add(this.getJ2CDocletObject());
		wsadie5xStyleTypeEClass.getESuperTypes().add(this.getJ2CDocletObject());

		// Initialize classes and features
		initEClass(boundedPropertyEClass, BoundedProperty.class, "BoundedProperty", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The arguments after the feature are its type, name, default (none), lower and upper
		// bound, then flags. Every attribute in this package is an XML string. A lower bound of 0,
		// as here, lets argumentBinding be absent.
		initEAttribute(getBoundedProperty_ArgumentBinding(), theXMLTypePackage.getString(), "argumentBinding", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(classTypeEClass, ClassType.class, "ClassType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A lower bound of 1 makes class required on ClassType and on every subtype that inherits
		// it.
		initEAttribute(getClassType_Class(), theXMLTypePackage.getString(), "class", null, 1, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(commandTypeEClass, CommandType.class, "CommandType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// CommandType's own class attribute is required as well. inputName and outputName below
		// have a lower bound of 0 and are optional.
		initEAttribute(getCommandType_Class(), theXMLTypePackage.getString(), "class", null, 1, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCommandType_InputName(), theXMLTypePackage.getString(), "inputName", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCommandType_OutputName(), theXMLTypePackage.getString(), "outputName", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(connectionFactoryTypeEClass, ConnectionFactoryType.class, "ConnectionFactoryType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// jndiName is optional, with a lower bound of 0.
		initEAttribute(getConnectionFactoryType_JndiName(), theXMLTypePackage.getString(), "jndiName", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(connectionSpecPropertyTypeEClass, ConnectionSpecPropertyType.class, "ConnectionSpecPropertyType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(connectionSpecPropertyType1EClass, ConnectionSpecPropertyType1.class, "ConnectionSpecPropertyType1", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(connectionSpecTypeEClass, ConnectionSpecType.class, "ConnectionSpecType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(connectionSpecType1EClass, ConnectionSpecType1.class, "ConnectionSpecType1", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(dataBindingTypeEClass, DataBindingType.class, "DataBindingType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDataBindingType_Input(), theXMLTypePackage.getString(), "input", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDataBindingType_Output(), theXMLTypePackage.getString(), "output", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(interactionSpecPropertyTypeEClass, InteractionSpecPropertyType.class, "InteractionSpecPropertyType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(interactionSpecReturnPropertyTypeEClass, InteractionSpecReturnPropertyType.class, "InteractionSpecReturnPropertyType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Both attributes of InteractionSpecReturnPropertyType are required, with bounds 1 to 1.
		initEAttribute(getInteractionSpecReturnPropertyType_Name(), theXMLTypePackage.getString(), "name", null, 1, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionSpecReturnPropertyType_OutputBinding(), theXMLTypePackage.getString(), "outputBinding", null, 1, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(interactionSpecTypeEClass, InteractionSpecType.class, "InteractionSpecType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(interactionSpecType1EClass, InteractionSpecType1.class, "InteractionSpecType1", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(j2CDocletObjectEClass, J2CDocletObject.class, "J2CDocletObject", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(j2CFieldTagsEClass, J2CFieldTags.class, "J2CFieldTags", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(j2CMethodTagsEClass, J2CMethodTags.class, "J2CMethodTags", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// For references, the arguments are target class, no opposite, name, no default, bounds
		// and flags. IS_COMPOSITE makes each reference a containment, so the command, specs and
		// properties are owned by the J2CMethodTags object. Proxy resolution is switched off for
		// them.
		initEReference(getJ2CMethodTags_Command(), this.getCommandType(), null, "command", null, 1, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The method-level connectionSpec targets ConnectionSpecType1, whereas
		// J2CTypeTags.connectionSpec targets ConnectionSpecType.
		initEReference(getJ2CMethodTags_ConnectionSpec(), this.getConnectionSpecType1(), null, "connectionSpec", null, 1, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// An upper bound of -1 means unbounded, so this list may hold any number of
		// ConnectionSpecPropertyType1 objects, including none.
		initEReference(getJ2CMethodTags_ConnectionSpecProperty(), this.getConnectionSpecPropertyType1(), null, "connectionSpecProperty", null, 0, -1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJ2CMethodTags_InteractionSpec(), this.getInteractionSpecType1(), null, "interactionSpec", null, 1, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJ2CMethodTags_InteractionSpecProperty(), this.getInteractionSpecPropertyType(), null, "interactionSpecProperty", null, 0, -1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJ2CMethodTags_InteractionSpecReturnProperty(), this.getInteractionSpecReturnPropertyType(), null, "interactionSpecReturnProperty", null, 0, -1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(j2CTypeTagsEClass, J2CTypeTags.class, "J2CTypeTags", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getJ2CTypeTags_ConnectionFactory(), this.getConnectionFactoryType(), null, "connectionFactory", null, 1, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJ2CTypeTags_ManagedConnectionFactory(), this.getManagedConnectionFactoryType(), null, "managedConnectionFactory", null, 1, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJ2CTypeTags_ManagedConnectionFactoryProperty(), this.getManagedConnectionFactoryPropertyType(), null, "managedConnectionFactoryProperty", null, 0, -1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The type-level spec and property references use the classes without the 1 suffix, which
		// separates them from the method-level targets above.
		initEReference(getJ2CTypeTags_ConnectionSpec(), this.getConnectionSpecType(), null, "connectionSpec", null, 1, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJ2CTypeTags_ConnectionSpecProperty(), this.getConnectionSpecPropertyType(), null, "connectionSpecProperty", null, 0, -1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJ2CTypeTags_InteractionSpec(), this.getInteractionSpecType(), null, "interactionSpec", null, 1, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// wsadie5xStyle is required, with bounds 1 to 1, on every J2CTypeTags object.
		initEReference(getJ2CTypeTags_Wsadie5xStyle(), this.getWsadie5xStyleType(), null, "wsadie5xStyle", null, 1, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(managedConnectionFactoryPropertyTypeEClass, ManagedConnectionFactoryPropertyType.class, "ManagedConnectionFactoryPropertyType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(managedConnectionFactoryTypeEClass, ManagedConnectionFactoryType.class, "ManagedConnectionFactoryType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(propertyEClass, Property.class, "Property", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// These bounds, name required and value optional, apply to every class beneath Property.
		initEAttribute(getProperty_Name(), theXMLTypePackage.getString(), "name", null, 1, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getProperty_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(wsadie5xStyleTypeEClass, Wsadie5xStyleType.class, "Wsadie5xStyleType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// wsdl is optional, with a lower bound of 0.
		initEAttribute(getWsadie5xStyleType_Wsdl(), theXMLTypePackage.getString(), "wsdl", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://www.ibm.com/adapter/j2c/doclet/v6.0.0/");

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// This source key marks the annotations as EMF ExtendedMetaData, which maps classes and
		// features to XML schema names and content kinds when documents are read and written. Each
		// annotation takes a flat array of key and value pairs.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";				
		// Kind empty means the type has attributes but no element content. The name is the XML
		// type name, here the same as the class name.
		addAnnotation
		  (boundedPropertyEClass, 
		   source, 
		   new String[] {
			 "name", "BoundedProperty",
			 "kind", "empty"
		   });		
		// Features of kind attribute are read from and written to XML attributes under the given
		// name.
		addAnnotation
		  (getBoundedProperty_ArgumentBinding(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "argumentBinding"
		   });		
		addAnnotation
		  (classTypeEClass, 
		   source, 
		   new String[] {
			 "name", "ClassType",
			 "kind", "empty"
		   });		
		addAnnotation
		  (getClassType_Class(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "class"
		   });		
		// A name ending in _._type is EMF's form for an anonymous type declared inside an element,
		// here the command element.
		addAnnotation
		  (commandTypeEClass, 
		   source, 
		   new String[] {
			 "name", "command_._type",
			 "kind", "empty"
		   });		
		addAnnotation
		  (getCommandType_Class(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "class"
		   });		
		addAnnotation
		  (getCommandType_InputName(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "inputName"
		   });		
		addAnnotation
		  (getCommandType_OutputName(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "outputName"
		   });		
		addAnnotation
		  (connectionFactoryTypeEClass, 
		   source, 
		   new String[] {
			 "name", "connectionFactory_._type",
			 "kind", "empty"
		   });		
		// The XML attribute name jndi-name differs from the Java feature name jndiName. This
		// annotation is what lets the hyphenated attribute load into that feature.
		addAnnotation
		  (getConnectionFactoryType_JndiName(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "jndi-name"
		   });		
		addAnnotation
		  (connectionSpecPropertyTypeEClass, 
		   source, 
		   new String[] {
			 "name", "connectionSpec-property_._type",
			 "kind", "empty"
		   });		
		// The _._1_._type suffix separates the second anonymous connectionSpec-property type, used
		// under J2CMethodTags, from the first, used under J2CTypeTags.
		addAnnotation
		  (connectionSpecPropertyType1EClass, 
		   source, 
		   new String[] {
			 "name", "connectionSpec-property_._1_._type",
			 "kind", "empty"
		   });		
		addAnnotation
		  (connectionSpecTypeEClass, 
		   source, 
		   new String[] {
			 "name", "connectionSpec_._type",
			 "kind", "empty"
		   });		
		// This is the second anonymous connectionSpec type, the one J2CMethodTags contains.
		addAnnotation
		  (connectionSpecType1EClass, 
		   source, 
		   new String[] {
			 "name", "connectionSpec_._1_._type",
			 "kind", "empty"
		   });		
		// dataBindingType is a named type rather than an anonymous one, so its name carries no
		// suffix.
		addAnnotation
		  (dataBindingTypeEClass, 
		   source, 
		   new String[] {
			 "name", "dataBindingType",
			 "kind", "empty"
		   });		
		addAnnotation
		  (getDataBindingType_Input(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "input"
		   });		
		addAnnotation
		  (getDataBindingType_Output(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "output"
		   });		
		addAnnotation
		  (interactionSpecPropertyTypeEClass, 
		   source, 
		   new String[] {
			 "name", "interactionSpec-property_._type",
			 "kind", "empty"
		   });		
		addAnnotation
		  (interactionSpecReturnPropertyTypeEClass, 
		   source, 
		   new String[] {
			 "name", "interactionSpec-returnProperty_._type",
			 "kind", "empty"
		   });		
		addAnnotation
		  (getInteractionSpecReturnPropertyType_Name(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "name"
		   });		
		addAnnotation
		  (getInteractionSpecReturnPropertyType_OutputBinding(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "outputBinding"
		   });		
		addAnnotation
		  (interactionSpecTypeEClass, 
		   source, 
		   new String[] {
			 "name", "interactionSpec_._type",
			 "kind", "empty"
		   });		
		// This is the second anonymous interactionSpec type, the one J2CMethodTags contains.
		addAnnotation
		  (interactionSpecType1EClass, 
		   source, 
		   new String[] {
			 "name", "interactionSpec_._1_._type",
			 "kind", "empty"
		   });		
		addAnnotation
		  (j2CDocletObjectEClass, 
		   source, 
		   new String[] {
			 "name", "J2CDocletObject",
			 "kind", "empty"
		   });		
		addAnnotation
		  (j2CFieldTagsEClass, 
		   source, 
		   new String[] {
			 "name", "J2CFieldTags",
			 "kind", "empty"
		   });		
		// elementOnly means J2CMethodTags content consists of child elements only, which matches
		// every one of its features being a reference of kind element.
		addAnnotation
		  (j2CMethodTagsEClass, 
		   source, 
		   new String[] {
			 "name", "J2CMethodTags",
			 "kind", "elementOnly"
		   });		
		// Kind element maps the reference to a child element of that name, so a command child
		// fills the feature returned by getJ2CMethodTags_Command().
		addAnnotation
		  (getJ2CMethodTags_Command(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "command"
		   });		
		addAnnotation
		  (getJ2CMethodTags_ConnectionSpec(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "connectionSpec"
		   });		
		// The element name is hyphenated, while the Java feature is connectionSpecProperty.
		addAnnotation
		  (getJ2CMethodTags_ConnectionSpecProperty(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "connectionSpec-property"
		   });		
		addAnnotation
		  (getJ2CMethodTags_InteractionSpec(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "interactionSpec"
		   });		
		addAnnotation
		  (getJ2CMethodTags_InteractionSpecProperty(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "interactionSpec-property"
		   });		
		addAnnotation
		  (getJ2CMethodTags_InteractionSpecReturnProperty(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "interactionSpec-returnProperty"
		   });		
		// J2CTypeTags is elementOnly as well, with its seven references as child elements.
		addAnnotation
		  (j2CTypeTagsEClass, 
		   source, 
		   new String[] {
			 "name", "J2CTypeTags",
			 "kind", "elementOnly"
		   });		
		addAnnotation
		  (getJ2CTypeTags_ConnectionFactory(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "connectionFactory"
		   });		
		addAnnotation
		  (getJ2CTypeTags_ManagedConnectionFactory(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "managedConnectionFactory"
		   });		
		// The hyphenated element name maps onto the managedConnectionFactoryProperty list.
		addAnnotation
		  (getJ2CTypeTags_ManagedConnectionFactoryProperty(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "managedConnectionFactory-property"
		   });		
		// The same element name connectionSpec appears under both tag classes. The owning class
		// decides whether it loads as ConnectionSpecType or ConnectionSpecType1.
		addAnnotation
		  (getJ2CTypeTags_ConnectionSpec(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "connectionSpec"
		   });		
		addAnnotation
		  (getJ2CTypeTags_ConnectionSpecProperty(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "connectionSpec-property"
		   });		
		addAnnotation
		  (getJ2CTypeTags_InteractionSpec(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "interactionSpec"
		   });		
		addAnnotation
		  (getJ2CTypeTags_Wsadie5xStyle(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "wsadie5xStyle"
		   });		
		addAnnotation
		  (managedConnectionFactoryPropertyTypeEClass, 
		   source, 
		   new String[] {
			 "name", "managedConnectionFactory-property_._type",
			 "kind", "empty"
		   });		
		addAnnotation
		  (managedConnectionFactoryTypeEClass, 
		   source, 
		   new String[] {
			 "name", "managedConnectionFactory_._type",
			 "kind", "empty"
		   });		
		// Property is a named XML type with attributes only.
		addAnnotation
		  (propertyEClass, 
		   source, 
		   new String[] {
			 "name", "Property",
			 "kind", "empty"
		   });		
		addAnnotation
		  (getProperty_Name(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "name"
		   });		
		addAnnotation
		  (getProperty_Value(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "value"
		   });		
		// This is the anonymous type of the wsadie5xStyle element that J2CTypeTags requires.
		addAnnotation
		  (wsadie5xStyleTypeEClass, 
		   source, 
		   new String[] {
			 "name", "wsadie5xStyle_._type",
			 "kind", "empty"
		   });		
		// The wsdl feature maps to an XML attribute of the same name on that element.
		addAnnotation
		  (getWsadie5xStyleType_Wsdl(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "wsdl"
		   });
	}

} //J2CDocletPackageImpl
