package com.ibm.adapter.j2c.internal.J2CDoclet.impl;

import com.ibm.adapter.j2c.internal.J2CDoclet.ConnectionFactoryType;
import com.ibm.adapter.j2c.internal.J2CDoclet.J2CDocletPackage;
import com.ibm.adapter.j2c.internal.J2CDoclet.J2CDocletVisitor;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Connection Factory Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.adapter.j2c.internal.J2CDoclet.impl.ConnectionFactoryTypeImpl#getJndiName <em>Jndi Name</em>}</li>
 * </ul>
 * </p>
 */
public class ConnectionFactoryTypeImpl extends J2CDocletObjectImpl implements ConnectionFactoryType
{
  /**
   * The default value of the '{@link #getJndiName() <em>Jndi Name</em>}' attribute.
   * @see #getJndiName()
   */
  protected static final String JNDI_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getJndiName() <em>Jndi Name</em>}' attribute.
   * @see #getJndiName()
   */
  protected String jndiName = JNDI_NAME_EDEFAULT;

  /**
   * Instances are meant to be created through the package factory, so the constructor stays
   * protected.
   */
  protected ConnectionFactoryTypeImpl()
  {
    super();
  }

  protected EClass eStaticClass()
  {
    return J2CDocletPackage.eINSTANCE.getConnectionFactoryType();
  }

  public String getJndiName()
  {
    return jndiName;
  }

  /**
   * Feature ID 0 is Jndi Name; a SET notification is sent whenever listeners exist, even if the
   * value is unchanged.
   */
  public void setJndiName(String newJndiName)
  {
    String oldJndiName = jndiName;
    jndiName = newJndiName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldJndiName, jndiName));
  }

  /**
   * Only ID 0 is handled here; other features are resolved through the dynamic store.
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return getJndiName();
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * The cast throws ClassCastException if a non-String value is passed for Jndi Name.
   */
  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        setJndiName((String)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * The null default is restored through the setter, so listeners are notified.
   */
  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        setJndiName(JNDI_NAME_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        // Reports set only while the name is non-null, because the default is null.
        return JNDI_NAME_EDEFAULT == null ? jndiName != null : !JNDI_NAME_EDEFAULT.equals(jndiName);
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString()
  {
    // Proxies print only the inherited form, because their attribute values are not loaded.
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (jndiName: ");
    result.append(jndiName);
    result.append(')');
    return result.toString();
  }

	/**
	 * Accept method used by the Visitor pattern
	 * @param visitor
	 */
	public void accept(J2CDocletVisitor visitor)
	{
		// Double dispatch: the visitor's overload for this type handles the node.
		visitor.visit(this);
	}

} //ConnectionFactoryTypeImpl
