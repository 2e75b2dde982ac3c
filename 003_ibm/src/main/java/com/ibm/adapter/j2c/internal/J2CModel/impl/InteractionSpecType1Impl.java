package com.ibm.adapter.j2c.internal.J2CModel.impl;

import com.ibm.adapter.j2c.internal.J2CModel.InteractionSpecType1;
import com.ibm.adapter.j2c.internal.J2CModel.J2CModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Interaction Spec Type
 * 1</b></em>'. <!-- end-user-doc -->
 */
public class InteractionSpecType1Impl extends EObjectImpl implements InteractionSpecType1 {
  /**
   * The default value of the '{@link #getClassName() <em>Class Name</em>}' attribute. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see #getClassName()
   * @generated
   * @ordered
   */
  protected static final String CLASS_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getClassName() <em>Class Name</em>}' attribute. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see #getClassName()
   * @generated
   * @ordered
   */
  protected String className = CLASS_NAME_EDEFAULT;

  protected InteractionSpecType1Impl() {
    super();
  }

  protected EClass eStaticClass() {
    return J2CModelPackage.eINSTANCE.getInteractionSpecType1();
  }

  public String getClassName() {
    return className;
  }

  public void setClassName(String newClassName) {
    String oldClassName = className;
    className = newClassName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET,
          J2CModelPackage.INTERACTION_SPEC_TYPE1__CLASS_NAME, oldClassName, className));
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case J2CModelPackage.INTERACTION_SPEC_TYPE1__CLASS_NAME:
        return getClassName();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case J2CModelPackage.INTERACTION_SPEC_TYPE1__CLASS_NAME:
        setClassName((String)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case J2CModelPackage.INTERACTION_SPEC_TYPE1__CLASS_NAME:
        setClassName(CLASS_NAME_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case J2CModelPackage.INTERACTION_SPEC_TYPE1__CLASS_NAME:
        return CLASS_NAME_EDEFAULT == null ? className != null
            : !CLASS_NAME_EDEFAULT.equals(className);
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString() {
    if (eIsProxy())
      return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (className: ");
    result.append(className);
    result.append(')');
    return result.toString();
  }

  public void validate() {

  }

} //InteractionSpecType1Impl
