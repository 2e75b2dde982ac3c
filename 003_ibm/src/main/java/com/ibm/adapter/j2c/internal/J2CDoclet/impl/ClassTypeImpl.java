/*
 * Stores one optional string attribute for a model object and exposes it two ways: a typed getter
 * and setter, and the reflective eGet, eSet, eUnset and eIsSet methods. The reflective methods
 * route feature ID 0 to the typed accessors and pass any other feature to the dynamic fallbacks.
 * Each set fires a SET notification with the old and new values when notification is required.
 */
package com.ibm.adapter.j2c.internal.J2CDoclet.impl;

import com.ibm.adapter.j2c.internal.J2CDoclet.ClassType;
import com.ibm.adapter.j2c.internal.J2CDoclet.J2CDocletPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Class Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.adapter.j2c.internal.J2CDoclet.impl.ClassTypeImpl#getClass_ <em>Class</em>}</li>
 * </ul>
 * </p>
 */
public class ClassTypeImpl extends J2CDocletObjectImpl implements ClassType
{
  /**
   * The default value of the '{@link #getClass_() <em>Class</em>}' attribute.
   * @see #getClass_()
   */
  protected static final String CLASS_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getClass_() <em>Class</em>}' attribute.
   * @see #getClass_()
   */
  protected String class_ = CLASS_EDEFAULT;

  protected ClassTypeImpl()
  {
    super();
  }

  protected EClass eStaticClass()
  {
    return J2CDocletPackage.eINSTANCE.getClassType();
  }

  public String getClass_()
  {
    return class_;
  }

  public void setClass(String newClass)
  {
    // The old value is captured before it is overwritten so the notification can carry both
    // values. It is sent even when the new value equals the old one.
    String oldClass = class_;
    class_ = newClass;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldClass, class_));
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      // ID 0 is the same feature ID that setClass uses in its notification.
      case 0:
        return getClass_();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        setClass((String)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        // Unsetting goes through setClass, so listeners receive a SET notification back to null.
        setClass(CLASS_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        // Since the default is null, this reduces to a null check, so even an empty string counts
        // as set.
        return CLASS_EDEFAULT == null ? class_ != null : !CLASS_EDEFAULT.equals(class_);
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString()
  {
    // For a proxy, only the base text is returned and the attribute is not shown.
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (class: ");
    result.append(class_);
    result.append(')');
    return result.toString();
  }

} //ClassTypeImpl
