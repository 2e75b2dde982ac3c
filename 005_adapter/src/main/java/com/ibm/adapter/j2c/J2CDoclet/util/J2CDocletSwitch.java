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

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * The implementation is based on a switch over the classifier ID
 * to dispatch the
 * call to the case method for the current class or some super class.
 * @see J2CDocletPackage
 */
public class J2CDocletSwitch {
	/**
	 * Shared by all instances and filled lazily by the first constructor; doSwitch compares
	 * against it by identity to tell model classes from foreign ones.
	 */
	protected static J2CDocletPackage modelPackage;

	/**
	 * Create an instance of the switch.
	 */
	public J2CDocletSwitch() {
		// The null check keeps later instances from reassigning the field, though each assignment
		// would store the same package instance anyway.
		if (modelPackage == null) {
			modelPackage = J2CDocletPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null value; it yields that value.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object doSwitch(EObject theEObject) {
		// A null object throws NullPointerException here, before any case method is called.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each super class of the model until one returns a non null value; it yields that value.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// Only classes owned by this package have classifier IDs that match the cases below; the
		// identity check means a class from any other package, even one with equal IDs, is never
		// dispatched by number.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// A class from another package is walked up through its first supertype only, so a
			// model class reached through a second or later supertype is never found and the
			// object falls to defaultCase.
			List eSuperTypes = theEClass.getESuperTypes();
			// An empty supertype list ends the walk here, so an object with no link to this model
			// yields whatever defaultCase returns, null in this implementation.
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null value; it yields that value.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// The case numbers must stay in step with the classifier IDs of J2CDocletPackage; if the
		// model's class order changes, each case would cast the object to the wrong type and throw
		// ClassCastException.
		switch (classifierID) {
			// Each case calls the most specific caseXXX first and then its supertypes, nearest
			// first, stopping at the first non-null result; defaultCase is reached only when every
			// model case returns null.
			case 0: {
				BoundedProperty boundedProperty = (BoundedProperty)theEObject;
				Object result = caseBoundedProperty(boundedProperty);
				// A bounded property is first offered as a Property and only then as a
				// J2CDocletObject, so an override of caseProperty takes precedence over
				// caseJ2CDocletObject here.
				if (result == null) result = caseProperty(boundedProperty);
				if (result == null) result = caseJ2CDocletObject(boundedProperty);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				ClassType classType = (ClassType)theEObject;
				Object result = caseClassType(classType);
				if (result == null) result = caseJ2CDocletObject(classType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				CommandType commandType = (CommandType)theEObject;
				Object result = caseCommandType(commandType);
				if (result == null) result = caseJ2CDocletObject(commandType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				ConnectionFactoryType connectionFactoryType = (ConnectionFactoryType)theEObject;
				Object result = caseConnectionFactoryType(connectionFactoryType);
				if (result == null) result = caseJ2CDocletObject(connectionFactoryType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				ConnectionSpecPropertyType connectionSpecPropertyType = (ConnectionSpecPropertyType)theEObject;
				Object result = caseConnectionSpecPropertyType(connectionSpecPropertyType);
				if (result == null) result = caseProperty(connectionSpecPropertyType);
				if (result == null) result = caseJ2CDocletObject(connectionSpecPropertyType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				ConnectionSpecPropertyType1 connectionSpecPropertyType1 = (ConnectionSpecPropertyType1)theEObject;
				Object result = caseConnectionSpecPropertyType1(connectionSpecPropertyType1);
				// This type is tried as a bounded property before a plain property; for example,
				// if caseBoundedProperty returns a value, caseProperty is never called for it.
				if (result == null) result = caseBoundedProperty(connectionSpecPropertyType1);
				if (result == null) result = caseProperty(connectionSpecPropertyType1);
				if (result == null) result = caseJ2CDocletObject(connectionSpecPropertyType1);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				ConnectionSpecType connectionSpecType = (ConnectionSpecType)theEObject;
				Object result = caseConnectionSpecType(connectionSpecType);
				// Class-type derivatives go through caseClassType before the root case, so a
				// single caseClassType override covers all of them.
				if (result == null) result = caseClassType(connectionSpecType);
				if (result == null) result = caseJ2CDocletObject(connectionSpecType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				ConnectionSpecType1 connectionSpecType1 = (ConnectionSpecType1)theEObject;
				Object result = caseConnectionSpecType1(connectionSpecType1);
				if (result == null) result = caseClassType(connectionSpecType1);
				if (result == null) result = caseJ2CDocletObject(connectionSpecType1);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				DataBindingType dataBindingType = (DataBindingType)theEObject;
				Object result = caseDataBindingType(dataBindingType);
				if (result == null) result = caseJ2CDocletObject(dataBindingType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				InteractionSpecPropertyType interactionSpecPropertyType = (InteractionSpecPropertyType)theEObject;
				Object result = caseInteractionSpecPropertyType(interactionSpecPropertyType);
				// Same order as for type 5: the interaction spec property goes through
				// caseBoundedProperty, then caseProperty, then caseJ2CDocletObject.
				if (result == null) result = caseBoundedProperty(interactionSpecPropertyType);
				if (result == null) result = caseProperty(interactionSpecPropertyType);
				if (result == null) result = caseJ2CDocletObject(interactionSpecPropertyType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				InteractionSpecReturnPropertyType interactionSpecReturnPropertyType = (InteractionSpecReturnPropertyType)theEObject;
				// Unlike the other property types, this one never goes through caseProperty or
				// caseBoundedProperty; an override of those is not reached for it.
				Object result = caseInteractionSpecReturnPropertyType(interactionSpecReturnPropertyType);
				if (result == null) result = caseJ2CDocletObject(interactionSpecReturnPropertyType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 11: {
				InteractionSpecType interactionSpecType = (InteractionSpecType)theEObject;
				Object result = caseInteractionSpecType(interactionSpecType);
				if (result == null) result = caseClassType(interactionSpecType);
				if (result == null) result = caseJ2CDocletObject(interactionSpecType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 12: {
				InteractionSpecType1 interactionSpecType1 = (InteractionSpecType1)theEObject;
				Object result = caseInteractionSpecType1(interactionSpecType1);
				if (result == null) result = caseClassType(interactionSpecType1);
				if (result == null) result = caseJ2CDocletObject(interactionSpecType1);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 13: {
				// The root model class has no model supertypes, so only its own case and
				// defaultCase are tried.
				J2CDocletObject j2CDocletObject = (J2CDocletObject)theEObject;
				Object result = caseJ2CDocletObject(j2CDocletObject);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 14: {
				J2CFieldTags j2CFieldTags = (J2CFieldTags)theEObject;
				// Field tags fall straight through to defaultCase; caseJ2CDocletObject is never
				// called for this type, unlike the method and type tags below.
				Object result = caseJ2CFieldTags(j2CFieldTags);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 15: {
				J2CMethodTags j2CMethodTags = (J2CMethodTags)theEObject;
				Object result = caseJ2CMethodTags(j2CMethodTags);
				if (result == null) result = caseJ2CDocletObject(j2CMethodTags);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 16: {
				J2CTypeTags j2CTypeTags = (J2CTypeTags)theEObject;
				Object result = caseJ2CTypeTags(j2CTypeTags);
				if (result == null) result = caseJ2CDocletObject(j2CTypeTags);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 17: {
				ManagedConnectionFactoryPropertyType managedConnectionFactoryPropertyType = (ManagedConnectionFactoryPropertyType)theEObject;
				Object result = caseManagedConnectionFactoryPropertyType(managedConnectionFactoryPropertyType);
				if (result == null) result = caseProperty(managedConnectionFactoryPropertyType);
				if (result == null) result = caseJ2CDocletObject(managedConnectionFactoryPropertyType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 18: {
				ManagedConnectionFactoryType managedConnectionFactoryType = (ManagedConnectionFactoryType)theEObject;
				Object result = caseManagedConnectionFactoryType(managedConnectionFactoryType);
				if (result == null) result = caseClassType(managedConnectionFactoryType);
				if (result == null) result = caseJ2CDocletObject(managedConnectionFactoryType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 19: {
				// A plain Property reaches caseJ2CDocletObject after caseProperty; subclasses such
				// as BoundedProperty also route here before the root case.
				Property property = (Property)theEObject;
				Object result = caseProperty(property);
				if (result == null) result = caseJ2CDocletObject(property);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 20: {
				Wsadie5xStyleType wsadie5xStyleType = (Wsadie5xStyleType)theEObject;
				Object result = caseWsadie5xStyleType(wsadie5xStyleType);
				if (result == null) result = caseJ2CDocletObject(wsadie5xStyleType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Unknown IDs, including any added to the package without a matching case, get only
			// defaultCase, never the shared caseJ2CDocletObject.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Bounded Property</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Bounded Property</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseBoundedProperty(BoundedProperty object) {
		// Returning null from any case means "not handled" and lets the chain continue; a subclass
		// must return non-null to stop it, so null cannot itself be a handled result.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Class Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Class Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseClassType(ClassType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Command Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Command Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseCommandType(CommandType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Connection Factory Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Connection Factory Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseConnectionFactoryType(ConnectionFactoryType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Connection Spec Property Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Connection Spec Property Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseConnectionSpecPropertyType(ConnectionSpecPropertyType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Connection Spec Property Type1</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Connection Spec Property Type1</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseConnectionSpecPropertyType1(ConnectionSpecPropertyType1 object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Connection Spec Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Connection Spec Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseConnectionSpecType(ConnectionSpecType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Connection Spec Type1</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Connection Spec Type1</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseConnectionSpecType1(ConnectionSpecType1 object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Data Binding Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Data Binding Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseDataBindingType(DataBindingType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Interaction Spec Property Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Interaction Spec Property Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseInteractionSpecPropertyType(InteractionSpecPropertyType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Interaction Spec Return Property Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Interaction Spec Return Property Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseInteractionSpecReturnPropertyType(InteractionSpecReturnPropertyType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Interaction Spec Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Interaction Spec Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseInteractionSpecType(InteractionSpecType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Interaction Spec Type1</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Interaction Spec Type1</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseInteractionSpecType1(InteractionSpecType1 object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Object</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Object</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseJ2CDocletObject(J2CDocletObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Field Tags</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Field Tags</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseJ2CFieldTags(J2CFieldTags object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Method Tags</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Method Tags</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseJ2CMethodTags(J2CMethodTags object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Type Tags</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Type Tags</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseJ2CTypeTags(J2CTypeTags object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Managed Connection Factory Property Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Managed Connection Factory Property Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseManagedConnectionFactoryPropertyType(ManagedConnectionFactoryPropertyType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Managed Connection Factory Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Managed Connection Factory Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseManagedConnectionFactoryType(ManagedConnectionFactoryType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Property</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Property</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseProperty(Property object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Wsadie5x Style Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Wsadie5x Style Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWsadie5xStyleType(Wsadie5xStyleType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object defaultCase(EObject object) {
		// This is the last step of every chain, so its return value is what doSwitch yields when
		// no case handles the object; null here means doSwitch returns null.
		return null;
	}

} //J2CDocletSwitch
