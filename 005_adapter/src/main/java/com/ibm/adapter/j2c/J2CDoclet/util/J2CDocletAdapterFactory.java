package com.ibm.adapter.j2c.J2CDoclet.util;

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
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletObject;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage;
import com.ibm.adapter.j2c.J2CDoclet.J2CFieldTags;
import com.ibm.adapter.j2c.J2CDoclet.J2CMethodTags;
import com.ibm.adapter.j2c.J2CDoclet.J2CTypeTags;
import com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryType;
import com.ibm.adapter.j2c.J2CDoclet.Property;
import com.ibm.adapter.j2c.J2CDoclet.Wsadie5xStyleType;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage
 * @generated
 */
public class J2CDocletAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static J2CDocletPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public J2CDocletAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = J2CDocletPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject)object).eClass().getEPackage() == modelPackage) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * The switch the delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected J2CDocletSwitch modelSwitch =
		new J2CDocletSwitch() {
			public Object caseBoundedProperty(BoundedProperty object) {
				return createBoundedPropertyAdapter();
			}
			public Object caseClassType(ClassType object) {
				return createClassTypeAdapter();
			}
			public Object caseCommandType(CommandType object) {
				return createCommandTypeAdapter();
			}
			public Object caseConnectionFactoryType(ConnectionFactoryType object) {
				return createConnectionFactoryTypeAdapter();
			}
			public Object caseConnectionSpecPropertyType(ConnectionSpecPropertyType object) {
				return createConnectionSpecPropertyTypeAdapter();
			}
			public Object caseConnectionSpecPropertyType1(ConnectionSpecPropertyType1 object) {
				return createConnectionSpecPropertyType1Adapter();
			}
			public Object caseConnectionSpecType(ConnectionSpecType object) {
				return createConnectionSpecTypeAdapter();
			}
			public Object caseConnectionSpecType1(ConnectionSpecType1 object) {
				return createConnectionSpecType1Adapter();
			}
			public Object caseDataBindingType(DataBindingType object) {
				return createDataBindingTypeAdapter();
			}
			public Object caseInteractionSpecPropertyType(InteractionSpecPropertyType object) {
				return createInteractionSpecPropertyTypeAdapter();
			}
			public Object caseInteractionSpecReturnPropertyType(InteractionSpecReturnPropertyType object) {
				return createInteractionSpecReturnPropertyTypeAdapter();
			}
			public Object caseInteractionSpecType(InteractionSpecType object) {
				return createInteractionSpecTypeAdapter();
			}
			public Object caseInteractionSpecType1(InteractionSpecType1 object) {
				return createInteractionSpecType1Adapter();
			}
			public Object caseJ2CDocletObject(J2CDocletObject object) {
				return createJ2CDocletObjectAdapter();
			}
			public Object caseJ2CFieldTags(J2CFieldTags object) {
				return createJ2CFieldTagsAdapter();
			}
			public Object caseJ2CMethodTags(J2CMethodTags object) {
				return createJ2CMethodTagsAdapter();
			}
			public Object caseJ2CTypeTags(J2CTypeTags object) {
				return createJ2CTypeTagsAdapter();
			}
			public Object caseManagedConnectionFactoryPropertyType(ManagedConnectionFactoryPropertyType object) {
				return createManagedConnectionFactoryPropertyTypeAdapter();
			}
			public Object caseManagedConnectionFactoryType(ManagedConnectionFactoryType object) {
				return createManagedConnectionFactoryTypeAdapter();
			}
			public Object caseProperty(Property object) {
				return createPropertyAdapter();
			}
			public Object caseWsadie5xStyleType(Wsadie5xStyleType object) {
				return createWsadie5xStyleTypeAdapter();
			}
			public Object defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CDoclet.BoundedProperty <em>Bounded Property</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CDoclet.BoundedProperty
	 * @generated
	 */
	public Adapter createBoundedPropertyAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CDoclet.ClassType <em>Class Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CDoclet.ClassType
	 * @generated
	 */
	public Adapter createClassTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CDoclet.CommandType <em>Command Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CDoclet.CommandType
	 * @generated
	 */
	public Adapter createCommandTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CDoclet.ConnectionFactoryType <em>Connection Factory Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CDoclet.ConnectionFactoryType
	 * @generated
	 */
	public Adapter createConnectionFactoryTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecPropertyType <em>Connection Spec Property Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecPropertyType
	 * @generated
	 */
	public Adapter createConnectionSpecPropertyTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecPropertyType1 <em>Connection Spec Property Type1</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecPropertyType1
	 * @generated
	 */
	public Adapter createConnectionSpecPropertyType1Adapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType <em>Connection Spec Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType
	 * @generated
	 */
	public Adapter createConnectionSpecTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType1 <em>Connection Spec Type1</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType1
	 * @generated
	 */
	public Adapter createConnectionSpecType1Adapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CDoclet.DataBindingType <em>Data Binding Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CDoclet.DataBindingType
	 * @generated
	 */
	public Adapter createDataBindingTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CDoclet.InteractionSpecPropertyType <em>Interaction Spec Property Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CDoclet.InteractionSpecPropertyType
	 * @generated
	 */
	public Adapter createInteractionSpecPropertyTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CDoclet.InteractionSpecReturnPropertyType <em>Interaction Spec Return Property Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CDoclet.InteractionSpecReturnPropertyType
	 * @generated
	 */
	public Adapter createInteractionSpecReturnPropertyTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CDoclet.InteractionSpecType <em>Interaction Spec Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CDoclet.InteractionSpecType
	 * @generated
	 */
	public Adapter createInteractionSpecTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CDoclet.InteractionSpecType1 <em>Interaction Spec Type1</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CDoclet.InteractionSpecType1
	 * @generated
	 */
	public Adapter createInteractionSpecType1Adapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CDoclet.J2CDocletObject <em>Object</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CDoclet.J2CDocletObject
	 * @generated
	 */
	public Adapter createJ2CDocletObjectAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CDoclet.J2CFieldTags <em>Field Tags</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CDoclet.J2CFieldTags
	 * @generated
	 */
	public Adapter createJ2CFieldTagsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CDoclet.J2CMethodTags <em>Method Tags</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CDoclet.J2CMethodTags
	 * @generated
	 */
	public Adapter createJ2CMethodTagsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CDoclet.J2CTypeTags <em>Type Tags</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CDoclet.J2CTypeTags
	 * @generated
	 */
	public Adapter createJ2CTypeTagsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryPropertyType <em>Managed Connection Factory Property Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryPropertyType
	 * @generated
	 */
	public Adapter createManagedConnectionFactoryPropertyTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryType <em>Managed Connection Factory Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryType
	 * @generated
	 */
	public Adapter createManagedConnectionFactoryTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CDoclet.Property <em>Property</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CDoclet.Property
	 * @generated
	 */
	public Adapter createPropertyAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.adapter.j2c.J2CDoclet.Wsadie5xStyleType <em>Wsadie5x Style Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.adapter.j2c.J2CDoclet.Wsadie5xStyleType
	 * @generated
	 */
	public Adapter createWsadie5xStyleTypeAdapter() {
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
	public Adapter createEObjectAdapter() {
		return null;
	}

}
