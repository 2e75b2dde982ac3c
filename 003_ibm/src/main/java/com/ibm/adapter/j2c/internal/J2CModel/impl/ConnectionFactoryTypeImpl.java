package com.ibm.adapter.j2c.internal.J2CModel.impl;

import com.ibm.adapter.j2c.internal.J2CModel.ConnectionFactoryType;
import com.ibm.adapter.j2c.internal.J2CModel.J2CModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Connection Factory Type</b></em>'.
 * <!-- end-user-doc -->
 */
public class ConnectionFactoryTypeImpl extends EObjectImpl implements ConnectionFactoryType {
  /**
   * The default value of the '{@link #getJndiName() <em>Jndi Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getJndiName()
   * @generated
   * @ordered
   */
  protected static final String JNDI_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getJndiName() <em>Jndi Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getJndiName()
   * @generated
   * @ordered
   */
  protected String jndiName = JNDI_NAME_EDEFAULT;

  protected ConnectionFactoryTypeImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return J2CModelPackage.eINSTANCE.getConnectionFactoryType();
  }

  public String getJndiName() {
    return jndiName;
  }

  public void setJndiName(String newJndiName) {
    String oldJndiName = jndiName;
    jndiName = newJndiName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, J2CModelPackage.CONNECTION_FACTORY_TYPE__JNDI_NAME, oldJndiName, jndiName));
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case J2CModelPackage.CONNECTION_FACTORY_TYPE__JNDI_NAME:
        return getJndiName();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case J2CModelPackage.CONNECTION_FACTORY_TYPE__JNDI_NAME:
        setJndiName((String)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case J2CModelPackage.CONNECTION_FACTORY_TYPE__JNDI_NAME:
        setJndiName(JNDI_NAME_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case J2CModelPackage.CONNECTION_FACTORY_TYPE__JNDI_NAME:
        return JNDI_NAME_EDEFAULT == null ? jndiName != null : !JNDI_NAME_EDEFAULT.equals(jndiName);
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString() {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (jndiName: ");
    result.append(jndiName);
    result.append(')');
    return result.toString();
  }

} //ConnectionFactoryTypeImpl
