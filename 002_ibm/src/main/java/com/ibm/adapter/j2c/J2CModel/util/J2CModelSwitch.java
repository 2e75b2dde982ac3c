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

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance hierarchy. It
 * supports the call {@link #doSwitch(EObject) doSwitch(object)} to invoke the <code>caseXXX</code> method
 * for each class of the model, starting with the actual class of the object and proceeding up the
 * inheritance hierarchy until a non-null result is returned, which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.ibm.adapter.j2c.J2CModel.J2CModelPackage
 * @generated
 */
public class J2CModelSwitch
{
	/**
	 * The cached model package
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected static J2CModelPackage modelPackage;
	
	/**
	 * Creates an instance of the switch
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public J2CModelSwitch()
	{
		if (modelPackage == null)
		{
			modelPackage = J2CModelPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result;
	 * it yields that result.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	public Object doSwitch(EObject theEObject)
	{
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result;
	 * it yields that result.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject)
	{
		if (theEClass.eContainer() == modelPackage)
		{
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else
		{
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result;
	 * it yields that result.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected Object doSwitch(int classifierID, EObject theEObject)
	{
		switch (classifierID)
		{
			case 0:
			{
				ArgumentType argumentType = (ArgumentType)theEObject;
				Object result = caseArgumentType(argumentType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 1:
			{
				CommandBeanType commandBeanType = (CommandBeanType)theEObject;
				Object result = caseCommandBeanType(commandBeanType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 2:
			{
				ConnectionFactoryType connectionFactoryType = (ConnectionFactoryType)theEObject;
				Object result = caseConnectionFactoryType(connectionFactoryType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 3:
			{
				ConnectionSpecType connectionSpecType = (ConnectionSpecType)theEObject;
				Object result = caseConnectionSpecType(connectionSpecType);
				if (result == null)
					result = casePropertyClass(connectionSpecType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 4:
			{
				ConnectionSpecType1 connectionSpecType1 = (ConnectionSpecType1)theEObject;
				Object result = caseConnectionSpecType1(connectionSpecType1);
				if (result == null)
					result = casePropertyClass(connectionSpecType1);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 5:
			{
				InteractionSpecReturnPropertyType interactionSpecReturnPropertyType = (InteractionSpecReturnPropertyType)theEObject;
				Object result = caseInteractionSpecReturnPropertyType(interactionSpecReturnPropertyType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 6:
			{
				InteractionSpecType interactionSpecType = (InteractionSpecType)theEObject;
				Object result = caseInteractionSpecType(interactionSpecType);
				if (result == null)
					result = casePropertyClass(interactionSpecType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 7:
			{
				InteractionSpecType1 interactionSpecType1 = (InteractionSpecType1)theEObject;
				Object result = caseInteractionSpecType1(interactionSpecType1);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 8:
			{
				J2CConnection j2CConnection = (J2CConnection)theEObject;
				Object result = caseJ2CConnection(j2CConnection);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 9:
			{
				J2CInteraction j2CInteraction = (J2CInteraction)theEObject;
				Object result = caseJ2CInteraction(j2CInteraction);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 10:
			{
				J2CModel j2CModel = (J2CModel)theEObject;
				Object result = caseJ2CModel(j2CModel);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 11:
			{
				ManagedConnectionFactoryType managedConnectionFactoryType = (ManagedConnectionFactoryType)theEObject;
				Object result = caseManagedConnectionFactoryType(managedConnectionFactoryType);
				if (result == null)
					result = casePropertyClass(managedConnectionFactoryType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 12:
			{
				OutputType outputType = (OutputType)theEObject;
				Object result = caseOutputType(outputType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 13:
			{
				Property property = (Property)theEObject;
				Object result = caseProperty(property);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 14:
			{
				PropertyClass propertyClass = (PropertyClass)theEObject;
				Object result = casePropertyClass(propertyClass);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			default:
				return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Argument Type</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will
	 * terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Argument Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseArgumentType(ArgumentType object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Command Bean Type</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will
	 * terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Command Bean Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCommandBeanType(CommandBeanType object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Connection Factory Type</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will
	 * terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Connection Factory Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseConnectionFactoryType(ConnectionFactoryType object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Connection Spec Type</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will
	 * terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Connection Spec Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseConnectionSpecType(ConnectionSpecType object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Connection Spec Type1</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will
	 * terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Connection Spec Type1</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseConnectionSpecType1(ConnectionSpecType1 object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Interaction Spec Return Property Type</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will
	 * terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Interaction Spec Return Property Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseInteractionSpecReturnPropertyType(InteractionSpecReturnPropertyType object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Interaction Spec Type</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will
	 * terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Interaction Spec Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseInteractionSpecType(InteractionSpecType object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Interaction Spec Type1</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will
	 * terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Interaction Spec Type1</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseInteractionSpecType1(InteractionSpecType1 object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Connection</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will
	 * terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Connection</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseJ2CConnection(J2CConnection object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Interaction</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will
	 * terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Interaction</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseJ2CInteraction(J2CInteraction object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Model</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will
	 * terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Model</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseJ2CModel(J2CModel object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Managed Connection Factory Type</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will
	 * terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Managed Connection Factory Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseManagedConnectionFactoryType(ManagedConnectionFactoryType object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Output Type</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will
	 * terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Output Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseOutputType(OutputType object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Property</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will
	 * terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Property</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseProperty(Property object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Property Class</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will
	 * terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Property Class</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object casePropertyClass(PropertyClass object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will
	 * terminate the switch, but this is the last case anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object defaultCase(EObject object)
	{
		return null;
	}

}
