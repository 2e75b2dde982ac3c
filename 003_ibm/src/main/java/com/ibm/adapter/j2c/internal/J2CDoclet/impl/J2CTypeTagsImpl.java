/*
 * Stores one group of type-level tags as an EMF model object. It holds five optional single
 * children (connection factory, managed connection factory, connection spec, interaction spec and
 * a Wsadie5xStyle element) and two contained lists of property elements. A public setter changes a
 * single child by detaching the old one from this container, attaching the new one and then
 * calling basicSet, which swaps the field and queues a notification. eInverseRemove uses the same
 * basicSet methods when a child is detached from here. The notifications and the reflective eGet,
 * eSet, eUnset and eIsSet all use feature numbers 0 to 6, which must agree with each other.
 */
package com.ibm.adapter.j2c.internal.J2CDoclet.impl;

import com.ibm.adapter.j2c.internal.J2CDoclet.ConnectionFactoryType;
import com.ibm.adapter.j2c.internal.J2CDoclet.ConnectionSpecPropertyType;
import com.ibm.adapter.j2c.internal.J2CDoclet.ConnectionSpecType;
import com.ibm.adapter.j2c.internal.J2CDoclet.InteractionSpecType;
import com.ibm.adapter.j2c.internal.J2CDoclet.J2CDocletPackage;
import com.ibm.adapter.j2c.internal.J2CDoclet.J2CDocletVisitor;
import com.ibm.adapter.j2c.internal.J2CDoclet.J2CTypeTags;
import com.ibm.adapter.j2c.internal.J2CDoclet.ManagedConnectionFactoryPropertyType;
import com.ibm.adapter.j2c.internal.J2CDoclet.ManagedConnectionFactoryType;
import com.ibm.adapter.j2c.internal.J2CDoclet.Wsadie5xStyleType;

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
     * Single contained children; null means the tag is absent, and eIsSet reports each one as set
     * only while it is non-null.
     */
    protected ConnectionFactoryType   connectionFactory            = null;
    protected ManagedConnectionFactoryType   managedConnectionFactory   = null;
    /**
     * Created lazily by its getter, so a null field and an empty list both count as unset in
     * eIsSet.
     */
    protected EList                   managedConnectionFactoryProperty = null;
    protected ConnectionSpecType   connectionSpec              = null;
    protected EList                   connectionSpecProperty       = null;
    protected InteractionSpecType   interactionSpec            = null;
    protected Wsadie5xStyleType  wsadie5xStyle = null;


    protected J2CTypeTagsImpl() {
	super();
    }


    protected EClass eStaticClass() {

	// Links this object to its EClass in the package singleton; EMF uses it to turn the features
	// passed to eGet and the other reflective methods into the numbers the switches below test.
	return J2CDocletPackage.eINSTANCE.getJ2CTypeTags();
    }


    public ConnectionFactoryType getConnectionFactory() {

	return connectionFactory;
    }


    /**
     * Swaps the field without touching the child's container link. Its callers are
     * setConnectionFactory, after containment has been fixed, and eInverseRemove. A SET
     * notification for feature 0 is added to msgs, or becomes the chain if msgs is null, and the
     * caller must dispatch the returned chain.
     */
    public NotificationChain basicSetConnectionFactory(
            ConnectionFactoryType newConnectionFactory, NotificationChain msgs) {

	ConnectionFactoryType oldConnectionFactory = connectionFactory;
	connectionFactory = newConnectionFactory;
	if (eNotificationRequired()) {
	    ENotificationImpl notification = new ENotificationImpl(this,
		    Notification.SET,
		    0,
		    oldConnectionFactory, newConnectionFactory);
	    if (msgs == null)
		msgs = notification;
	    else
		msgs.add(notification);
	}
	return msgs;
    }


    public void setConnectionFactory(ConnectionFactoryType newConnectionFactory) {

	// On a real change, the old child drops this object as its container and the new child takes
	// it. Both calls pass EOPPOSITE_FEATURE_BASE minus feature 0, which EMF reads as a containment
	// with no opposite. All notifications collect in one chain that is dispatched once at the end.
	// Setting the value already held only fires a touch notification whose old and new values are
	// the same object.
	if (newConnectionFactory != connectionFactory) {
	    NotificationChain msgs = null;
	    if (connectionFactory != null)
		msgs = ((InternalEObject) connectionFactory).eInverseRemove(
			this, EOPPOSITE_FEATURE_BASE
			        - 0,
			null, msgs);
	    if (newConnectionFactory != null)
		msgs = ((InternalEObject) newConnectionFactory).eInverseAdd(
			this, EOPPOSITE_FEATURE_BASE
			        - 0,
			null, msgs);
	    msgs = basicSetConnectionFactory(newConnectionFactory, msgs);
	    if (msgs != null)
		msgs.dispatch();
	}
	else if (eNotificationRequired())
	    eNotify(new ENotificationImpl(this, Notification.SET,
		    0,
		    newConnectionFactory, newConnectionFactory));
    }


    public ManagedConnectionFactoryType getManagedConnectionFactory() {

	return managedConnectionFactory;
    }


    /**
     * Same pattern as basicSetConnectionFactory, using feature number 1.
     */
    public NotificationChain basicSetManagedConnectionFactory(
            ManagedConnectionFactoryType newManagedConnectionFactory,
            NotificationChain msgs) {

	ManagedConnectionFactoryType oldManagedConnectionFactory = managedConnectionFactory;
	managedConnectionFactory = newManagedConnectionFactory;
	if (eNotificationRequired()) {
	    ENotificationImpl notification = new ENotificationImpl(this,
		    Notification.SET,
		    1,
		    oldManagedConnectionFactory,
		    newManagedConnectionFactory);
	    if (msgs == null)
		msgs = notification;
	    else
		msgs.add(notification);
	}
	return msgs;
    }


    public void setManagedConnectionFactory(
            ManagedConnectionFactoryType newManagedConnectionFactory) {

	// Same detach, attach, basicSet and dispatch order as setConnectionFactory, using feature 1;
	// passing the child already held takes the touch branch.
	if (newManagedConnectionFactory != managedConnectionFactory) {
	    NotificationChain msgs = null;
	    if (managedConnectionFactory != null)
		msgs = ((InternalEObject) managedConnectionFactory)
		        .eInverseRemove(
			        this,
			        EOPPOSITE_FEATURE_BASE
			                - 1,
			        null, msgs);
	    if (newManagedConnectionFactory != null)
		msgs = ((InternalEObject) newManagedConnectionFactory)
		        .eInverseAdd(
			        this,
			        EOPPOSITE_FEATURE_BASE
			                - 1,
			        null, msgs);
	    msgs = basicSetManagedConnectionFactory(newManagedConnectionFactory,
		    msgs);
	    if (msgs != null)
		msgs.dispatch();
	}
	else if (eNotificationRequired())
	    eNotify(new ENotificationImpl(
		    this,
		    Notification.SET,
		    1,
		    newManagedConnectionFactory, newManagedConnectionFactory));
    }


    public EList getManagedConnectionFactoryProperty() {

	// Builds an empty containment list for feature 2, typed to
	// ManagedConnectionFactoryPropertyType, on first access. Elements added to it get this object
	// as their container.
	if (managedConnectionFactoryProperty == null) {
	    managedConnectionFactoryProperty = new EObjectContainmentEList(
		    ManagedConnectionFactoryPropertyType.class, this,
		    2);
	}
	return managedConnectionFactoryProperty;
    }


    public ConnectionSpecType getConnectionSpec() {

	return connectionSpec;
    }


    /**
     * Same pattern as basicSetConnectionFactory, using feature number 3.
     */
    public NotificationChain basicSetConnectionSpec(
            ConnectionSpecType newConnectionSpec, NotificationChain msgs) {

	ConnectionSpecType oldConnectionSpec = connectionSpec;
	connectionSpec = newConnectionSpec;
	if (eNotificationRequired()) {
	    ENotificationImpl notification = new ENotificationImpl(this,
		    Notification.SET,
		    3,
		    oldConnectionSpec, newConnectionSpec);
	    if (msgs == null)
		msgs = notification;
	    else
		msgs.add(notification);
	}
	return msgs;
    }


    public void setConnectionSpec(ConnectionSpecType newConnectionSpec) {

	// Same containment and notification order as setConnectionFactory, using feature 3.
	if (newConnectionSpec != connectionSpec) {
	    NotificationChain msgs = null;
	    if (connectionSpec != null)
		msgs = ((InternalEObject) connectionSpec).eInverseRemove(
			this, EOPPOSITE_FEATURE_BASE
			        - 3,
			null, msgs);
	    if (newConnectionSpec != null)
		msgs = ((InternalEObject) newConnectionSpec).eInverseAdd(this,
			EOPPOSITE_FEATURE_BASE
			        - 3,
			null, msgs);
	    msgs = basicSetConnectionSpec(newConnectionSpec, msgs);
	    if (msgs != null)
		msgs.dispatch();
	}
	else if (eNotificationRequired())
	    eNotify(new ENotificationImpl(this, Notification.SET,
		    3,
		    newConnectionSpec, newConnectionSpec));
    }


    public EList getConnectionSpecProperty() {

	// Built lazily like the managed connection factory property list, here as the containment list
	// for feature 4 typed to ConnectionSpecPropertyType.
	if (connectionSpecProperty == null) {
	    connectionSpecProperty = new EObjectContainmentEList(
		    ConnectionSpecPropertyType.class, this,
		    4);
	}
	return connectionSpecProperty;
    }


    public InteractionSpecType getInteractionSpec() {

	return interactionSpec;
    }


    /**
     * Same pattern as basicSetConnectionFactory, using feature number 5.
     */
    public NotificationChain basicSetInteractionSpec(
            InteractionSpecType newInteractionSpec, NotificationChain msgs) {

	InteractionSpecType oldInteractionSpec = interactionSpec;
	interactionSpec = newInteractionSpec;
	if (eNotificationRequired()) {
	    ENotificationImpl notification = new ENotificationImpl(this,
		    Notification.SET,
		    5,
		    oldInteractionSpec, newInteractionSpec);
	    if (msgs == null)
		msgs = notification;
	    else
		msgs.add(notification);
	}
	return msgs;
    }


    public void setInteractionSpec(InteractionSpecType newInteractionSpec) {

	// Same containment and notification order as setConnectionFactory, using feature 5.
	if (newInteractionSpec != interactionSpec) {
	    NotificationChain msgs = null;
	    if (interactionSpec != null)
		msgs = ((InternalEObject) interactionSpec).eInverseRemove(this,
			EOPPOSITE_FEATURE_BASE
			        - 5,
			null, msgs);
	    if (newInteractionSpec != null)
		msgs = ((InternalEObject) newInteractionSpec).eInverseAdd(this,
			EOPPOSITE_FEATURE_BASE
			        - 5,
			null, msgs);
	    msgs = basicSetInteractionSpec(newInteractionSpec, msgs);
	    if (msgs != null)
		msgs.dispatch();
	}
	else if (eNotificationRequired())
	    eNotify(new ENotificationImpl(this, Notification.SET,
		    5,
		    newInteractionSpec, newInteractionSpec));
    }


    public Wsadie5xStyleType getWsadie5xStyle() {

	return wsadie5xStyle;
    }


    /**
     * Same pattern as basicSetConnectionFactory, using feature number 6.
     */
    public NotificationChain basicSetWsadie5xStyle(
            Wsadie5xStyleType newWsadie5xStyle, NotificationChain msgs) {

	Wsadie5xStyleType oldWsadie5xStyle = wsadie5xStyle;
	wsadie5xStyle = newWsadie5xStyle;
	if (eNotificationRequired()) {
	    ENotificationImpl notification = new ENotificationImpl(this,
		    Notification.SET,
		    6,
		    oldWsadie5xStyle, newWsadie5xStyle);
	    if (msgs == null)
		msgs = notification;
	    else
		msgs.add(notification);
	}
	return msgs;
    }


    public void setWsadie5xStyle(Wsadie5xStyleType newWsadie5xStyle) {

	// Same containment and notification order as setConnectionFactory, using feature 6.
	if (newWsadie5xStyle != wsadie5xStyle) {
	    NotificationChain msgs = null;
	    if (wsadie5xStyle != null)
		msgs = ((InternalEObject) wsadie5xStyle).eInverseRemove(this,
			EOPPOSITE_FEATURE_BASE
			        - 6,
			null, msgs);
	    if (newWsadie5xStyle != null)
		msgs = ((InternalEObject) newWsadie5xStyle).eInverseAdd(this,
			EOPPOSITE_FEATURE_BASE
			        - 6,
			null, msgs);
	    msgs = basicSetWsadie5xStyle(newWsadie5xStyle, msgs);
	    if (msgs != null)
		msgs.dispatch();
	}
	else if (eNotificationRequired())
	    eNotify(new ENotificationImpl(this, Notification.SET,
		    6,
		    newWsadie5xStyle, newWsadie5xStyle));
    }


    public NotificationChain eInverseRemove(InternalEObject otherEnd,
            int featureID, Class baseClass, NotificationChain msgs) {

	// A non-negative featureID names one of this object's features whose child is being detached.
	// Single children are cleared through basicSet, so the child is not called back. List elements
	// leave through basicRemove, which skips the inverse step. A negative featureID means this
	// object is leaving its own container, which eBasicSetContainer handles.
	if (featureID >= 0) {
	    switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
	    case 0:
		return basicSetConnectionFactory(null, msgs);
	    case 1:
		return basicSetManagedConnectionFactory(null, msgs);
	    case 2:
		return ((InternalEList) getManagedConnectionFactoryProperty())
		        .basicRemove(otherEnd, msgs);
	    case 3:
		return basicSetConnectionSpec(null, msgs);
	    case 4:
		return ((InternalEList) getConnectionSpecProperty())
		        .basicRemove(otherEnd, msgs);
	    case 5:
		return basicSetInteractionSpec(null, msgs);
	    case 6:
		return basicSetWsadie5xStyle(null, msgs);
	    default:
		return eDynamicInverseRemove(otherEnd, featureID, baseClass,
		        msgs);
	    }
	}
	return eBasicSetContainer(null, featureID, msgs);
    }


    public Object eGet(EStructuralFeature eFeature, boolean resolve) {

	// Reflective read through the typed getters; reading feature 2 or 4 creates the empty list if
	// it is missing. The resolve flag is only passed on for features not listed here.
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


    public void eSet(EStructuralFeature eFeature, Object newValue) {

	// List features replace their whole content by clearing and then adding all, so newValue must
	// be a Collection or the cast throws ClassCastException. Single features go through the
	// setters, so containment and notifications stay consistent.
	switch (eDerivedStructuralFeatureID(eFeature)) {
	case 0:
	    setConnectionFactory((ConnectionFactoryType) newValue);
	    return;
	case 1:
	    setManagedConnectionFactory((ManagedConnectionFactoryType) newValue);
	    return;
	case 2:
	    getManagedConnectionFactoryProperty().clear();
	    getManagedConnectionFactoryProperty().addAll(
		    (Collection) newValue);
	    return;
	case 3:
	    setConnectionSpec((ConnectionSpecType) newValue);
	    return;
	case 4:
	    getConnectionSpecProperty().clear();
	    getConnectionSpecProperty().addAll((Collection) newValue);
	    return;
	case 5:
	    setInteractionSpec((InteractionSpecType) newValue);
	    return;
	case 6:
	    setWsadie5xStyle((Wsadie5xStyleType) newValue);
	    return;
	}
	eDynamicSet(eFeature, newValue);
    }


    public void eUnset(EStructuralFeature eFeature) {

	// Single children are set to null through the setters, which detaches the old child. Lists are
	// emptied but kept, which eIsSet then reports as unset.
	switch (eDerivedStructuralFeatureID(eFeature)) {
	case 0:
	    setConnectionFactory((ConnectionFactoryType) null);
	    return;
	case 1:
	    setManagedConnectionFactory((ManagedConnectionFactoryType) null);
	    return;
	case 2:
	    getManagedConnectionFactoryProperty().clear();
	    return;
	case 3:
	    setConnectionSpec((ConnectionSpecType) null);
	    return;
	case 4:
	    getConnectionSpecProperty().clear();
	    return;
	case 5:
	    setInteractionSpec((InteractionSpecType) null);
	    return;
	case 6:
	    setWsadie5xStyle((Wsadie5xStyleType) null);
	    return;
	}
	eDynamicUnset(eFeature);
    }


    public boolean eIsSet(EStructuralFeature eFeature) {

	// For example, a property list that was filled and then cleared reports false, the same as a
	// list never created.
	switch (eDerivedStructuralFeatureID(eFeature)) {
	case 0:
	    return connectionFactory != null;
	case 1:
	    return managedConnectionFactory != null;
	case 2:
	    return managedConnectionFactoryProperty != null
		    && !managedConnectionFactoryProperty.isEmpty();
	case 3:
	    return connectionSpec != null;
	case 4:
	    return connectionSpecProperty != null
		    && !connectionSpecProperty.isEmpty();
	case 5:
	    return interactionSpec != null;
	case 6:
	    return wsadie5xStyle != null;
	}
	return eDynamicIsSet(eFeature);
    }


    /**
     * Visits the Wsadie5xStyle child first, then the connection factory, the managed connection
     * factory and its properties, the connection spec and its properties, and the interaction spec
     * last; absent single children are skipped. The list getters never return null, so their
     * checks always pass, and this call creates empty lists if none exist yet.
     */
    public void accept(J2CDocletVisitor visitor) {

	if (this.getWsadie5xStyle() != null) {
	    visitor.visit(this.getWsadie5xStyle());
	}
	if (this.getConnectionFactory() != null) {
	    visitor.visit(this.getConnectionFactory());
	}

	if (this.getManagedConnectionFactory() != null) {
	    visitor.visit(this.getManagedConnectionFactory());
	}

	if (this.getManagedConnectionFactoryProperty() != null) {
	    // Each element is cast so that the visit overload for the property type is chosen at
	    // compile time.
	    Iterator i = this.getManagedConnectionFactoryProperty().iterator();
	    while (i.hasNext()) {
		visitor.visit((ManagedConnectionFactoryPropertyType)i.next());
	    }
	}
	
	if (this.getConnectionSpec() != null) {
	    visitor.visit(this.getConnectionSpec());
	}

	if (this.getConnectionSpecProperty() != null) {
	    Iterator i = this.getConnectionSpecProperty().iterator();
	    while (i.hasNext()) {
		visitor.visit((ConnectionSpecPropertyType)i.next());
	    }
	}
	
	if (this.getInteractionSpec() != null) {
	    visitor.visit(this.getInteractionSpec());
	}

    }

} //J2CTypeTagsImpl
