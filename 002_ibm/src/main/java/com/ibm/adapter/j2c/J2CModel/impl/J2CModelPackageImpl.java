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

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage.Registry;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.impl.XMLTypePackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class J2CModelPackageImpl extends EPackageImpl implements J2CModelPackage {
	/**
	 * The class cache for the model Package.
	 */
	private EClass argumentTypeEClass = null;

	/**
	 * The class cache for the model Package.
	 */
	private EClass commandBeanTypeEClass = null;

	/**
	 * The class cache for the model Package.
	 */
	private EClass connectionFactoryTypeEClass = null;

	/**
	 * The class cache for the model Package.
	 */
	private EClass connectionSpecTypeEClass = null;

	/**
	 * The class cache for the model Package.
	 */
	private EClass connectionSpecType1EClass = null;

	/**
	 * The class cache for the model Package.
	 */
	private EClass interactionSpecReturnPropertyTypeEClass = null;

	/**
	 * The class cache for the model Package.
	 */
	private EClass interactionSpecTypeEClass = null;

	/**
	 * The class cache for the model Package.
	 */
	private EClass interactionSpecType1EClass = null;

	/**
	 * The class cache for the model Package.
	 */
	private EClass j2CConnectionEClass = null;

	/**
	 * The class cache for the model Package.
	 */
	private EClass j2CInteractionEClass = null;

	/**
	 * The class cache for the model Package.
	 */
	private EClass j2CModelEClass = null;

	/**
	 * The class cache for the model Package.
	 */
	private EClass managedConnectionFactoryTypeEClass = null;

	/**
	 * The class cache for the model Package.
	 */
	private EClass outputTypeEClass = null;

	/**
	 * The class cache for the model Package.
	 */
	private EClass propertyEClass = null;

	/**
	 * The class cache for the model Package.
	 */
	private EClass propertyClassEClass = null;

	/**
	 * Creates the package for the model namespace URI using the model factory.
	 */
	private J2CModelPackageImpl() {
		// The namespace URI passed here must match the one set in initializePackageContents and
		// used for the registry lookups in init().
		super("http://www.ibm.com/adapter/j2c/model/v6.0.0/", J2CModelFactory.eINSTANCE);
	}

	/**
	 * Whether the model package has already been initialized.
	 */
	private static boolean isInited = false;

	/**
	 * This is used to initialize the model Package, and register it in the global registry.
	 */
	public static J2CModelPackage init() {
		// After the first call this answers from the global registry, so it returns whatever is
		// registered under the namespace URI at that moment rather than the instance built here.
		if (isInited) return (J2CModelPackage)Registry.INSTANCE.get("http://www.ibm.com/adapter/j2c/model/v6.0.0/");
		// Obtain or create package
		J2CModelPackageImpl theJ2CModelPackage = (J2CModelPackageImpl)(Registry.INSTANCE.get("http://www.ibm.com/adapter/j2c/model/v6.0.0/") instanceof J2CModelPackageImpl ? Registry.INSTANCE.get("http://www.ibm.com/adapter/j2c/model/v6.0.0/") : new J2CModelPackageImpl());
		// The flag is set before the dependency and content steps run, so a re-entrant call to
		// init() during them returns the registered package instead of building a second one.
		isInited = true;
		// Initialize simple dependencies
		XMLTypePackageImpl.init();
		// Create package meta-data objects
		theJ2CModelPackage.createPackageContents();
		// Initialize created meta-data
		theJ2CModelPackage.initializePackageContents();
		return theJ2CModelPackage;
	}
	
	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.ArgumentType <em>Argument Type</em>}'.
	 * @return the meta object for class '<em>Argument Type</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.ArgumentType
	 */
	public EClass getArgumentType() {
		return argumentTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.ArgumentType#getInput <em>Input</em>}'.
	 * @return the meta object for the attribute '<em>Input</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.ArgumentType#getInput()
	 * @see #getArgumentType()
	 */
	public EAttribute getArgumentType_Input() {
		// Feature indexes are positional: the index here must match the order in which
		// createPackageContents adds features to this class, or the wrong feature is returned.
		return (EAttribute)argumentTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.ArgumentType#getOutput <em>Output</em>}'.
	 * @return the meta object for the attribute '<em>Output</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.ArgumentType#getOutput()
	 * @see #getArgumentType()
	 */
	public EAttribute getArgumentType_Output() {
		return (EAttribute)argumentTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.CommandBeanType <em>Command Bean Type</em>}'.
	 * @return the meta object for class '<em>Command Bean Type</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.CommandBeanType
	 */
	public EClass getCommandBeanType() {
		return commandBeanTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.CommandBeanType#getClassName <em>Class Name</em>}'.
	 * @return the meta object for the attribute '<em>Class Name</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.CommandBeanType#getClassName()
	 * @see #getCommandBeanType()
	 */
	public EAttribute getCommandBeanType_ClassName() {
		return (EAttribute)commandBeanTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.CommandBeanType#getInputName <em>Input Name</em>}'.
	 * @return the meta object for the attribute '<em>Input Name</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.CommandBeanType#getInputName()
	 * @see #getCommandBeanType()
	 */
	public EAttribute getCommandBeanType_InputName() {
		return (EAttribute)commandBeanTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.CommandBeanType#getOutputName <em>Output Name</em>}'.
	 * @return the meta object for the attribute '<em>Output Name</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.CommandBeanType#getOutputName()
	 * @see #getCommandBeanType()
	 */
	public EAttribute getCommandBeanType_OutputName() {
		return (EAttribute)commandBeanTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.ConnectionFactoryType <em>Connection Factory Type</em>}'.
	 * @return the meta object for class '<em>Connection Factory Type</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.ConnectionFactoryType
	 */
	public EClass getConnectionFactoryType() {
		return connectionFactoryTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.ConnectionFactoryType#getJndiName <em>Jndi Name</em>}'.
	 * @return the meta object for the attribute '<em>Jndi Name</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.ConnectionFactoryType#getJndiName()
	 * @see #getConnectionFactoryType()
	 */
	public EAttribute getConnectionFactoryType_JndiName() {
		return (EAttribute)connectionFactoryTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.ConnectionSpecType <em>Connection Spec Type</em>}'.
	 * @return the meta object for class '<em>Connection Spec Type</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.ConnectionSpecType
	 */
	public EClass getConnectionSpecType() {
		return connectionSpecTypeEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.ConnectionSpecType1 <em>Connection Spec Type1</em>}'.
	 * @return the meta object for class '<em>Connection Spec Type1</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.ConnectionSpecType1
	 */
	public EClass getConnectionSpecType1() {
		return connectionSpecType1EClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType <em>Interaction Spec Return Property Type</em>}'.
	 * @return the meta object for class '<em>Interaction Spec Return Property Type</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType
	 */
	public EClass getInteractionSpecReturnPropertyType() {
		return interactionSpecReturnPropertyTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType#getName <em>Name</em>}'.
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType#getName()
	 * @see #getInteractionSpecReturnPropertyType()
	 */
	public EAttribute getInteractionSpecReturnPropertyType_Name() {
		return (EAttribute)interactionSpecReturnPropertyTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType#getOutputBinding <em>Output Binding</em>}'.
	 * @return the meta object for the attribute '<em>Output Binding</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType#getOutputBinding()
	 * @see #getInteractionSpecReturnPropertyType()
	 */
	public EAttribute getInteractionSpecReturnPropertyType_OutputBinding() {
		return (EAttribute)interactionSpecReturnPropertyTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.InteractionSpecType <em>Interaction Spec Type</em>}'.
	 * @return the meta object for class '<em>Interaction Spec Type</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.InteractionSpecType
	 */
	public EClass getInteractionSpecType() {
		return interactionSpecTypeEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.InteractionSpecType1 <em>Interaction Spec Type1</em>}'.
	 * @return the meta object for class '<em>Interaction Spec Type1</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.InteractionSpecType1
	 */
	public EClass getInteractionSpecType1() {
		return interactionSpecType1EClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.InteractionSpecType1#getClassName <em>Class Name</em>}'.
	 * @return the meta object for the attribute '<em>Class Name</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.InteractionSpecType1#getClassName()
	 * @see #getInteractionSpecType1()
	 */
	public EAttribute getInteractionSpecType1_ClassName() {
		return (EAttribute)interactionSpecType1EClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.J2CConnection <em>Connection</em>}'.
	 * @return the meta object for class '<em>Connection</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CConnection
	 */
	public EClass getJ2CConnection() {
		return j2CConnectionEClass;
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.adapter.j2c.J2CModel.J2CConnection#getConnectionFactory <em>Connection Factory</em>}'.
	 * @return the meta object for the containment reference '<em>Connection Factory</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CConnection#getConnectionFactory()
	 * @see #getJ2CConnection()
	 */
	public EReference getJ2CConnection_ConnectionFactory() {
		return (EReference)j2CConnectionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.adapter.j2c.J2CModel.J2CConnection#getManagedConnectionFactory <em>Managed Connection Factory</em>}'.
	 * @return the meta object for the containment reference '<em>Managed Connection Factory</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CConnection#getManagedConnectionFactory()
	 * @see #getJ2CConnection()
	 */
	public EReference getJ2CConnection_ManagedConnectionFactory() {
		return (EReference)j2CConnectionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.adapter.j2c.J2CModel.J2CConnection#getConnectionSpec <em>Connection Spec</em>}'.
	 * @return the meta object for the containment reference '<em>Connection Spec</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CConnection#getConnectionSpec()
	 * @see #getJ2CConnection()
	 */
	public EReference getJ2CConnection_ConnectionSpec() {
		return (EReference)j2CConnectionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.adapter.j2c.J2CModel.J2CConnection#getInteractionSpec <em>Interaction Spec</em>}'.
	 * @return the meta object for the containment reference '<em>Interaction Spec</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CConnection#getInteractionSpec()
	 * @see #getJ2CConnection()
	 */
	public EReference getJ2CConnection_InteractionSpec() {
		return (EReference)j2CConnectionEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.adapter.j2c.J2CModel.J2CConnection#getInteraction <em>Interaction</em>}'.
	 * @return the meta object for the containment reference list '<em>Interaction</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CConnection#getInteraction()
	 * @see #getJ2CConnection()
	 */
	public EReference getJ2CConnection_Interaction() {
		return (EReference)j2CConnectionEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.J2CConnection#getName <em>Name</em>}'.
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CConnection#getName()
	 * @see #getJ2CConnection()
	 */
	public EAttribute getJ2CConnection_Name() {
		return (EAttribute)j2CConnectionEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.J2CConnection#getWsadie5xWSDL <em>Wsadie5x WSDL</em>}'.
	 * @return the meta object for the attribute '<em>Wsadie5x WSDL</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CConnection#getWsadie5xWSDL()
	 * @see #getJ2CConnection()
	 */
	public EAttribute getJ2CConnection_Wsadie5xWSDL() {
		return (EAttribute)j2CConnectionEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.J2CInteraction <em>Interaction</em>}'.
	 * @return the meta object for class '<em>Interaction</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CInteraction
	 */
	public EClass getJ2CInteraction() {
		return j2CInteractionEClass;
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.adapter.j2c.J2CModel.J2CInteraction#getConnectionSpec <em>Connection Spec</em>}'.
	 * @return the meta object for the containment reference '<em>Connection Spec</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CInteraction#getConnectionSpec()
	 * @see #getJ2CInteraction()
	 */
	public EReference getJ2CInteraction_ConnectionSpec() {
		return (EReference)j2CInteractionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.adapter.j2c.J2CModel.J2CInteraction#getInteractionSpec <em>Interaction Spec</em>}'.
	 * @return the meta object for the containment reference '<em>Interaction Spec</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CInteraction#getInteractionSpec()
	 * @see #getJ2CInteraction()
	 */
	public EReference getJ2CInteraction_InteractionSpec() {
		return (EReference)j2CInteractionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.adapter.j2c.J2CModel.J2CInteraction#getArgument <em>Argument</em>}'.
	 * @return the meta object for the containment reference '<em>Argument</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CInteraction#getArgument()
	 * @see #getJ2CInteraction()
	 */
	public EReference getJ2CInteraction_Argument() {
		return (EReference)j2CInteractionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.adapter.j2c.J2CModel.J2CInteraction#getOutput <em>Output</em>}'.
	 * @return the meta object for the containment reference '<em>Output</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CInteraction#getOutput()
	 * @see #getJ2CInteraction()
	 */
	public EReference getJ2CInteraction_Output() {
		return (EReference)j2CInteractionEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.adapter.j2c.J2CModel.J2CInteraction#getCommandBean <em>Command Bean</em>}'.
	 * @return the meta object for the containment reference '<em>Command Bean</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CInteraction#getCommandBean()
	 * @see #getJ2CInteraction()
	 */
	public EReference getJ2CInteraction_CommandBean() {
		return (EReference)j2CInteractionEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.J2CInteraction#getName <em>Name</em>}'.
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CInteraction#getName()
	 * @see #getJ2CInteraction()
	 */
	public EAttribute getJ2CInteraction_Name() {
		return (EAttribute)j2CInteractionEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.J2CModel <em>Model</em>}'.
	 * @return the meta object for class '<em>Model</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CModel
	 */
	public EClass getJ2CModel() {
		return j2CModelEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.adapter.j2c.J2CModel.J2CModel#getConnection <em>Connection</em>}'.
	 * @return the meta object for the containment reference list '<em>Connection</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CModel#getConnection()
	 * @see #getJ2CModel()
	 */
	public EReference getJ2CModel_Connection() {
		return (EReference)j2CModelEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.ManagedConnectionFactoryType <em>Managed Connection Factory Type</em>}'.
	 * @return the meta object for class '<em>Managed Connection Factory Type</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.ManagedConnectionFactoryType
	 */
	public EClass getManagedConnectionFactoryType() {
		return managedConnectionFactoryTypeEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.OutputType <em>Output Type</em>}'.
	 * @return the meta object for class '<em>Output Type</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.OutputType
	 */
	public EClass getOutputType() {
		return outputTypeEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.adapter.j2c.J2CModel.OutputType#getInteractionSpecReturnProperty <em>Interaction Spec Return Property</em>}'.
	 * @return the meta object for the containment reference list '<em>Interaction Spec Return Property</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.OutputType#getInteractionSpecReturnProperty()
	 * @see #getOutputType()
	 */
	public EReference getOutputType_InteractionSpecReturnProperty() {
		return (EReference)outputTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.Property <em>Property</em>}'.
	 * @return the meta object for class '<em>Property</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.Property
	 */
	public EClass getProperty() {
		return propertyEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.Property#getArgumentBinding <em>Argument Binding</em>}'.
	 * @return the meta object for the attribute '<em>Argument Binding</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.Property#getArgumentBinding()
	 * @see #getProperty()
	 */
	public EAttribute getProperty_ArgumentBinding() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.Property#getName <em>Name</em>}'.
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.Property#getName()
	 * @see #getProperty()
	 */
	public EAttribute getProperty_Name() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.Property#getValue <em>Value</em>}'.
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.Property#getValue()
	 * @see #getProperty()
	 */
	public EAttribute getProperty_Value() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.adapter.j2c.J2CModel.PropertyClass <em>Property Class</em>}'.
	 * @return the meta object for class '<em>Property Class</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.PropertyClass
	 */
	public EClass getPropertyClass() {
		return propertyClassEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.adapter.j2c.J2CModel.PropertyClass#getProperty <em>Property</em>}'.
	 * @return the meta object for the containment reference list '<em>Property</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.PropertyClass#getProperty()
	 * @see #getPropertyClass()
	 */
	public EReference getPropertyClass_Property() {
		return (EReference)propertyClassEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.adapter.j2c.J2CModel.PropertyClass#getClassName <em>Class Name</em>}'.
	 * @return the meta object for the attribute '<em>Class Name</em>'.
	 * @see com.ibm.adapter.j2c.J2CModel.PropertyClass#getClassName()
	 * @see #getPropertyClass()
	 */
	public EAttribute getPropertyClass_ClassName() {
		return (EAttribute)propertyClassEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the factory that creates the instances of the model.
	 * @return the factory that creates the instances of the model.
	 */
	public J2CModelFactory getJ2CModelFactory() {
		// The cast holds because the constructor passes J2CModelFactory.eINSTANCE as the factory.
		return (J2CModelFactory)getEFactoryInstance();
	}

	/**
	 * Set on the first run of createPackageContents and never reset.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// Guarded so that a second call cannot replace the cached EClass fields with new objects
		// that the rest of the model does not know about.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		argumentTypeEClass = createEClass(0);
		// The second argument is the feature ID within the class, and the getters read features
		// back by list position, so IDs must run 0, 1, 2 in creation order with no gaps.
		createEAttribute(argumentTypeEClass, 0);
		createEAttribute(argumentTypeEClass, 1);

		commandBeanTypeEClass = createEClass(1);
		createEAttribute(commandBeanTypeEClass, 0);
		createEAttribute(commandBeanTypeEClass, 1);
		createEAttribute(commandBeanTypeEClass, 2);

		connectionFactoryTypeEClass = createEClass(2);
		createEAttribute(connectionFactoryTypeEClass, 0);

		connectionSpecTypeEClass = createEClass(3);

		connectionSpecType1EClass = createEClass(4);

		interactionSpecReturnPropertyTypeEClass = createEClass(5);
		createEAttribute(interactionSpecReturnPropertyTypeEClass, 0);
		createEAttribute(interactionSpecReturnPropertyTypeEClass, 1);

		interactionSpecTypeEClass = createEClass(6);

		interactionSpecType1EClass = createEClass(7);
		createEAttribute(interactionSpecType1EClass, 0);

		// References 0 to 4 are created before attributes 5 and 6 so the list positions line up
		// with the getter indexes for J2CConnection; reordering these calls shifts every feature
		// getter for this class.
		j2CConnectionEClass = createEClass(8);
		createEReference(j2CConnectionEClass, 0);
		createEReference(j2CConnectionEClass, 1);
		createEReference(j2CConnectionEClass, 2);
		createEReference(j2CConnectionEClass, 3);
		createEReference(j2CConnectionEClass, 4);
		createEAttribute(j2CConnectionEClass, 5);
		createEAttribute(j2CConnectionEClass, 6);

		// As with J2CConnection, the five references take positions 0 to 4 and the name attribute
		// position 5, matching the getters for J2CInteraction.
		j2CInteractionEClass = createEClass(9);
		createEReference(j2CInteractionEClass, 0);
		createEReference(j2CInteractionEClass, 1);
		createEReference(j2CInteractionEClass, 2);
		createEReference(j2CInteractionEClass, 3);
		createEReference(j2CInteractionEClass, 4);
		createEAttribute(j2CInteractionEClass, 5);

		j2CModelEClass = createEClass(10);
		createEReference(j2CModelEClass, 0);

		managedConnectionFactoryTypeEClass = createEClass(11);

		outputTypeEClass = createEClass(12);
		createEReference(outputTypeEClass, 0);

		propertyEClass = createEClass(13);
		createEAttribute(propertyEClass, 0);
		createEAttribute(propertyEClass, 1);
		createEAttribute(propertyEClass, 2);

		// The reference is created before the attribute so that getPropertyClass_Property reads
		// position 0 and getPropertyClass_ClassName position 1.
		propertyClassEClass = createEClass(14);
		createEReference(propertyClassEClass, 0);
		createEAttribute(propertyClassEClass, 1);
	}

	/**
	 * Set on the first run of initializePackageContents and never reset.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Guarded like createPackageContents; running twice would add duplicate supertypes and
		// annotations to the same meta objects.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("J2CModel"); //$NON-NLS-1$
		// The prefix is the one written for this namespace when instances are serialized to XML.
		setNsPrefix("j2c.model"); //$NON-NLS-1$
		setNsURI("http://www.ibm.com/adapter/j2c/model/v6.0.0/"); //$NON-NLS-1$

		// Obtain other dependent packages
		XMLTypePackageImpl theXMLTypePackage = (XMLTypePackageImpl)Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2003/XMLType"); //$NON-NLS-1$

		// Add supertypes to classes
		connectionSpecTypeEClass.getESuperTypes().add(this.getPropertyClass());
		connectionSpecType1EClass.getESuperTypes().add(this.getPropertyClass());
		interactionSpecTypeEClass.getESuperTypes().add(this.getPropertyClass());
		managedConnectionFactoryTypeEClass.getESuperTypes().add(this.getPropertyClass());

		// Initialize classes and features
		initEClass(argumentTypeEClass, ArgumentType.class, "ArgumentType", false, false, true); //$NON-NLS-1$
		// Every attribute here is an optional single XML string: lower bound 0, upper bound 1, no
		// default value.
		initEAttribute(getArgumentType_Input(), theXMLTypePackage.getString(), "input", null, 0, 1, false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(getArgumentType_Output(), theXMLTypePackage.getString(), "output", null, 0, 1, false, false, true, false, false, false, false, true); //$NON-NLS-1$

		initEClass(commandBeanTypeEClass, CommandBeanType.class, "CommandBeanType", false, false, true); //$NON-NLS-1$
		initEAttribute(getCommandBeanType_ClassName(), theXMLTypePackage.getString(), "className", null, 0, 1, false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(getCommandBeanType_InputName(), theXMLTypePackage.getString(), "inputName", null, 0, 1, false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(getCommandBeanType_OutputName(), theXMLTypePackage.getString(), "outputName", null, 0, 1, false, false, true, false, false, false, false, true); //$NON-NLS-1$

		initEClass(connectionFactoryTypeEClass, ConnectionFactoryType.class, "ConnectionFactoryType", false, false, true); //$NON-NLS-1$
		initEAttribute(getConnectionFactoryType_JndiName(), theXMLTypePackage.getString(), "jndiName", null, 0, 1, false, false, true, false, false, false, false, true); //$NON-NLS-1$

		initEClass(connectionSpecTypeEClass, ConnectionSpecType.class, "ConnectionSpecType", false, false, true); //$NON-NLS-1$

		initEClass(connectionSpecType1EClass, ConnectionSpecType1.class, "ConnectionSpecType1", false, false, true); //$NON-NLS-1$

		initEClass(interactionSpecReturnPropertyTypeEClass, InteractionSpecReturnPropertyType.class, "InteractionSpecReturnPropertyType", false, false, true); //$NON-NLS-1$
		initEAttribute(getInteractionSpecReturnPropertyType_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(getInteractionSpecReturnPropertyType_OutputBinding(), theXMLTypePackage.getString(), "outputBinding", null, 0, 1, false, false, true, false, false, false, false, true); //$NON-NLS-1$

		initEClass(interactionSpecTypeEClass, InteractionSpecType.class, "InteractionSpecType", false, false, true); //$NON-NLS-1$

		initEClass(interactionSpecType1EClass, InteractionSpecType1.class, "InteractionSpecType1", false, false, true); //$NON-NLS-1$
		initEAttribute(getInteractionSpecType1_ClassName(), theXMLTypePackage.getString(), "className", null, 0, 1, false, false, true, false, false, false, false, true); //$NON-NLS-1$

		initEClass(j2CConnectionEClass, J2CConnection.class, "J2CConnection", false, false, true); //$NON-NLS-1$
		// Lower bound 1 and upper bound 1 make this a required single containment; the four spec
		// and factory children of a connection are all mandatory.
		initEReference(getJ2CConnection_ConnectionFactory(), this.getConnectionFactoryType(), null, "connectionFactory", null, 1, 1, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getJ2CConnection_ManagedConnectionFactory(), this.getManagedConnectionFactoryType(), null, "managedConnectionFactory", null, 1, 1, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getJ2CConnection_ConnectionSpec(), this.getConnectionSpecType1(), null, "connectionSpec", null, 1, 1, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getJ2CConnection_InteractionSpec(), this.getInteractionSpecType1(), null, "interactionSpec", null, 1, 1, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		// Upper bound -1 is the unbounded marker, so a connection holds zero or more interactions.
		initEReference(getJ2CConnection_Interaction(), this.getJ2CInteraction(), null, "interaction", null, 0, -1, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getJ2CConnection_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(getJ2CConnection_Wsadie5xWSDL(), theXMLTypePackage.getString(), "wsadie5xWSDL", null, 0, 1, false, false, true, false, false, false, false, true); //$NON-NLS-1$

		initEClass(j2CInteractionEClass, J2CInteraction.class, "J2CInteraction", false, false, true); //$NON-NLS-1$
		// Each of the five children of an interaction is a required single containment, while its
		// name attribute stays optional.
		initEReference(getJ2CInteraction_ConnectionSpec(), this.getConnectionSpecType(), null, "connectionSpec", null, 1, 1, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getJ2CInteraction_InteractionSpec(), this.getInteractionSpecType(), null, "interactionSpec", null, 1, 1, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getJ2CInteraction_Argument(), this.getArgumentType(), null, "argument", null, 1, 1, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getJ2CInteraction_Output(), this.getOutputType(), null, "output", null, 1, 1, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getJ2CInteraction_CommandBean(), this.getCommandBeanType(), null, "commandBean", null, 1, 1, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getJ2CInteraction_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, false, false, true, false, false, false, false, true); //$NON-NLS-1$

		initEClass(j2CModelEClass, J2CModel.class, "J2CModel", false, false, true); //$NON-NLS-1$
		// Unbounded containment: a model may hold any number of connections, including none.
		initEReference(getJ2CModel_Connection(), this.getJ2CConnection(), null, "connection", null, 0, -1, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(managedConnectionFactoryTypeEClass, ManagedConnectionFactoryType.class, "ManagedConnectionFactoryType", false, false, true); //$NON-NLS-1$

		initEClass(outputTypeEClass, OutputType.class, "OutputType", false, false, true); //$NON-NLS-1$
		// Unbounded: an output may list zero or more return properties.
		initEReference(getOutputType_InteractionSpecReturnProperty(), this.getInteractionSpecReturnPropertyType(), null, "interactionSpecReturnProperty", null, 0, -1, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(propertyEClass, Property.class, "Property", false, false, true); //$NON-NLS-1$
		initEAttribute(getProperty_ArgumentBinding(), theXMLTypePackage.getString(), "argumentBinding", null, 0, 1, false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(getProperty_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(getProperty_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, false, false, true, false, false, false, false, true); //$NON-NLS-1$

		initEClass(propertyClassEClass, PropertyClass.class, "PropertyClass", false, false, true); //$NON-NLS-1$
		// Unbounded: a property class may hold zero or more properties, and the four subclasses
		// inherit this list.
		initEReference(getPropertyClass_Property(), this.getProperty(), null, "property", null, 0, -1, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getPropertyClass_ClassName(), theXMLTypePackage.getString(), "className", null, 0, 1, false, false, true, false, false, false, false, true); //$NON-NLS-1$

		// Create resource
		createResource("http://www.ibm.com/adapter/j2c/model/v6.0.0/"); //$NON-NLS-1$

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// Every annotation below uses this source key, which the extended metadata support reads
		// to map classes and features to XML names.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData"; //$NON-NLS-1$		
		// Kind "empty" marks a type with attributes only and no child elements.
		addAnnotation
		  (argumentTypeEClass, 
		   source, 
		   new String[] {
			 "name", "argument_._type", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "empty" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getArgumentType_Input(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "input" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getArgumentType_Output(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "output" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (commandBeanTypeEClass, 
		   source, 
		   new String[] {
			 "name", "commandBean_._type", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "empty" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getCommandBeanType_ClassName(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "className" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getCommandBeanType_InputName(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "inputName" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getCommandBeanType_OutputName(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "outputName" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (connectionFactoryTypeEClass, 
		   source, 
		   new String[] {
			 "name", "connectionFactory_._type", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "empty" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getConnectionFactoryType_JndiName(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "jndiName" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// Kind "elementOnly" marks a type whose content is child elements only; the connection
		// spec type gets its elements from the inherited property list.
		addAnnotation
		  (connectionSpecTypeEClass, 
		   source, 
		   new String[] {
			 "name", "connectionSpec_._type", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// The "_1_" form keeps this XML type name distinct from the one used for the interaction's
		// connection spec, since both come from elements named connectionSpec.
		addAnnotation
		  (connectionSpecType1EClass, 
		   source, 
		   new String[] {
			 "name", "connectionSpec_._1_._type", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// The XML name contains a hyphen, which is not allowed in a Java identifier, so the Java
		// name and the XML name differ here.
		addAnnotation
		  (interactionSpecReturnPropertyTypeEClass, 
		   source, 
		   new String[] {
			 "name", "interactionSpec-returnProperty_._type", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "empty" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getInteractionSpecReturnPropertyType_Name(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "name" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getInteractionSpecReturnPropertyType_OutputBinding(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "outputBinding" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (interactionSpecTypeEClass, 
		   source, 
		   new String[] {
			 "name", "interactionSpec_._type", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// Unlike the interaction's spec type, this one is empty and carries only a className
		// attribute.
		addAnnotation
		  (interactionSpecType1EClass, 
		   source, 
		   new String[] {
			 "name", "interactionSpec_._1_._type", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "empty" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getInteractionSpecType1_ClassName(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "className" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (j2CConnectionEClass, 
		   source, 
		   new String[] {
			 "name", "J2CConnection", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// Kind "element" serializes the reference as a child element with this name.
		addAnnotation
		  (getJ2CConnection_ConnectionFactory(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "connectionFactory" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getJ2CConnection_ManagedConnectionFactory(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "managedConnectionFactory" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getJ2CConnection_ConnectionSpec(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "connectionSpec" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getJ2CConnection_InteractionSpec(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "interactionSpec" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getJ2CConnection_Interaction(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "interaction" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// Kind "attribute" serializes the value as an XML attribute with this name.
		addAnnotation
		  (getJ2CConnection_Name(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "name" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getJ2CConnection_Wsadie5xWSDL(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "wsadie5xWSDL" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (j2CInteractionEClass, 
		   source, 
		   new String[] {
			 "name", "J2CInteraction", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getJ2CInteraction_ConnectionSpec(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "connectionSpec" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getJ2CInteraction_InteractionSpec(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "interactionSpec" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getJ2CInteraction_Argument(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "argument" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getJ2CInteraction_Output(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "output" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getJ2CInteraction_CommandBean(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "commandBean" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getJ2CInteraction_Name(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "name" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (j2CModelEClass, 
		   source, 
		   new String[] {
			 "name", "J2CModel", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getJ2CModel_Connection(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "connection" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (managedConnectionFactoryTypeEClass, 
		   source, 
		   new String[] {
			 "name", "managedConnectionFactory_._type", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (outputTypeEClass, 
		   source, 
		   new String[] {
			 "name", "output_._type", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		// The element name keeps its hyphen in XML while the Java feature name drops it.
		addAnnotation
		  (getOutputType_InteractionSpecReturnProperty(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "interactionSpec-returnProperty" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (propertyEClass, 
		   source, 
		   new String[] {
			 "name", "Property", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "empty" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getProperty_ArgumentBinding(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "argumentBinding" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getProperty_Name(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "name" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getProperty_Value(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "value" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (propertyClassEClass, 
		   source, 
		   new String[] {
			 "name", "PropertyClass", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPropertyClass_Property(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "property" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getPropertyClass_ClassName(), 
		   source, 
		   new String[] {
			 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "className" //$NON-NLS-1$ //$NON-NLS-2$
		   });
	}

} //J2CModelPackageImpl
