package com.ibm.adapter.j2c.internal.J2CModel.impl;

import com.ibm.adapter.j2c.internal.J2CModel.CommandBeanType;
import com.ibm.adapter.j2c.internal.J2CModel.J2CModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Command Bean Type</b></em>'.
 * <!-- end-user-doc -->
 */
public class CommandBeanTypeImpl extends EObjectImpl implements CommandBeanType {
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

  /**
   * The default value of the '{@link #getInputName() <em>Input Name</em>}' attribute. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see #getInputName()
   * @generated
   * @ordered
   */
  protected static final String INPUT_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getInputName() <em>Input Name</em>}' attribute. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see #getInputName()
   * @generated
   * @ordered
   */
  protected String inputName = INPUT_NAME_EDEFAULT;

  /**
   * The default value of the '{@link #getOutputName() <em>Output Name</em>}' attribute. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see #getOutputName()
   * @generated
   * @ordered
   */
  protected static final String OUTPUT_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getOutputName() <em>Output Name</em>}' attribute. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @see #getOutputName()
   * @generated
   * @ordered
   */
  protected String outputName = OUTPUT_NAME_EDEFAULT;

  protected CommandBeanTypeImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return J2CModelPackage.eINSTANCE.getCommandBeanType();
  }

  public String getClassName() {
    return className;
  }

  public void setClassName(String newClassName) {
    String oldClassName = className;
    className = newClassName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET,
          J2CModelPackage.COMMAND_BEAN_TYPE__CLASS_NAME, oldClassName, className));
  }

  public String getInputName() {
    return inputName;
  }

  public void setInputName(String newInputName) {
    String oldInputName = inputName;
    inputName = newInputName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET,
          J2CModelPackage.COMMAND_BEAN_TYPE__INPUT_NAME, oldInputName, inputName));
  }

  public String getOutputName() {
    return outputName;
  }

  public void setOutputName(String newOutputName) {
    String oldOutputName = outputName;
    outputName = newOutputName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET,
          J2CModelPackage.COMMAND_BEAN_TYPE__OUTPUT_NAME, oldOutputName, outputName));
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case J2CModelPackage.COMMAND_BEAN_TYPE__CLASS_NAME:
        return getClassName();
      case J2CModelPackage.COMMAND_BEAN_TYPE__INPUT_NAME:
        return getInputName();
      case J2CModelPackage.COMMAND_BEAN_TYPE__OUTPUT_NAME:
        return getOutputName();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case J2CModelPackage.COMMAND_BEAN_TYPE__CLASS_NAME:
        setClassName((String)newValue);
        return;
      case J2CModelPackage.COMMAND_BEAN_TYPE__INPUT_NAME:
        setInputName((String)newValue);
        return;
      case J2CModelPackage.COMMAND_BEAN_TYPE__OUTPUT_NAME:
        setOutputName((String)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case J2CModelPackage.COMMAND_BEAN_TYPE__CLASS_NAME:
        setClassName(CLASS_NAME_EDEFAULT);
        return;
      case J2CModelPackage.COMMAND_BEAN_TYPE__INPUT_NAME:
        setInputName(INPUT_NAME_EDEFAULT);
        return;
      case J2CModelPackage.COMMAND_BEAN_TYPE__OUTPUT_NAME:
        setOutputName(OUTPUT_NAME_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case J2CModelPackage.COMMAND_BEAN_TYPE__CLASS_NAME:
        return CLASS_NAME_EDEFAULT == null ? className != null
            : !CLASS_NAME_EDEFAULT.equals(className);
      case J2CModelPackage.COMMAND_BEAN_TYPE__INPUT_NAME:
        return INPUT_NAME_EDEFAULT == null ? inputName != null
            : !INPUT_NAME_EDEFAULT.equals(inputName);
      case J2CModelPackage.COMMAND_BEAN_TYPE__OUTPUT_NAME:
        return OUTPUT_NAME_EDEFAULT == null ? outputName != null
            : !OUTPUT_NAME_EDEFAULT.equals(outputName);
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString() {
    if (eIsProxy())
      return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (className: ");
    result.append(className);
    result.append(", inputName: ");
    result.append(inputName);
    result.append(", outputName: ");
    result.append(outputName);
    result.append(')');
    return result.toString();
  }

} //CommandBeanTypeImpl
