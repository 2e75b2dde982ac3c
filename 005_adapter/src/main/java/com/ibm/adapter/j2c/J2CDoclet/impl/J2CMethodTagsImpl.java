package com.ibm.adapter.j2c.J2CDoclet.impl;

import com.ibm.adapter.j2c.J2CDoclet.CommandType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecPropertyType1;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType1;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecReturnPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecType1;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletVisitor;
import com.ibm.adapter.j2c.J2CDoclet.J2CMethodTags;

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
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>J2C Method Tags</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.adapter.j2c.J2CDoclet.impl.J2CMethodTagsImpl#getCommand <em>Command</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.J2CDoclet.impl.J2CMethodTagsImpl#getConnectionSpec <em>Connection Spec</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.J2CDoclet.impl.J2CMethodTagsImpl#getConnectionSpecProperty <em>Connection Spec Property</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.J2CDoclet.impl.J2CMethodTagsImpl#getInteractionSpec <em>Interaction Spec</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.J2CDoclet.impl.J2CMethodTagsImpl#getInteractionSpecProperty <em>Interaction Spec Property</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.J2CDoclet.impl.J2CMethodTagsImpl#getInteractionSpecReturnProperty <em>Interaction Spec Return Property</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class J2CMethodTagsImpl extends J2CDocletObjectImpl implements J2CMethodTags {
	/**
	 * The cached value of the '{@link #getCommand() <em>Command</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCommand()
	 * @generated
	 * @ordered
	 */
	protected CommandType command = null;

	/**
	 * The cached value of the '{@link #getConnectionSpec() <em>Connection Spec</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionSpec()
	 * @generated
	 * @ordered
	 */
	protected ConnectionSpecType1 connectionSpec = null;

	/**
	 * The cached value of the '{@link #getConnectionSpecProperty() <em>Connection Spec Property</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionSpecProperty()
	 * @generated
	 * @ordered
	 */
	protected EList connectionSpecProperty = null;

	/**
	 * The cached value of the '{@link #getInteractionSpec() <em>Interaction Spec</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInteractionSpec()
	 * @generated
	 * @ordered
	 */
	protected InteractionSpecType1 interactionSpec = null;

	/**
	 * The cached value of the '{@link #getInteractionSpecProperty() <em>Interaction Spec Property</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInteractionSpecProperty()
	 * @generated
	 * @ordered
	 */
	protected EList interactionSpecProperty = null;

	/**
	 * The cached value of the '{@link #getInteractionSpecReturnProperty() <em>Interaction Spec Return Property</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInteractionSpecReturnProperty()
	 * @generated
	 * @ordered
	 */
	protected EList interactionSpecReturnProperty = null;

	static Class connectionSpecPropertyClass;
	static Class interactionSpecPropertyClass;
	static Class interactionSpecReturnPropertyClass;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected J2CMethodTagsImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return J2CDocletPackage.eINSTANCE.getJ2CMethodTags();
	}

	/**
	 * Returns the value of the '<em><b>Command</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Command</em>' containment reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Command</em>' containment reference.
	 * @see #setCommand(CommandType)
	 * @generated
	 */
	public CommandType getCommand() {
		return command;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetCommand(CommandType newCommand, NotificationChain msgs) {
		CommandType oldCommand = command;
		command = newCommand;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldCommand, newCommand);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCommand(CommandType newCommand) {
		if (newCommand != command) {
			NotificationChain msgs = null;
			if (command != null)
				msgs = ((InternalEObject)command).eInverseRemove(this, -1, null, msgs);
			if (newCommand != null)
				msgs = ((InternalEObject)newCommand).eInverseAdd(this, -1, null, msgs);
			msgs = basicSetCommand(newCommand, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newCommand, newCommand));
	}

	/**
	 * Returns the value of the '<em><b>Connection Spec</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Connection Spec</em>' containment reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Connection Spec</em>' containment reference.
	 * @see #setConnectionSpec(ConnectionSpecType1)
	 * @generated
	 */
	public ConnectionSpecType1 getConnectionSpec() {
		return connectionSpec;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetConnectionSpec(ConnectionSpecType1 newConnectionSpec, NotificationChain msgs) {
		ConnectionSpecType1 oldConnectionSpec = connectionSpec;
		connectionSpec = newConnectionSpec;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldConnectionSpec, newConnectionSpec);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setConnectionSpec(ConnectionSpecType1 newConnectionSpec) {
		if (newConnectionSpec != connectionSpec) {
			NotificationChain msgs = null;
			if (connectionSpec != null)
				msgs = ((InternalEObject)connectionSpec).eInverseRemove(this, -2, null, msgs);
			if (newConnectionSpec != null)
				msgs = ((InternalEObject)newConnectionSpec).eInverseAdd(this, -2, null, msgs);
			msgs = basicSetConnectionSpec(newConnectionSpec, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newConnectionSpec, newConnectionSpec));
	}

	/**
	 * Returns the value of the '<em><b>Connection Spec Property</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecPropertyType1}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Connection Spec Property</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Connection Spec Property</em>' containment reference list.
	 * @generated
	 */
	public EList getConnectionSpecProperty() {
		if (connectionSpecProperty == null) {
			Class clazz = connectionSpecPropertyClass;
			if (clazz == null) {
				try {
					clazz = Class.forName("com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecPropertyType1");
				}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				connectionSpecPropertyClass = clazz;
			}

			connectionSpecProperty = new EObjectContainmentEList(clazz, this, 2);
		}
		return connectionSpecProperty;
	}

	/**
	 * Returns the value of the '<em><b>Interaction Spec</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Interaction Spec</em>' containment reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Interaction Spec</em>' containment reference.
	 * @see #setInteractionSpec(InteractionSpecType1)
	 * @generated
	 */
	public InteractionSpecType1 getInteractionSpec() {
		return interactionSpec;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetInteractionSpec(InteractionSpecType1 newInteractionSpec, NotificationChain msgs) {
		InteractionSpecType1 oldInteractionSpec = interactionSpec;
		interactionSpec = newInteractionSpec;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldInteractionSpec, newInteractionSpec);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setInteractionSpec(InteractionSpecType1 newInteractionSpec) {
		if (newInteractionSpec != interactionSpec) {
			NotificationChain msgs = null;
			if (interactionSpec != null)
				msgs = ((InternalEObject)interactionSpec).eInverseRemove(this, -4, null, msgs);
			if (newInteractionSpec != null)
				msgs = ((InternalEObject)newInteractionSpec).eInverseAdd(this, -4, null, msgs);
			msgs = basicSetInteractionSpec(newInteractionSpec, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newInteractionSpec, newInteractionSpec));
	}

	/**
	 * Returns the value of the '<em><b>Interaction Spec Property</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.adapter.j2c.J2CDoclet.InteractionSpecPropertyType}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Interaction Spec Property</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Interaction Spec Property</em>' containment reference list.
	 * @generated
	 */
	public EList getInteractionSpecProperty() {
		if (interactionSpecProperty == null) {
			Class clazz = interactionSpecPropertyClass;
			if (clazz == null) {
				try {
					clazz = Class.forName("com.ibm.adapter.j2c.J2CDoclet.InteractionSpecPropertyType");
				}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				interactionSpecPropertyClass = clazz;
			}

			interactionSpecProperty = new EObjectContainmentEList(clazz, this, 4);
		}
		return interactionSpecProperty;
	}

	/**
	 * Returns the value of the '<em><b>Interaction Spec Return Property</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.adapter.j2c.J2CDoclet.InteractionSpecReturnPropertyType}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Interaction Spec Return Property</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Interaction Spec Return Property</em>' containment reference list.
	 * @generated
	 */
	public EList getInteractionSpecReturnProperty() {
		if (interactionSpecReturnProperty == null) {
			Class clazz = interactionSpecReturnPropertyClass;
			if (clazz == null) {
				try {
					clazz = Class.forName("com.ibm.adapter.j2c.J2CDoclet.InteractionSpecReturnPropertyType");
				}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				interactionSpecReturnPropertyClass = clazz;
			}

			interactionSpecReturnProperty = new EObjectContainmentEList(clazz, this, 5);
		}
		return interactionSpecReturnProperty;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return basicSetCommand(null, msgs);
				case 1:
					return basicSetConnectionSpec(null, msgs);
				case 2:
					return ((InternalEList)getConnectionSpecProperty()).basicRemove(otherEnd, msgs);
				case 3:
					return basicSetInteractionSpec(null, msgs);
				case 4:
					return ((InternalEList)getInteractionSpecProperty()).basicRemove(otherEnd, msgs);
				case 5:
					return ((InternalEList)getInteractionSpecReturnProperty()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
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
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setCommand((CommandType)newValue);
				return;
			case 1:
				setConnectionSpec((ConnectionSpecType1)newValue);
				return;
			case 2:
				getConnectionSpecProperty().clear();
				getConnectionSpecProperty().addAll((Collection)newValue);
				return;
			case 3:
				setInteractionSpec((InteractionSpecType1)newValue);
				return;
			case 4:
				getInteractionSpecProperty().clear();
				getInteractionSpecProperty().addAll((Collection)newValue);
				return;
			case 5:
				getInteractionSpecReturnProperty().clear();
				getInteractionSpecReturnProperty().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setCommand((CommandType)null);
				return;
			case 1:
				setConnectionSpec((ConnectionSpecType1)null);
				return;
			case 2:
				getConnectionSpecProperty().clear();
				return;
			case 3:
				setInteractionSpec((InteractionSpecType1)null);
				return;
			case 4:
				getInteractionSpecProperty().clear();
				return;
			case 5:
				getInteractionSpecReturnProperty().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return command != null;
			case 1:
				return connectionSpec != null;
			case 2:
				return connectionSpecProperty != null && !connectionSpecProperty.isEmpty();
			case 3:
				return interactionSpec != null;
			case 4:
				return interactionSpecProperty != null && !interactionSpecProperty.isEmpty();
			case 5:
				return interactionSpecReturnProperty != null && !interactionSpecReturnProperty.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Implementation of accept() for the Visitor/Element abstraction.
	 * 
	 * {@inheritDoc}
	 */
	public void accept(J2CDocletVisitor visitor) {
		if (this.getCommand() != null) {
			visitor.visit(this.getCommand());
		}
		if (this.getConnectionSpec() != null) {
			visitor.visit(this.getConnectionSpec());
		}
		if (this.getConnectionSpecProperty() != null) {
			Iterator iter = this.getConnectionSpecProperty().iterator();
			while (iter.hasNext()) {
				visitor.visit((ConnectionSpecPropertyType1) iter.next());
			}
		}
		if (this.getInteractionSpec() != null) {
			visitor.visit(this.getInteractionSpec());
		}
		if (this.getInteractionSpecProperty() != null) {
			Iterator iter = this.getInteractionSpecProperty().iterator();
			while (iter.hasNext()) {
				visitor.visit((InteractionSpecPropertyType) iter.next());
			}
		}
		if (this.getInteractionSpecReturnProperty() != null) {
			Iterator iter = this.getInteractionSpecReturnProperty().iterator();
			while (iter.hasNext()) {
				visitor.visit((InteractionSpecReturnPropertyType) iter.next());
			}
		}
	}
}
