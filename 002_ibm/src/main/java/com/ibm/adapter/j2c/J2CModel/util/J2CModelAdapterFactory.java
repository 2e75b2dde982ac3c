package com.ibm.adapter.j2c.J2CModel.util;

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
import com.ibm.adapter.j2c.J2CModel.J2CModelPackage;
import com.ibm.adapter.j2c.J2CModel.ManagedConnectionFactoryType;
import com.ibm.adapter.j2c.J2CModel.OutputType;
import com.ibm.adapter.j2c.J2CModel.Property;
import com.ibm.adapter.j2c.J2CModel.PropertyClass;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides an
 * adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * @see com.ibm.adapter.j2c.J2CModel.J2CModelPackage
 * @generated
 */
public class J2CModelAdapterFactory extends AdapterFactoryImpl
{
	/**
	 * The cached model package
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected static J2CModelPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public J2CModelAdapterFactory()
	{
		if (modelPackage == null)
		{
			modelPackage = J2CModelPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object
	 */
	public boolean isFactoryForType(Object object)
	{
		if (object == modelPackage)
		{
			return true;
		}
		if (object instanceof EObject)
		{
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch the delegates to the <code>createXXX</code> methods
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected J2CModelSwitch modelSwitch =
		new J2CModelSwitch()
		{
			public Object caseArgumentType(ArgumentType object)
			{
				return createArgumentTypeAdapter();
			}
			public Object caseCommandBeanType(CommandBeanType object)
			{
				return createCommandBeanTypeAdapter();
			}
			public Object caseConnectionFactoryType(ConnectionFactoryType object)
			{
				return createConnectionFactoryTypeAdapter();
			}
			public Object caseConnectionSpecType(ConnectionSpecType object)
			{
				return createConnectionSpecTypeAdapter();
			}
			public Object caseConnectionSpecType1(ConnectionSpecType1 object)
			{
				return createConnectionSpecType1Adapter();
			}
			public Object caseInteractionSpecReturnPropertyType(InteractionSpecReturnPropertyType object)
			{
				return createInteractionSpecReturnPropertyTypeAdapter();
			}
			public Object caseInteractionSpecType(InteractionSpecType object)
			{
				return createInteractionSpecTypeAdapter();
			}
			public Object caseInteractionSpecType1(InteractionSpecType1 object)
			{
				return createInteractionSpecType1Adapter();
			}
			public Object caseJ2CConnection(J2CConnection object)
			{
				return createJ2CConnectionAdapter();
			}
			public Object caseJ2CInteraction(J2CInteraction object)
			{
				return createJ2CInteractionAdapter();
			}
			public Object caseJ2CModel(J2CModel object)
			{
				return createJ2CModelAdapter();
			}
			public Object caseManagedConnectionFactoryType(ManagedConnectionFactoryType object)
			{
				return createManagedConnectionFactoryTypeAdapter();
			}
			public Object caseOutputType(OutputType object)
			{
				return createOutputTypeAdapter();
			}
			public Object caseProperty(Property object)
			{
				return createPropertyAdapter();
			}
			public Object casePropertyClass(PropertyClass object)
			{
				return createPropertyClassAdapter();
			}
			public Object defaultCase(EObject object)
			{
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target)
	{
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CModel.ArgumentType <em>Argument Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CModel.ArgumentType
	 * @generated
	 */
	public Adapter createArgumentTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CModel.CommandBeanType <em>Command Bean Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CModel.CommandBeanType
	 * @generated
	 */
	public Adapter createCommandBeanTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CModel.ConnectionFactoryType <em>Connection Factory Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CModel.ConnectionFactoryType
	 * @generated
	 */
	public Adapter createConnectionFactoryTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CModel.ConnectionSpecType <em>Connection Spec Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CModel.ConnectionSpecType
	 * @generated
	 */
	public Adapter createConnectionSpecTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CModel.ConnectionSpecType1 <em>Connection Spec Type1</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CModel.ConnectionSpecType1
	 * @generated
	 */
	public Adapter createConnectionSpecType1Adapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType <em>Interaction Spec Return Property Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CModel.InteractionSpecReturnPropertyType
	 * @generated
	 */
	public Adapter createInteractionSpecReturnPropertyTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CModel.InteractionSpecType <em>Interaction Spec Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CModel.InteractionSpecType
	 * @generated
	 */
	public Adapter createInteractionSpecTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CModel.InteractionSpecType1 <em>Interaction Spec Type1</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CModel.InteractionSpecType1
	 * @generated
	 */
	public Adapter createInteractionSpecType1Adapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CModel.J2CConnection <em>Connection</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CConnection
	 * @generated
	 */
	public Adapter createJ2CConnectionAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CModel.J2CInteraction <em>Interaction</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CInteraction
	 * @generated
	 */
	public Adapter createJ2CInteractionAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CModel.J2CModel <em>Model</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CModel.J2CModel
	 * @generated
	 */
	public Adapter createJ2CModelAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CModel.ManagedConnectionFactoryType <em>Managed Connection Factory Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CModel.ManagedConnectionFactoryType
	 * @generated
	 */
	public Adapter createManagedConnectionFactoryTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CModel.OutputType <em>Output Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CModel.OutputType
	 * @generated
	 */
	public Adapter createOutputTypeAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CModel.Property <em>Property</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CModel.Property
	 * @generated
	 */
	public Adapter createPropertyAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CModel.PropertyClass <em>Property Class</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CModel.PropertyClass
	 * @generated
	 */
	public Adapter createPropertyClassAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter()
	{
		return null;
	}

}
