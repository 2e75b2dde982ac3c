package com.ibm.adapter.j2c.internal.J2CModel.impl;

import com.ibm.adapter.j2c.internal.J2CModel.ConnectionFactoryType;
import com.ibm.adapter.j2c.internal.J2CModel.ConnectionSpecType1;
import com.ibm.adapter.j2c.internal.J2CModel.InteractionSpecType1;
import com.ibm.adapter.j2c.internal.J2CModel.J2CConnection;
import com.ibm.adapter.j2c.internal.J2CModel.J2CInteraction;
import com.ibm.adapter.j2c.internal.J2CModel.J2CModelPackage;
import com.ibm.adapter.j2c.internal.J2CModel.ManagedConnectionFactoryType;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Connection</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.adapter.j2c.internal.J2CModel.impl.J2CConnectionImpl#getConnectionFactory <em>Connection Factory</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.internal.J2CModel.impl.J2CConnectionImpl#getManagedConnectionFactory <em>Managed Connection Factory</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.internal.J2CModel.impl.J2CConnectionImpl#getConnectionSpec <em>Connection Spec</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.internal.J2CModel.impl.J2CConnectionImpl#getInteractionSpec <em>Interaction Spec</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.internal.J2CModel.impl.J2CConnectionImpl#getInteraction <em>Interaction</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.internal.J2CModel.impl.J2CConnectionImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.internal.J2CModel.impl.J2CConnectionImpl#getWsadie5xWSDL <em>Wsadie5x WSDL</em>}</li>
 * </ul>
 * </p>
 */
public class J2CConnectionImpl extends EObjectImpl implements J2CConnection {
	/**
	 * The cached value of the '{@link #getConnectionFactory() <em>Connection Factory</em>}' containment reference.
	 * @see #getConnectionFactory()
	 */
	protected ConnectionFactoryType connectionFactory = null;

	/**
	 * The cached value of the '{@link #getManagedConnectionFactory() <em>Managed Connection Factory</em>}' containment reference.
	 * @see #getManagedConnectionFactory()
	 */
	protected ManagedConnectionFactoryType managedConnectionFactory = null;

	/**
	 * The cached value of the '{@link #getConnectionSpec() <em>Connection Spec</em>}' containment reference.
	 * @see #getConnectionSpec()
	 */
	protected ConnectionSpecType1 connectionSpec = null;

	/**
	 * The cached value of the '{@link #getInteractionSpec() <em>Interaction Spec</em>}' containment reference.
	 * @see #getInteractionSpec()
	 */
	protected InteractionSpecType1 interactionSpec = null;

	/**
	 * The cached value of the '{@link #getInteraction() <em>Interaction</em>}' containment reference list.
	 * @see #getInteraction()
	 */
	protected EList interaction = null;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getWsadie5xWSDL() <em>Wsadie5x WSDL</em>}' attribute.
	 * @see #getWsadie5xWSDL()
	 */
	protected static final String WSADIE5X_WSDL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWsadie5xWSDL() <em>Wsadie5x WSDL</em>}' attribute.
	 * @see #getWsadie5xWSDL()
	 */
	protected String wsadie5xWSDL = WSADIE5X_WSDL_EDEFAULT;

	protected J2CConnectionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		// Ties this class to its metaclass in J2CModelPackage. The feature ID constants used in
		// the switches must match the order of features in that metaclass.
		return J2CModelPackage.eINSTANCE.getJ2CConnection();
	}

	/**
	 * Returns the value of the '<em><b>Connection Factory</b></em>' containment reference.
	 * @return the value of the '<em>Connection Factory</em>' containment reference.
	 * @see #setConnectionFactory(ConnectionFactoryType)
	 * @model containment="true"
	 */
	public ConnectionFactoryType getConnectionFactory() {
		return connectionFactory;
	}

	/**
	 * Stores the field and queues a SET notification without changing any inverse link. Callers
	 * must keep the container and child consistent themselves. The returned chain is either the
	 * one passed in with the notice added, or a new chain when null was passed; it is null if
	 * nobody is listening.
	 */
	public NotificationChain basicSetConnectionFactory(ConnectionFactoryType newConnectionFactory, NotificationChain msgs) {
		ConnectionFactoryType oldConnectionFactory = connectionFactory;
		connectionFactory = newConnectionFactory;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, J2CModelPackage.J2C_CONNECTION__CONNECTION_FACTORY, oldConnectionFactory, newConnectionFactory);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * @param newConnectionFactory the new value of the '<em>Connection Factory</em>' containment reference.
	 * @see #getConnectionFactory()
	 */
	public void setConnectionFactory(ConnectionFactoryType newConnectionFactory) {
		// A containment child can have one container only, so replacing it runs three steps in
		// order. The old child is detached, the new child is attached (which also pulls it out of
		// any previous container), and then the field is stored. All notifications gather in one
		// chain and are dispatched together at the end, so listeners never see a half-finished
		// swap.
		if (newConnectionFactory != connectionFactory) {
			NotificationChain msgs = null;
			if (connectionFactory != null)
				msgs = ((InternalEObject)connectionFactory).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - J2CModelPackage.J2C_CONNECTION__CONNECTION_FACTORY, null, msgs);
			if (newConnectionFactory != null)
				msgs = ((InternalEObject)newConnectionFactory).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - J2CModelPackage.J2C_CONNECTION__CONNECTION_FACTORY, null, msgs);
			msgs = basicSetConnectionFactory(newConnectionFactory, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, J2CModelPackage.J2C_CONNECTION__CONNECTION_FACTORY, newConnectionFactory, newConnectionFactory));
	}

	/**
	 * Returns the value of the '<em><b>Managed Connection Factory</b></em>' containment reference.
	 * @return the value of the '<em>Managed Connection Factory</em>' containment reference.
	 * @see #setManagedConnectionFactory(ManagedConnectionFactoryType)
	 * @model containment="true"
	 */
	public ManagedConnectionFactoryType getManagedConnectionFactory() {
		return managedConnectionFactory;
	}

	public NotificationChain basicSetManagedConnectionFactory(ManagedConnectionFactoryType newManagedConnectionFactory, NotificationChain msgs) {
		ManagedConnectionFactoryType oldManagedConnectionFactory = managedConnectionFactory;
		managedConnectionFactory = newManagedConnectionFactory;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, J2CModelPackage.J2C_CONNECTION__MANAGED_CONNECTION_FACTORY, oldManagedConnectionFactory, newManagedConnectionFactory);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * @param newManagedConnectionFactory the new value of the '<em>Managed Connection Factory</em>' containment reference.
	 * @see #getManagedConnectionFactory()
	 */
	public void setManagedConnectionFactory(ManagedConnectionFactoryType newManagedConnectionFactory) {
		// The steps here are the same as in setConnectionFactory: detach the old child, attach the
		// new one, store the field, and dispatch once.
		if (newManagedConnectionFactory != managedConnectionFactory) {
			NotificationChain msgs = null;
			if (managedConnectionFactory != null)
				msgs = ((InternalEObject)managedConnectionFactory).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - J2CModelPackage.J2C_CONNECTION__MANAGED_CONNECTION_FACTORY, null, msgs);
			if (newManagedConnectionFactory != null)
				msgs = ((InternalEObject)newManagedConnectionFactory).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - J2CModelPackage.J2C_CONNECTION__MANAGED_CONNECTION_FACTORY, null, msgs);
			msgs = basicSetManagedConnectionFactory(newManagedConnectionFactory, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, J2CModelPackage.J2C_CONNECTION__MANAGED_CONNECTION_FACTORY, newManagedConnectionFactory, newManagedConnectionFactory));
	}

	/**
	 * Returns the value of the '<em><b>Connection Spec</b></em>' containment reference.
	 * @return the value of the '<em>Connection Spec</em>' containment reference.
	 * @see #setConnectionSpec(ConnectionSpecType1)
	 * @model containment="true"
	 */
	public ConnectionSpecType1 getConnectionSpec() {
		return connectionSpec;
	}

	public NotificationChain basicSetConnectionSpec(ConnectionSpecType1 newConnectionSpec, NotificationChain msgs) {
		ConnectionSpecType1 oldConnectionSpec = connectionSpec;
		connectionSpec = newConnectionSpec;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, J2CModelPackage.J2C_CONNECTION__CONNECTION_SPEC, oldConnectionSpec, newConnectionSpec);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * @param newConnectionSpec the new value of the '<em>Connection Spec</em>' containment reference.
	 * @see #getConnectionSpec()
	 */
	public void setConnectionSpec(ConnectionSpecType1 newConnectionSpec) {
		// The steps here are the same as in setConnectionFactory: detach the old child, attach the
		// new one, store the field, and dispatch once.
		if (newConnectionSpec != connectionSpec) {
			NotificationChain msgs = null;
			if (connectionSpec != null)
				msgs = ((InternalEObject)connectionSpec).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - J2CModelPackage.J2C_CONNECTION__CONNECTION_SPEC, null, msgs);
			if (newConnectionSpec != null)
				msgs = ((InternalEObject)newConnectionSpec).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - J2CModelPackage.J2C_CONNECTION__CONNECTION_SPEC, null, msgs);
			msgs = basicSetConnectionSpec(newConnectionSpec, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, J2CModelPackage.J2C_CONNECTION__CONNECTION_SPEC, newConnectionSpec, newConnectionSpec));
	}

	/**
	 * Returns the value of the '<em><b>Interaction Spec</b></em>' containment reference.
	 * @return the value of the '<em>Interaction Spec</em>' containment reference.
	 * @see #setInteractionSpec(InteractionSpecType1)
	 * @model containment="true"
	 */
	public InteractionSpecType1 getInteractionSpec() {
		return interactionSpec;
	}

	public NotificationChain basicSetInteractionSpec(InteractionSpecType1 newInteractionSpec, NotificationChain msgs) {
		InteractionSpecType1 oldInteractionSpec = interactionSpec;
		interactionSpec = newInteractionSpec;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, J2CModelPackage.J2C_CONNECTION__INTERACTION_SPEC, oldInteractionSpec, newInteractionSpec);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * @param newInteractionSpec the new value of the '<em>Interaction Spec</em>' containment reference.
	 * @see #getInteractionSpec()
	 */
	public void setInteractionSpec(InteractionSpecType1 newInteractionSpec) {
		// The steps here are the same as in setConnectionFactory: detach the old child, attach the
		// new one, store the field, and dispatch once.
		if (newInteractionSpec != interactionSpec) {
			NotificationChain msgs = null;
			if (interactionSpec != null)
				msgs = ((InternalEObject)interactionSpec).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - J2CModelPackage.J2C_CONNECTION__INTERACTION_SPEC, null, msgs);
			if (newInteractionSpec != null)
				msgs = ((InternalEObject)newInteractionSpec).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - J2CModelPackage.J2C_CONNECTION__INTERACTION_SPEC, null, msgs);
			msgs = basicSetInteractionSpec(newInteractionSpec, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, J2CModelPackage.J2C_CONNECTION__INTERACTION_SPEC, newInteractionSpec, newInteractionSpec));
	}

	/**
	 * Returns the value of the '<em><b>Interaction</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.adapter.j2c.internal.J2CModel.J2CInteraction}.
	 * @return the value of the '<em>Interaction</em>' containment reference list.
	 * @model type="com.ibm.adapter.j2c.internal.J2CModel.J2CInteraction" containment="true"
	 */
	public EList getInteraction() {
		// The list is created lazily on first access. eIsSet reads the field directly so that
		// checking does not create the list; an absent list and an empty list both count as unset.
		if (interaction == null) {
			// A containment list makes each added J2CInteraction a child of this object and
			// rejects elements of any other type.
			interaction = new EObjectContainmentEList(J2CInteraction.class, this, J2CModelPackage.J2C_CONNECTION__INTERACTION);
		}
		return interaction;
	}

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @model
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param newName the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 */
	public void setName(String newName) {
		// Attributes have no inverse link, so a plain assignment is enough. The notification is
		// sent even when the value has not changed.
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, J2CModelPackage.J2C_CONNECTION__NAME, oldName, name));
	}

	/**
	 * Returns the value of the '<em><b>Wsadie5x WSDL</b></em>' attribute.
	 * @return the value of the '<em>Wsadie5x WSDL</em>' attribute.
	 * @see #setWsadie5xWSDL(String)
	 * @model
	 */
	public String getWsadie5xWSDL() {
		return wsadie5xWSDL;
	}

	/**
	 * @param newWsadie5xWSDL the new value of the '<em>Wsadie5x WSDL</em>' attribute.
	 * @see #getWsadie5xWSDL()
	 */
	public void setWsadie5xWSDL(String newWsadie5xWSDL) {
		String oldWsadie5xWSDL = wsadie5xWSDL;
		wsadie5xWSDL = newWsadie5xWSDL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, J2CModelPackage.J2C_CONNECTION__WSADIE5X_WSDL, oldWsadie5xWSDL, wsadie5xWSDL));
	}

	/**
	 * Undoes one side of a bidirectional link when a child is detached. A non-negative featureID
	 * names one of this object's own features, which is cleared without touching the child again;
	 * that avoids an endless back-and-forth with the child's eInverseRemove. A negative featureID
	 * means the link to this object's own container is going away, so only the container reference
	 * is cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case J2CModelPackage.J2C_CONNECTION__CONNECTION_FACTORY:
					return basicSetConnectionFactory(null, msgs);
				case J2CModelPackage.J2C_CONNECTION__MANAGED_CONNECTION_FACTORY:
					return basicSetManagedConnectionFactory(null, msgs);
				case J2CModelPackage.J2C_CONNECTION__CONNECTION_SPEC:
					return basicSetConnectionSpec(null, msgs);
				case J2CModelPackage.J2C_CONNECTION__INTERACTION_SPEC:
					return basicSetInteractionSpec(null, msgs);
				case J2CModelPackage.J2C_CONNECTION__INTERACTION:
					// Removes the element without calling back into the child, which is already
					// detaching itself.
					return ((InternalEList)getInteraction()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CModelPackage.J2C_CONNECTION__CONNECTION_FACTORY:
				return getConnectionFactory();
			case J2CModelPackage.J2C_CONNECTION__MANAGED_CONNECTION_FACTORY:
				return getManagedConnectionFactory();
			case J2CModelPackage.J2C_CONNECTION__CONNECTION_SPEC:
				return getConnectionSpec();
			case J2CModelPackage.J2C_CONNECTION__INTERACTION_SPEC:
				return getInteractionSpec();
			case J2CModelPackage.J2C_CONNECTION__INTERACTION:
				return getInteraction();
			case J2CModelPackage.J2C_CONNECTION__NAME:
				return getName();
			case J2CModelPackage.J2C_CONNECTION__WSADIE5X_WSDL:
				return getWsadie5xWSDL();
		}
		// IDs not handled above fall through to the dynamic feature machinery, so features added
		// by subclasses or at runtime still work.
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CModelPackage.J2C_CONNECTION__CONNECTION_FACTORY:
				setConnectionFactory((ConnectionFactoryType)newValue);
				return;
			case J2CModelPackage.J2C_CONNECTION__MANAGED_CONNECTION_FACTORY:
				setManagedConnectionFactory((ManagedConnectionFactoryType)newValue);
				return;
			case J2CModelPackage.J2C_CONNECTION__CONNECTION_SPEC:
				setConnectionSpec((ConnectionSpecType1)newValue);
				return;
			case J2CModelPackage.J2C_CONNECTION__INTERACTION_SPEC:
				setInteractionSpec((InteractionSpecType1)newValue);
				return;
			case J2CModelPackage.J2C_CONNECTION__INTERACTION:
				// The whole list is replaced by clearing it and then adding every element of
				// newValue. newValue must be a Collection; a null value throws before anything is
				// added, though the list has already been cleared.
				getInteraction().clear();
				getInteraction().addAll((Collection)newValue);
				return;
			case J2CModelPackage.J2C_CONNECTION__NAME:
				setName((String)newValue);
				return;
			case J2CModelPackage.J2C_CONNECTION__WSADIE5X_WSDL:
				setWsadie5xWSDL((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CModelPackage.J2C_CONNECTION__CONNECTION_FACTORY:
				// Unsetting a containment reference detaches the current child through the normal
				// setter.
				setConnectionFactory((ConnectionFactoryType)null);
				return;
			case J2CModelPackage.J2C_CONNECTION__MANAGED_CONNECTION_FACTORY:
				setManagedConnectionFactory((ManagedConnectionFactoryType)null);
				return;
			case J2CModelPackage.J2C_CONNECTION__CONNECTION_SPEC:
				setConnectionSpec((ConnectionSpecType1)null);
				return;
			case J2CModelPackage.J2C_CONNECTION__INTERACTION_SPEC:
				setInteractionSpec((InteractionSpecType1)null);
				return;
			case J2CModelPackage.J2C_CONNECTION__INTERACTION:
				getInteraction().clear();
				return;
			case J2CModelPackage.J2C_CONNECTION__NAME:
				// Both string defaults are null, so unsetting clears the value and eIsSet then
				// reports false.
				setName(NAME_EDEFAULT);
				return;
			case J2CModelPackage.J2C_CONNECTION__WSADIE5X_WSDL:
				setWsadie5xWSDL(WSADIE5X_WSDL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case J2CModelPackage.J2C_CONNECTION__CONNECTION_FACTORY:
				return connectionFactory != null;
			case J2CModelPackage.J2C_CONNECTION__MANAGED_CONNECTION_FACTORY:
				return managedConnectionFactory != null;
			case J2CModelPackage.J2C_CONNECTION__CONNECTION_SPEC:
				return connectionSpec != null;
			case J2CModelPackage.J2C_CONNECTION__INTERACTION_SPEC:
				return interactionSpec != null;
			case J2CModelPackage.J2C_CONNECTION__INTERACTION:
				// An explicitly cleared list reports false, the same as one that was never
				// created.
				return interaction != null && !interaction.isEmpty();
			case J2CModelPackage.J2C_CONNECTION__NAME:
				// With a null default, "set" means non-null. An empty string still counts as set.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case J2CModelPackage.J2C_CONNECTION__WSADIE5X_WSDL:
				return WSADIE5X_WSDL_EDEFAULT == null ? wsadie5xWSDL != null : !WSADIE5X_WSDL_EDEFAULT.equals(wsadie5xWSDL);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy has not been resolved, so its attribute fields hold nothing useful. Only the
		// base description is returned in that case.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", wsadie5xWSDL: ");
		result.append(wsadie5xWSDL);
		result.append(')');
		return result.toString();
	}

} //J2CConnectionImpl
