package com.ibm.adapter.j2c.J2CModel.impl;

import com.ibm.adapter.j2c.J2CModel.ConnectionFactoryType;
import com.ibm.adapter.j2c.J2CModel.ConnectionSpecType1;
import com.ibm.adapter.j2c.J2CModel.InteractionSpecType1;
import com.ibm.adapter.j2c.J2CModel.J2CConnection;
import com.ibm.adapter.j2c.J2CModel.J2CModelPackage;
import com.ibm.adapter.j2c.J2CModel.ManagedConnectionFactoryType;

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
 * 
 * An implementation of the model object '<em><b>J2C Connection</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.adapter.j2c.J2CModel.impl.J2CConnectionImpl#getConnectionFactory <em>Connection Factory</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.J2CModel.impl.J2CConnectionImpl#getManagedConnectionFactory <em>Managed Connection Factory</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.J2CModel.impl.J2CConnectionImpl#getConnectionSpec <em>Connection Spec</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.J2CModel.impl.J2CConnectionImpl#getInteractionSpec <em>Interaction Spec</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.J2CModel.impl.J2CConnectionImpl#getInteraction <em>Interaction</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.J2CModel.impl.J2CConnectionImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.J2CModel.impl.J2CConnectionImpl#getWsadie5xWSDL <em>Wsadie5x WSDL</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class J2CConnectionImpl
    extends EObjectImpl
    implements J2CConnection
{
    /**
     * The cached value of the '{@link #getConnectionFactory() <em>Connection Factory</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getConnectionFactory()
     * @ordered
     */
	protected ConnectionFactoryType connectionFactory = null;

    /**
     * The cached value of the '{@link #getManagedConnectionFactory() <em>Managed Connection Factory</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getManagedConnectionFactory()
     * @ordered
     */
	protected ManagedConnectionFactoryType managedConnectionFactory = null;

    /**
     * The cached value of the '{@link #getConnectionSpec() <em>Connection Spec</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getConnectionSpec()
     * @ordered
     */
	protected ConnectionSpecType1 connectionSpec = null;

    /**
     * The cached value of the '{@link #getInteractionSpec() <em>Interaction Spec</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getInteractionSpec()
     * @ordered
     */
	protected InteractionSpecType1 interactionSpec = null;

    /**
     * The cached value of the '{@link #getInteraction() <em>Interaction</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getInteraction()
     * @ordered
     */
	protected EList interaction = null;

    /**
     * The default value of the '{@link #getName() <em>Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getName()
     * @ordered
     */
	protected static final String NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getName()
     * @ordered
     */
	protected String name = NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getWsadie5xWSDL() <em>Wsadie5x WSDL</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getWsadie5xWSDL()
     * @ordered
     */
	protected static final String WSADIE5X_WSDL_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getWsadie5xWSDL() <em>Wsadie5x WSDL</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getWsadie5xWSDL()
     * @ordered
     */
	protected String wsadie5xWSDL = WSADIE5X_WSDL_EDEFAULT;

	protected J2CConnectionImpl() {
        super();
    }

	protected EClass eStaticClass() {
        return J2CModelPackage.eINSTANCE.getJ2CConnection();
    }

	public ConnectionFactoryType getConnectionFactory() {
        return connectionFactory;
    }

	public NotificationChain basicSetConnectionFactory(ConnectionFactoryType newConnectionFactory, NotificationChain msgs) {
        Object result = msgs;
        ConnectionFactoryType oldConnectionFactory = connectionFactory;
        connectionFactory = newConnectionFactory;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldConnectionFactory, newConnectionFactory);
            if (result == null) result = notification; else ((NotificationChain)result).add(notification);
        }
        return (NotificationChain)result;
    }

	public void setConnectionFactory(ConnectionFactoryType newConnectionFactory) {
        if (newConnectionFactory != connectionFactory) {
            NotificationChain msgs = null;
            if (connectionFactory != null)
                msgs = ((InternalEObject)connectionFactory).eInverseRemove(this, -1, null, msgs);
            if (newConnectionFactory != null)
                msgs = ((InternalEObject)newConnectionFactory).eInverseAdd(this, -1, null, msgs);
            msgs = basicSetConnectionFactory(newConnectionFactory, msgs);
            if (msgs != null) msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, newConnectionFactory, newConnectionFactory));
    }

	public ManagedConnectionFactoryType getManagedConnectionFactory() {
        return managedConnectionFactory;
    }

	public NotificationChain basicSetManagedConnectionFactory(ManagedConnectionFactoryType newManagedConnectionFactory, NotificationChain msgs) {
        Object result = msgs;
        ManagedConnectionFactoryType oldManagedConnectionFactory = managedConnectionFactory;
        managedConnectionFactory = newManagedConnectionFactory;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldManagedConnectionFactory, newManagedConnectionFactory);
            if (result == null) result = notification; else ((NotificationChain)result).add(notification);
        }
        return (NotificationChain)result;
    }

	public void setManagedConnectionFactory(ManagedConnectionFactoryType newManagedConnectionFactory) {
        if (newManagedConnectionFactory != managedConnectionFactory) {
            NotificationChain msgs = null;
            if (managedConnectionFactory != null)
                msgs = ((InternalEObject)managedConnectionFactory).eInverseRemove(this, -2, null, msgs);
            if (newManagedConnectionFactory != null)
                msgs = ((InternalEObject)newManagedConnectionFactory).eInverseAdd(this, -2, null, msgs);
            msgs = basicSetManagedConnectionFactory(newManagedConnectionFactory, msgs);
            if (msgs != null) msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, newManagedConnectionFactory, newManagedConnectionFactory));
    }

	public ConnectionSpecType1 getConnectionSpec() {
        return connectionSpec;
    }

	public NotificationChain basicSetConnectionSpec(ConnectionSpecType1 newConnectionSpec, NotificationChain msgs) {
        Object result = msgs;
        ConnectionSpecType1 oldConnectionSpec = connectionSpec;
        connectionSpec = newConnectionSpec;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldConnectionSpec, newConnectionSpec);
            if (result == null) result = notification; else ((NotificationChain)result).add(notification);
        }
        return (NotificationChain)result;
    }

	public void setConnectionSpec(ConnectionSpecType1 newConnectionSpec) {
        if (newConnectionSpec != connectionSpec) {
            NotificationChain msgs = null;
            if (connectionSpec != null)
                msgs = ((InternalEObject)connectionSpec).eInverseRemove(this, -3, null, msgs);
            if (newConnectionSpec != null)
                msgs = ((InternalEObject)newConnectionSpec).eInverseAdd(this, -3, null, msgs);
            msgs = basicSetConnectionSpec(newConnectionSpec, msgs);
            if (msgs != null) msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, newConnectionSpec, newConnectionSpec));
    }

	public InteractionSpecType1 getInteractionSpec() {
        return interactionSpec;
    }

	public NotificationChain basicSetInteractionSpec(InteractionSpecType1 newInteractionSpec, NotificationChain msgs) {
        Object result = msgs;
        InteractionSpecType1 oldInteractionSpec = interactionSpec;
        interactionSpec = newInteractionSpec;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldInteractionSpec, newInteractionSpec);
            if (result == null) result = notification; else ((NotificationChain)result).add(notification);
        }
        return (NotificationChain)result;
    }

	public void setInteractionSpec(InteractionSpecType1 newInteractionSpec) {
        if (newInteractionSpec != interactionSpec) {
            NotificationChain msgs = null;
            if (interactionSpec != null)
                msgs = ((InternalEObject)interactionSpec).eInverseRemove(this, -4, null, msgs);
            if (newInteractionSpec != null)
                msgs = ((InternalEObject)newInteractionSpec).eInverseAdd(this, -4, null, msgs);
            msgs = basicSetInteractionSpec(newInteractionSpec, msgs);
            if (msgs != null) msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, newInteractionSpec, newInteractionSpec));
    }

	public EList getInteraction() {
        if (interaction == null) {
        	Class clazz = interactionClassCache;
        	if (clazz == null) {
        		try {
        			clazz = Class.forName("com.ibm.adapter.j2c.J2CModel.J2CInteraction");
        		} catch (ClassNotFoundException cnfe) {
    				throw new NoClassDefFoundError(cnfe.getMessage());
        		}
        		interactionClassCache = clazz;
        	}
            interaction = new EObjectContainmentEList(clazz, this, 4);
        }
        return interaction;
    }

	// Element class of the interaction list, resolved lazily by name
	static Class interactionClassCache;

	public String getName() {
        return name;
    }

	public void setName(String newName) {
        String oldName = name;
        name = newName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldName, name));
    }

	public String getWsadie5xWSDL() {
        return wsadie5xWSDL;
    }

	public void setWsadie5xWSDL(String newWsadie5xWSDL) {
        String oldWsadie5xWSDL = wsadie5xWSDL;
        wsadie5xWSDL = newWsadie5xWSDL;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldWsadie5xWSDL, wsadie5xWSDL));
    }

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    return basicSetConnectionFactory(null, msgs);
                case 1:
                    return basicSetManagedConnectionFactory(null, msgs);
                case 2:
                    return basicSetConnectionSpec(null, msgs);
                case 3:
                    return basicSetInteractionSpec(null, msgs);
                case 4:
                    return ((InternalEList)getInteraction()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getConnectionFactory();
            case 1:
                return getManagedConnectionFactory();
            case 2:
                return getConnectionSpec();
            case 3:
                return getInteractionSpec();
            case 4:
                return getInteraction();
            case 5:
                return getName();
            case 6:
                return getWsadie5xWSDL();
        }
        return eDynamicGet(eFeature, resolve);
    }

	public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setConnectionFactory((ConnectionFactoryType)newValue);
                return;
            case 1:
                setManagedConnectionFactory((ManagedConnectionFactoryType)newValue);
                return;
            case 2:
                setConnectionSpec((ConnectionSpecType1)newValue);
                return;
            case 3:
                setInteractionSpec((InteractionSpecType1)newValue);
                return;
            case 4:
            {
                getInteraction().clear();
                getInteraction().addAll((Collection) newValue);
                return;
            }
            case 5:
                setName((String)newValue);
                return;
            case 6:
                setWsadie5xWSDL((String)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

	public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setConnectionFactory((ConnectionFactoryType)null);
                return;
            case 1:
                setManagedConnectionFactory((ManagedConnectionFactoryType)null);
                return;
            case 2:
                setConnectionSpec((ConnectionSpecType1)null);
                return;
            case 3:
                setInteractionSpec((InteractionSpecType1)null);
                return;
            case 4:
                getInteraction().clear();
                return;
            case 5:
                setName(NAME_EDEFAULT);
                return;
            case 6:
                setWsadie5xWSDL(WSADIE5X_WSDL_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

	public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return connectionFactory != null;
            case 1:
                return managedConnectionFactory != null;
            case 2:
                return connectionSpec != null;
            case 3:
                return interactionSpec != null;
            case 4:
                return interaction != null && !interaction.isEmpty();
            case 5:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case 6:
                return WSADIE5X_WSDL_EDEFAULT == null ? wsadie5xWSDL != null : !WSADIE5X_WSDL_EDEFAULT.equals(wsadie5xWSDL);
        }
        return eDynamicIsSet(eFeature);
    }

	public String toString() {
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
