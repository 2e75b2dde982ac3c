/*
 * Holds one J2C interaction as an EMF model object with five single-valued object references
 * (connection spec, interaction spec, argument, output, command bean) and a name string. Each
 * reference has a public setter and a basicSet helper. The setter first detaches the old target
 * and attaches the new one through their inverse calls. It then has the helper store the field,
 * and finally dispatches every queued change notification at once. The reflective eGet, eSet,
 * eUnset and eIsSet methods map feature IDs 0 to 5 onto those accessors. eInverseRemove lets a
 * detached target clear its slot here without calling back.
 */
package com.ibm.adapter.j2c.J2CModel.impl;

import com.ibm.adapter.j2c.J2CModel.ArgumentType;
import com.ibm.adapter.j2c.J2CModel.CommandBeanType;
import com.ibm.adapter.j2c.J2CModel.ConnectionSpecType;
import com.ibm.adapter.j2c.J2CModel.InteractionSpecType;
import com.ibm.adapter.j2c.J2CModel.J2CInteraction;
import com.ibm.adapter.j2c.J2CModel.J2CModelPackage;
import com.ibm.adapter.j2c.J2CModel.OutputType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class J2CInteractionImpl extends EObjectImpl implements J2CInteraction {
	/**
	 * The five reference fields start null and change only through setX, basicSetX or
	 * eInverseRemove. eIsSet reports a reference as set exactly when its field is non-null.
	 */
	protected ConnectionSpecType connectionSpec = null;

	protected InteractionSpecType interactionSpec = null;

	protected ArgumentType argument = null;

	protected OutputType output = null;

	protected CommandBeanType commandBean = null;

	/**
	 * The name default is null, so eUnset restores name to null and eIsSet for name reduces to
	 * name != null.
	 */
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * Protected, so callers outside the package obtain instances through
	 * J2CModelFactoryImpl.createJ2CInteraction.
	 */
	protected J2CInteractionImpl() {
		super();
	}

	/**
	 * The returned metaclass is what eDerivedStructuralFeatureID resolves against when mapping a
	 * feature to the IDs 0 to 5 used in the switches below.
	 */
	protected EClass eStaticClass() {
		return J2CModelPackage.eINSTANCE.getJ2CInteraction();
	}

	public ConnectionSpecType getConnectionSpec() {
		return connectionSpec;
	}

	/**
	 * Stores the new value without informing either target object. When listeners need
	 * notification, it builds a SET notification for feature 0 carrying old and new values. That
	 * notification either starts the chain (msgs null) or is appended to it. The chain is returned
	 * so the caller dispatches it, which lets setConnectionSpec send the inverse-update and this
	 * notification together.
	 */
	public NotificationChain basicSetConnectionSpec(ConnectionSpecType newConnectionSpec, NotificationChain msgs) {
		ConnectionSpecType oldConnectionSpec = connectionSpec;
		connectionSpec = newConnectionSpec;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldConnectionSpec,
					newConnectionSpec);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * When the value is the same object, nothing is detached or attached, but listeners still get
	 * a SET notification whose old and new values are equal.
	 */
	public void setConnectionSpec(ConnectionSpecType newConnectionSpec) {
		if (newConnectionSpec != connectionSpec) {
			NotificationChain msgs = null;
			// Targets are told with ID -1, which is -1 minus feature ID 0. The same rule gives -2
			// to -5 for features 1 to 4 in the setters below.
			if (connectionSpec != null)
				msgs = ((InternalEObject) connectionSpec).eInverseRemove(this, -1, null, msgs);
			if (newConnectionSpec != null)
				msgs = ((InternalEObject) newConnectionSpec).eInverseAdd(this, -1, null, msgs);
			// The field is assigned only after both inverse calls, so it still holds the old
			// target while that target is detached.
			msgs = basicSetConnectionSpec(newConnectionSpec, msgs);
			// msgs stays null when no inverse call and no listener produced a notification, so
			// dispatch is skipped.
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newConnectionSpec, newConnectionSpec));
	}

	public InteractionSpecType getInteractionSpec() {
		return interactionSpec;
	}

	/**
	 * Same as basicSetConnectionSpec, using feature ID 1.
	 */
	public NotificationChain basicSetInteractionSpec(InteractionSpecType newInteractionSpec, NotificationChain msgs) {
		InteractionSpecType oldInteractionSpec = interactionSpec;
		interactionSpec = newInteractionSpec;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldInteractionSpec,
					newInteractionSpec);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same flow as setConnectionSpec for feature 1, with targets told ID -2.
	 */
	public void setInteractionSpec(InteractionSpecType newInteractionSpec) {
		if (newInteractionSpec != interactionSpec) {
			NotificationChain msgs = null;
			if (interactionSpec != null)
				msgs = ((InternalEObject) interactionSpec).eInverseRemove(this, -2, null, msgs);
			if (newInteractionSpec != null)
				msgs = ((InternalEObject) newInteractionSpec).eInverseAdd(this, -2, null, msgs);
			msgs = basicSetInteractionSpec(newInteractionSpec, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newInteractionSpec, newInteractionSpec));
	}

	public ArgumentType getArgument() {
		return argument;
	}

	public NotificationChain basicSetArgument(ArgumentType newArgument, NotificationChain msgs) {
		ArgumentType oldArgument = argument;
		argument = newArgument;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldArgument,
					newArgument);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same flow as setConnectionSpec for feature 2, with targets told ID -3.
	 */
	public void setArgument(ArgumentType newArgument) {
		if (newArgument != argument) {
			NotificationChain msgs = null;
			if (argument != null)
				msgs = ((InternalEObject) argument).eInverseRemove(this, -3, null, msgs);
			if (newArgument != null)
				msgs = ((InternalEObject) newArgument).eInverseAdd(this, -3, null, msgs);
			msgs = basicSetArgument(newArgument, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newArgument, newArgument));
	}

	public OutputType getOutput() {
		return output;
	}

	public NotificationChain basicSetOutput(OutputType newOutput, NotificationChain msgs) {
		OutputType oldOutput = output;
		output = newOutput;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldOutput,
					newOutput);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same flow as setConnectionSpec for feature 3, with targets told ID -4.
	 */
	public void setOutput(OutputType newOutput) {
		if (newOutput != output) {
			NotificationChain msgs = null;
			if (output != null)
				msgs = ((InternalEObject) output).eInverseRemove(this, -4, null, msgs);
			if (newOutput != null)
				msgs = ((InternalEObject) newOutput).eInverseAdd(this, -4, null, msgs);
			msgs = basicSetOutput(newOutput, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newOutput, newOutput));
	}

	public CommandBeanType getCommandBean() {
		return commandBean;
	}

	public NotificationChain basicSetCommandBean(CommandBeanType newCommandBean, NotificationChain msgs) {
		CommandBeanType oldCommandBean = commandBean;
		commandBean = newCommandBean;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldCommandBean,
					newCommandBean);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same flow as setConnectionSpec for feature 4, with targets told ID -5.
	 */
	public void setCommandBean(CommandBeanType newCommandBean) {
		if (newCommandBean != commandBean) {
			NotificationChain msgs = null;
			if (commandBean != null)
				msgs = ((InternalEObject) commandBean).eInverseRemove(this, -5, null, msgs);
			if (newCommandBean != null)
				msgs = ((InternalEObject) newCommandBean).eInverseAdd(this, -5, null, msgs);
			msgs = basicSetCommandBean(newCommandBean, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newCommandBean, newCommandBean));
	}

	public String getName() {
		return name;
	}

	/**
	 * Unlike the reference setters, there is no identity check. Every call notifies with feature
	 * ID 5 when listeners need it, even if the old and new names are the same.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldName, name));
	}

	/**
	 * Called when a target detaches from this interaction. For a non-negative ID it clears the
	 * matching field through basicSetX, with no further inverse call, and returns the chain for
	 * the caller to dispatch.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				return basicSetConnectionSpec(null, msgs);
			case 1:
				return basicSetInteractionSpec(null, msgs);
			case 2:
				return basicSetArgument(null, msgs);
			case 3:
				return basicSetOutput(null, msgs);
			case 4:
				return basicSetCommandBean(null, msgs);
			default:
				// Only features 0 to 4 are references here. The name (5) or an unknown ID falls
				// through to the dynamic handler.
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means this interaction itself is being removed from its holder, so its
		// container link is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * The resolve flag matters only for features outside 0 to 5, which go to eDynamicGet.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getConnectionSpec();
		case 1:
			return getInteractionSpec();
		case 2:
			return getArgument();
		case 3:
			return getOutput();
		case 4:
			return getCommandBean();
		case 5:
			return getName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * newValue is cast to the feature's type, so a value of the wrong class throws
	 * ClassCastException. References go through the full setters, so inverse updates and
	 * notifications happen.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setConnectionSpec((ConnectionSpecType) newValue);
			return;
		case 1:
			setInteractionSpec((InteractionSpecType) newValue);
			return;
		case 2:
			setArgument((ArgumentType) newValue);
			return;
		case 3:
			setOutput((OutputType) newValue);
			return;
		case 4:
			setCommandBean((CommandBeanType) newValue);
			return;
		case 5:
			setName((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting a reference passes null through its setter, which detaches the previous target.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setConnectionSpec((ConnectionSpecType) null);
			return;
		case 1:
			setInteractionSpec((InteractionSpecType) null);
			return;
		case 2:
			setArgument((ArgumentType) null);
			return;
		case 3:
			setOutput((OutputType) null);
			return;
		case 4:
			setCommandBean((CommandBeanType) null);
			return;
		case 5:
			setName(NAME_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return connectionSpec != null;
		case 1:
			return interactionSpec != null;
		case 2:
			return argument != null;
		case 3:
			return output != null;
		case 4:
			return commandBean != null;
		case 5:
			// With a null default, this returns true for any non-null name, including an empty
			// string.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the base form. Otherwise the name is appended, e.g. name getCustomer
	 * gives the base text followed by " (name: getCustomer)". A null name appends "null".
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

}
