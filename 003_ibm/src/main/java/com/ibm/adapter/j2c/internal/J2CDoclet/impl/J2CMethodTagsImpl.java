package com.ibm.adapter.j2c.internal.J2CDoclet.impl;

import com.ibm.adapter.j2c.internal.J2CDoclet.CommandType;
import com.ibm.adapter.j2c.internal.J2CDoclet.ConnectionSpecPropertyType1;
import com.ibm.adapter.j2c.internal.J2CDoclet.ConnectionSpecType1;
import com.ibm.adapter.j2c.internal.J2CDoclet.InteractionSpecPropertyType;
import com.ibm.adapter.j2c.internal.J2CDoclet.InteractionSpecReturnPropertyType;
import com.ibm.adapter.j2c.internal.J2CDoclet.InteractionSpecType1;
import com.ibm.adapter.j2c.internal.J2CDoclet.J2CDocletPackage;
import com.ibm.adapter.j2c.internal.J2CDoclet.J2CDocletVisitor;
import com.ibm.adapter.j2c.internal.J2CDoclet.J2CMethodTags;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Method Tags</b></em>'.
 * The following features are implemented: <ul> <li>
 * {@link com.ibm.adapter.j2c.internal.J2CDoclet.impl.J2CMethodTagsImpl#getCommand
 * <em>Command</em>}</li> <li>
 * {@link com.ibm.adapter.j2c.internal.J2CDoclet.impl.J2CMethodTagsImpl#getConnectionSpec
 * <em>Connection Spec</em>}</li> <li>
 * {@link com.ibm.adapter.j2c.internal.J2CDoclet.impl.J2CMethodTagsImpl#getConnectionSpecProperty
 * <em>Connection Spec Property</em>}</li> <li>
 * {@link com.ibm.adapter.j2c.internal.J2CDoclet.impl.J2CMethodTagsImpl#getInteractionSpec
 * <em>Interaction Spec</em>}</li> <li>
 * {@link com.ibm.adapter.j2c.internal.J2CDoclet.impl.J2CMethodTagsImpl#getInteractionSpecProperty
 * <em>Interaction Spec Property</em>}</li> <li>
 * {@link com.ibm.adapter.j2c.internal.J2CDoclet.impl.J2CMethodTagsImpl#getInteractionSpecReturnProperty
 * <em>Interaction Spec Return Property</em>}</li> </ul>
 */
public class J2CMethodTagsImpl extends J2CDocletObjectImpl implements
		J2CMethodTags {
	/**
	 * The cached value of the '{@link #getCommand() <em>Command</em>}' reference. 
	 */
	protected CommandType command = null;

	/**
	 * The cached value of the '{@link #getConnectionSpec() <em>Connection Spec</em>}' reference. 
	 */
	protected ConnectionSpecType1 connectionSpec = null;

	/**
	 * The cached value of the '{@link #getConnectionSpecProperty() <em>Connection Spec Property</em>}' containment reference list
	 */
	protected EList connectionSpecProperty = null;

	/**
	 * The cached value of the '{@link #getInteractionSpec() <em>Interaction Spec</em>}' reference. 
	 */
	protected InteractionSpecType1 interactionSpec = null;

	/**
	 * The cached value of the '{@link #getInteractionSpecProperty() <em>Interaction Spec Property</em>}' containment reference list
	 */
	protected EList interactionSpecProperty = null;

	/**
	 * The cached value of the '{@link #getInteractionSpecReturnProperty() <em>Interaction Spec Return Property</em>}' containment reference list
	 */
	protected EList interactionSpecReturnProperty = null;

	/**
	 * Creates an instance of the model object.
	 */
	protected J2CMethodTagsImpl() {
		super();
	}

	/**
	 * Retrieves the model object's representative static EClass object.
	 */
	@Override
	protected EClass eStaticClass() {
		return J2CDocletPackage.eINSTANCE.getJ2CMethodTags();
	}

	/**
	 * Returns the value of the '<em><b>Command</b></em>' reference.
	 * 
	 * @return the value of the '<em>Command</em>' reference.
	 */
	@Override
	public CommandType getCommand() {
		return command;
	}

	/**
	 * Stores the new command and appends the change notification to the
	 * given chain, without inverse bookkeeping.
	 */
	public NotificationChain basicSetCommand(CommandType newCommand,
			NotificationChain msgs) {
		CommandType oldCommand = command;
		command = newCommand;
		// The notification is built only when someone listens; with no listeners msgs comes back
		// as it came in, maybe null.
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 0,
					oldCommand, newCommand);
			// A null chain is started with this notification; otherwise it is added so the caller
			// dispatches all changes together.
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the command, detaching the old one and attaching the new one.
	 */
	@Override
	public void setCommand(CommandType newCommand) {
		// Setting the same object again skips the inverse calls but still sends a SET notice with
		// equal old and new values, so listeners hear of every call.
		if (newCommand != command) {
			NotificationChain msgs = null;
			// Old value is detached before the new one is attached, and all notices collect in one
			// chain that is sent once at the end, so listeners never see a half-updated pair.
			if (command != null)
				msgs = ((InternalEObject) command).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE - 0,
						null, msgs);
			if (newCommand != null)
				msgs = ((InternalEObject) newCommand).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE - 0,
						null, msgs);
			// The field changes only after both ends are updated; its notification is added last
			// to the same chain.
			msgs = basicSetCommand(newCommand, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					0, newCommand,
					newCommand));
	}

	/**
	 * Returns the value of the '<em><b>Connection Spec</b></em>' reference.
	 * 
	 * @return the value of the '<em>Connection Spec</em>' reference.
	 */
	@Override
	public ConnectionSpecType1 getConnectionSpec() {
		return connectionSpec;
	}

	/**
	 * Stores the new connection spec and appends the change notification to
	 * the given chain, without inverse bookkeeping.
	 */
	public NotificationChain basicSetConnectionSpec(
			ConnectionSpecType1 newConnectionSpec, NotificationChain msgs) {
		ConnectionSpecType1 oldConnectionSpec = connectionSpec;
		connectionSpec = newConnectionSpec;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					1,
					oldConnectionSpec, newConnectionSpec);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the connection spec, detaching the old one and attaching the new
	 * one.
	 */
	@Override
	public void setConnectionSpec(ConnectionSpecType1 newConnectionSpec) {
		if (newConnectionSpec != connectionSpec) {
			NotificationChain msgs = null;
			if (connectionSpec != null)
				msgs = ((InternalEObject) connectionSpec).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE - 1,
						null, msgs);
			if (newConnectionSpec != null)
				msgs = ((InternalEObject) newConnectionSpec).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE - 1,
						null, msgs);
			msgs = basicSetConnectionSpec(newConnectionSpec, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					1,
					newConnectionSpec, newConnectionSpec));
	}

	/**
	 * Returns the value of the '<em><b>Connection Spec Property</b></em>'
	 * containment reference list.
	 * 
	 * @return the value of the '<em>Connection Spec Property</em>'
	 *         containment reference list.
	 */
	@Override
	public EList getConnectionSpecProperty() {
		// The list is made on first read, so a getter call alone creates it; eIsSet reads the
		// field to avoid that and treats null and empty alike.
		if (connectionSpecProperty == null) {
			// A containment list: adding an element makes this object its container and takes it
			// out of any earlier container.
			connectionSpecProperty = new EObjectContainmentEList(
					ConnectionSpecPropertyType1.class, this,
					2);
		}
		return connectionSpecProperty;
	}

	/**
	 * Returns the value of the '<em><b>Interaction Spec</b></em>' reference.
	 * 
	 * @return the value of the '<em>Interaction Spec</em>' reference.
	 */
	@Override
	public InteractionSpecType1 getInteractionSpec() {
		return interactionSpec;
	}

	/**
	 * Stores the new interaction spec and appends the change notification to
	 * the given chain, without inverse bookkeeping.
	 */
	public NotificationChain basicSetInteractionSpec(
			InteractionSpecType1 newInteractionSpec, NotificationChain msgs) {
		InteractionSpecType1 oldInteractionSpec = interactionSpec;
		interactionSpec = newInteractionSpec;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					3,
					oldInteractionSpec, newInteractionSpec);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the interaction spec, detaching the old one and attaching the new
	 * one.
	 */
	@Override
	public void setInteractionSpec(InteractionSpecType1 newInteractionSpec) {
		if (newInteractionSpec != interactionSpec) {
			NotificationChain msgs = null;
			if (interactionSpec != null)
				msgs = ((InternalEObject) interactionSpec).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE - 3,
						null, msgs);
			if (newInteractionSpec != null)
				msgs = ((InternalEObject) newInteractionSpec).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE - 3,
						null, msgs);
			msgs = basicSetInteractionSpec(newInteractionSpec, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					3,
					newInteractionSpec, newInteractionSpec));
	}

	/**
	 * Returns the value of the '<em><b>Interaction Spec Property</b></em>'
	 * containment reference list.
	 * 
	 * @return the value of the '<em>Interaction Spec Property</em>'
	 *         containment reference list.
	 */
	@Override
	public EList getInteractionSpecProperty() {
		if (interactionSpecProperty == null) {
			interactionSpecProperty = new EObjectContainmentEList(
					InteractionSpecPropertyType.class,
					this,
					4);
		}
		return interactionSpecProperty;
	}

	/**
	 * Returns the value of the '<em><b>Interaction Spec Return Property</b></em>'
	 * containment reference list.
	 * 
	 * @return the value of the '<em>Interaction Spec Return Property</em>'
	 *         containment reference list.
	 */
	@Override
	public EList getInteractionSpecReturnProperty() {
		if (interactionSpecReturnProperty == null) {
			interactionSpecReturnProperty = new EObjectContainmentEList(
					InteractionSpecReturnPropertyType.class,
					this,
					5);
		}
		return interactionSpecReturnProperty;
	}

	/**
	 * Delegates 'set' methods to the primitive 'basicSet' implementations;
	 * otherwise delegates to super.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		// A negative featureID means the object is being removed from its container, not from one
		// of its own features, so it falls through to clearing the container link.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				// The other end already dropped its side, so only the local field is cleared;
				// calling setCommand here would start a second inverse remove on that object.
				return basicSetCommand(null, msgs);
			case 1:
				return basicSetConnectionSpec(null, msgs);
			case 2:
				// basicRemove takes the object out of the list without telling it again, because
				// the inverse call comes from that object.
				return ((InternalEList) getConnectionSpecProperty())
						.basicRemove(otherEnd, msgs);
			case 3:
				return basicSetInteractionSpec(null, msgs);
			case 4:
				return ((InternalEList) getInteractionSpecProperty())
						.basicRemove(otherEnd, msgs);
			case 5:
				return ((InternalEList) getInteractionSpecReturnProperty())
						.basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		// Clears this object's container link and adds the notification to the chain.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Delegates 'get' methods to the primitive 'get' implementations;
	 * otherwise delegates to super.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Cases 0 to 5 are this class's own feature ids; unknown features go to the dynamic
		// handlers.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getCommand();
		case 1:
			return getConnectionSpec();
		case 2:
			return getConnectionSpecProperty();
		case 3:
			return getInteractionSpec();
		case 4:
			return getInteractionSpecProperty();
		case 5:
			return getInteractionSpecReturnProperty();
		default:
			return eDynamicGet(eFeature, resolve);
		}
	}

	/**
	 * Delegates 'set' methods to the primitive 'set' implementations;
	 * otherwise delegates to super.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setCommand((CommandType) newValue);
			return;
		case 1:
			setConnectionSpec((ConnectionSpecType1) newValue);
			return;
		case 2:
		{
			// eSet on a list replaces all its contents, so old elements are dropped from
			// containment before the new collection is added; the new value must be a Collection
			// or the cast throws.
			getConnectionSpecProperty().clear();
			getConnectionSpecProperty().addAll((Collection) newValue);
			return;
		}
		case 3:
			setInteractionSpec((InteractionSpecType1) newValue);
			return;
		case 4:
		{
			getInteractionSpecProperty().clear();
			getInteractionSpecProperty().addAll((Collection) newValue);
			return;
		}
		case 5:
		{
			getInteractionSpecReturnProperty().clear();
			getInteractionSpecReturnProperty().addAll((Collection) newValue);
			return;
		}
		default:
			eDynamicSet(eFeature, newValue);
			return;
		}
	}

	/**
	 * Delegates 'unset' methods to the primitive 'unset' implementations;
	 * otherwise delegates to super.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			// Unset on a single reference goes through the setter with null, so the inverse
			// removal and notification still happen.
			setCommand((CommandType) null);
			return;
		case 1:
			setConnectionSpec((ConnectionSpecType1) null);
			return;
		case 2:
			getConnectionSpecProperty().clear();
			return;
		case 3:
			setInteractionSpec((InteractionSpecType1) null);
			return;
		case 4:
			getInteractionSpecProperty().clear();
			return;
		case 5:
			getInteractionSpecReturnProperty().clear();
			return;
		default:
			eDynamicUnset(eFeature);
			return;
		}
	}

	/**
	 * Delegates 'isSet' methods to the primitive 'isSet' implementations;
	 * otherwise delegates to super.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			// A reference counts as set only when not null; a list only when it exists and holds
			// at least one element.
			return command != null;
		case 1:
			return connectionSpec != null;
		case 2:
			return connectionSpecProperty != null
					&& !connectionSpecProperty.isEmpty();
		case 3:
			return interactionSpec != null;
		case 4:
			return interactionSpecProperty != null
					&& !interactionSpecProperty.isEmpty();
		case 5:
			return interactionSpecReturnProperty != null
					&& !interactionSpecReturnProperty.isEmpty();
		default:
			return eDynamicIsSet(eFeature);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void accept(J2CDocletVisitor visitor) {
		// Visits in a fixed order: command, connection spec and its properties, then interaction
		// spec, its properties and its return properties. Null single references are skipped.
		if (this.getCommand() != null) {
			visitor.visit(this.getCommand());
		}
		if (this.getConnectionSpec() != null) {
			visitor.visit(this.getConnectionSpec());
		}
		// The getters create the lists on demand and never return null here, so an empty list just
		// visits nothing; the check is only a guard.
		if (this.getConnectionSpecProperty() != null) {
			for (Iterator i = this.getConnectionSpecProperty().iterator(); i
					.hasNext();) {
				// Elements are cast to the list's declared type, which the containment list
				// enforces on add.
				ConnectionSpecPropertyType1 element = (ConnectionSpecPropertyType1) i
						.next();
				visitor.visit(element);
			}
		}
		if (this.getInteractionSpec() != null) {
			visitor.visit(this.getInteractionSpec());
		}
		if (this.getInteractionSpecProperty() != null) {
			for (Iterator i = this.getInteractionSpecProperty().iterator(); i
					.hasNext();) {
				InteractionSpecPropertyType element = (InteractionSpecPropertyType) i
						.next();
				visitor.visit(element);
			}
		}
		if (this.getInteractionSpecReturnProperty() != null) {
			for (Iterator i = this.getInteractionSpecReturnProperty()
					.iterator(); i.hasNext();) {
				InteractionSpecReturnPropertyType element = (InteractionSpecReturnPropertyType) i
						.next();
				visitor.visit(element);
			}
		}
	}
}
