package com.ibm.adapter.j2c.J2CDoclet.impl;

import com.ibm.adapter.j2c.J2CDoclet.ConnectionFactoryType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.ConnectionSpecType;
import com.ibm.adapter.j2c.J2CDoclet.InteractionSpecType;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage;
import com.ibm.adapter.j2c.J2CDoclet.J2CDocletVisitor;
import com.ibm.adapter.j2c.J2CDoclet.J2CTypeTags;
import com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryPropertyType;
import com.ibm.adapter.j2c.J2CDoclet.ManagedConnectionFactoryType;
import com.ibm.adapter.j2c.J2CDoclet.Wsadie5xStyleType;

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

public class J2CTypeTagsImpl extends J2CDocletObjectImpl implements J2CTypeTags {
	
	/**
	 * The cached value of the '{@link #getConnectionFactory() <em>Connection Factory</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionFactory()
	 * @generated
	 * @ordered
	 */
	protected ConnectionFactoryType connectionFactory = null;

	/**
	 * The cached value of the '{@link #getManagedConnectionFactory() <em>Managed Connection Factory</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getManagedConnectionFactory()
	 * @generated
	 * @ordered
	 */
	protected ManagedConnectionFactoryType managedConnectionFactory = null;

	/**
	 * The cached value of the '{@link #getManagedConnectionFactoryProperty() <em>Managed Connection Factory Property</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getManagedConnectionFactoryProperty()
	 * @generated
	 * @ordered
	 */
	protected EList managedConnectionFactoryProperty = null;

	/**
	 * The cached value of the '{@link #getConnectionSpec() <em>Connection Spec</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionSpec()
	 * @generated
	 * @ordered
	 */
	protected ConnectionSpecType connectionSpec = null;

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
	protected InteractionSpecType interactionSpec = null;

	/**
	 * The cached value of the '{@link #getWsadie5xStyle() <em>Wsadie5x Style</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWsadie5xStyle()
	 * @generated
	 * @ordered
	 */
	protected Wsadie5xStyleType wsadie5xStyle = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected J2CTypeTagsImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return J2CDocletPackage.eINSTANCE.getJ2CTypeTags();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ConnectionFactoryType getConnectionFactory() {
		return connectionFactory;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetConnectionFactory(ConnectionFactoryType newConnectionFactory, NotificationChain msgs) {
		ConnectionFactoryType oldConnectionFactory = connectionFactory;
		connectionFactory = newConnectionFactory;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldConnectionFactory, newConnectionFactory);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setConnectionFactory(ConnectionFactoryType newConnectionFactory) {
		if (newConnectionFactory != connectionFactory) {
			NotificationChain msgs = null;
			if (connectionFactory != null)
				msgs = ((InternalEObject)connectionFactory).eInverseRemove(this, -1, null, msgs);
			if (newConnectionFactory != null)
				msgs = ((InternalEObject)newConnectionFactory).eInverseAdd(this, -1, null, msgs);
			msgs = basicSetConnectionFactory(newConnectionFactory, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newConnectionFactory, newConnectionFactory));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ManagedConnectionFactoryType getManagedConnectionFactory() {
		return managedConnectionFactory;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetManagedConnectionFactory(ManagedConnectionFactoryType newManagedConnectionFactory, NotificationChain msgs) {
		ManagedConnectionFactoryType oldManagedConnectionFactory = managedConnectionFactory;
		managedConnectionFactory = newManagedConnectionFactory;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldManagedConnectionFactory, newManagedConnectionFactory);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setManagedConnectionFactory(ManagedConnectionFactoryType newManagedConnectionFactory) {
		if (newManagedConnectionFactory != managedConnectionFactory) {
			NotificationChain msgs = null;
			if (managedConnectionFactory != null)
				msgs = ((InternalEObject)managedConnectionFactory).eInverseRemove(this, -2, null, msgs);
			if (newManagedConnectionFactory != null)
				msgs = ((InternalEObject)newManagedConnectionFactory).eInverseAdd(this, -2, null, msgs);
			msgs = basicSetManagedConnectionFactory(newManagedConnectionFactory, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newManagedConnectionFactory, newManagedConnectionFactory));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getManagedConnectionFactoryProperty() {
		if (managedConnectionFactoryProperty == null) {
			managedConnectionFactoryProperty = new EObjectContainmentEList(ManagedConnectionFactoryPropertyType.class, this, 2);
		}
		return managedConnectionFactoryProperty;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ConnectionSpecType getConnectionSpec() {
		return connectionSpec;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetConnectionSpec(ConnectionSpecType newConnectionSpec, NotificationChain msgs) {
		ConnectionSpecType oldConnectionSpec = connectionSpec;
		connectionSpec = newConnectionSpec;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldConnectionSpec, newConnectionSpec);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setConnectionSpec(ConnectionSpecType newConnectionSpec) {
		if (newConnectionSpec != connectionSpec) {
			NotificationChain msgs = null;
			if (connectionSpec != null)
				msgs = ((InternalEObject)connectionSpec).eInverseRemove(this, -4, null, msgs);
			if (newConnectionSpec != null)
				msgs = ((InternalEObject)newConnectionSpec).eInverseAdd(this, -4, null, msgs);
			msgs = basicSetConnectionSpec(newConnectionSpec, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newConnectionSpec, newConnectionSpec));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getConnectionSpecProperty() {
		if (connectionSpecProperty == null) {
			connectionSpecProperty = new EObjectContainmentEList(ConnectionSpecPropertyType.class, this, 4);
		}
		return connectionSpecProperty;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public InteractionSpecType getInteractionSpec() {
		return interactionSpec;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetInteractionSpec(InteractionSpecType newInteractionSpec, NotificationChain msgs) {
		InteractionSpecType oldInteractionSpec = interactionSpec;
		interactionSpec = newInteractionSpec;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldInteractionSpec, newInteractionSpec);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setInteractionSpec(InteractionSpecType newInteractionSpec) {
		if (newInteractionSpec != interactionSpec) {
			NotificationChain msgs = null;
			if (interactionSpec != null)
				msgs = ((InternalEObject)interactionSpec).eInverseRemove(this, -6, null, msgs);
			if (newInteractionSpec != null)
				msgs = ((InternalEObject)newInteractionSpec).eInverseAdd(this, -6, null, msgs);
			msgs = basicSetInteractionSpec(newInteractionSpec, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newInteractionSpec, newInteractionSpec));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Wsadie5xStyleType getWsadie5xStyle() {
		return wsadie5xStyle;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetWsadie5xStyle(Wsadie5xStyleType newWsadie5xStyle, NotificationChain msgs) {
		Wsadie5xStyleType oldWsadie5xStyle = wsadie5xStyle;
		wsadie5xStyle = newWsadie5xStyle;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldWsadie5xStyle, newWsadie5xStyle);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setWsadie5xStyle(Wsadie5xStyleType newWsadie5xStyle) {
		if (newWsadie5xStyle != wsadie5xStyle) {
			NotificationChain msgs = null;
			if (wsadie5xStyle != null)
				msgs = ((InternalEObject)wsadie5xStyle).eInverseRemove(this, -7, null, msgs);
			if (newWsadie5xStyle != null)
				msgs = ((InternalEObject)newWsadie5xStyle).eInverseAdd(this, -7, null, msgs);
			msgs = basicSetWsadie5xStyle(newWsadie5xStyle, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, newWsadie5xStyle, newWsadie5xStyle));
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
					return basicSetConnectionFactory(null, msgs);
				case 1:
					return basicSetManagedConnectionFactory(null, msgs);
				case 2:
					return ((InternalEList)getManagedConnectionFactoryProperty()).basicRemove(otherEnd, msgs);
				case 3:
					return basicSetConnectionSpec(null, msgs);
				case 4:
					return ((InternalEList)getConnectionSpecProperty()).basicRemove(otherEnd, msgs);
				case 5:
					return basicSetInteractionSpec(null, msgs);
				case 6:
					return basicSetWsadie5xStyle(null, msgs);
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
				return getConnectionFactory();
			case 1:
				return getManagedConnectionFactory();
			case 2:
				return getManagedConnectionFactoryProperty();
			case 3:
				return getConnectionSpec();
			case 4:
				return getConnectionSpecProperty();
			case 5:
				return getInteractionSpec();
			case 6:
				return getWsadie5xStyle();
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
				setConnectionFactory((ConnectionFactoryType)newValue);
				return;
			case 1:
				setManagedConnectionFactory((ManagedConnectionFactoryType)newValue);
				return;
			case 2:
				getManagedConnectionFactoryProperty().clear();
				getManagedConnectionFactoryProperty().addAll((Collection)newValue);
				return;
			case 3:
				setConnectionSpec((ConnectionSpecType)newValue);
				return;
			case 4:
				getConnectionSpecProperty().clear();
				getConnectionSpecProperty().addAll((Collection)newValue);
				return;
			case 5:
				setInteractionSpec((InteractionSpecType)newValue);
				return;
			case 6:
				setWsadie5xStyle((Wsadie5xStyleType)newValue);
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
				setConnectionFactory((ConnectionFactoryType)null);
				return;
			case 1:
				setManagedConnectionFactory((ManagedConnectionFactoryType)null);
				return;
			case 2:
				getManagedConnectionFactoryProperty().clear();
				return;
			case 3:
				setConnectionSpec((ConnectionSpecType)null);
				return;
			case 4:
				getConnectionSpecProperty().clear();
				return;
			case 5:
				setInteractionSpec((InteractionSpecType)null);
				return;
			case 6:
				setWsadie5xStyle((Wsadie5xStyleType)null);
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
				return connectionFactory != null;
			case 1:
				return managedConnectionFactory != null;
			case 2:
				return managedConnectionFactoryProperty != null && !managedConnectionFactoryProperty.isEmpty();
			case 3:
				return connectionSpec != null;
			case 4:
				return connectionSpecProperty != null && !connectionSpecProperty.isEmpty();
			case 5:
				return interactionSpec != null;
			case 6:
				return wsadie5xStyle != null;
		}
		return eDynamicIsSet(eFeature);
	}

	
	/**
	 * @see com.ibm.adapter.j2c.J2CDoclet.J2CDocletObject#accept(com.ibm.adapter.j2c.J2CDoclet.J2CDocletVisitor)
	 */
	public void accept(J2CDocletVisitor visitor) {
		if (getWsadie5xStyle() != null)
			visitor.visit(getWsadie5xStyle());
		if (getConnectionFactory() != null)
			visitor.visit(getConnectionFactory());
		if (getManagedConnectionFactory() != null)
			visitor.visit(getManagedConnectionFactory());
		if (getManagedConnectionFactoryProperty() != null) {
			Iterator i = getManagedConnectionFactoryProperty().iterator();
			while (i.hasNext())
				visitor.visit((ManagedConnectionFactoryPropertyType)i.next());
		}
		if (getConnectionSpec() != null)
			visitor.visit(getConnectionSpec());
		if (getConnectionSpecProperty() != null) {
			Iterator i = getConnectionSpecProperty().iterator();
			while (i.hasNext())
				visitor.visit((ConnectionSpecPropertyType)i.next());
		}
		if (getInteractionSpec() != null)
			visitor.visit(getInteractionSpec());
	}
}
