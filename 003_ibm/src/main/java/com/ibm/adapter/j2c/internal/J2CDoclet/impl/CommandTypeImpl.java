package com.ibm.adapter.j2c.internal.J2CDoclet.impl;

import com.ibm.adapter.j2c.internal.J2CDoclet.CommandType;
import com.ibm.adapter.j2c.internal.J2CDoclet.J2CDocletPackage;
import com.ibm.adapter.j2c.internal.J2CDoclet.J2CDocletVisitor;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Command Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.adapter.j2c.internal.J2CDoclet.impl.CommandTypeImpl#getClass_ <em>Class</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.internal.J2CDoclet.impl.CommandTypeImpl#getInputName <em>Input Name</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.internal.J2CDoclet.impl.CommandTypeImpl#getOutputName <em>Output Name</em>}</li>
 * </ul>
 * </p>
 */
public class CommandTypeImpl extends J2CDocletObjectImpl implements CommandType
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

  /**
   * The default value of the '{@link #getInputName() <em>Input Name</em>}' attribute.
   * @see #getInputName()
   */
  protected static final String INPUT_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getInputName() <em>Input Name</em>}' attribute.
   * @see #getInputName()
   */
  protected String inputName = INPUT_NAME_EDEFAULT;

  /**
   * The default value of the '{@link #getOutputName() <em>Output Name</em>}' attribute.
   * @see #getOutputName()
   */
  protected static final String OUTPUT_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getOutputName() <em>Output Name</em>}' attribute.
   * @see #getOutputName()
   */
  protected String outputName = OUTPUT_NAME_EDEFAULT;

  /**
   * Instances are meant to be created through the package factory, so the constructor stays
   * protected.
   */
  protected CommandTypeImpl()
  {
    super();
  }

  protected EClass eStaticClass()
  {
    return J2CDocletPackage.eINSTANCE.getCommandType();
  }

  public String getClass_()
  {
    return class_;
  }

  /**
   * The notification's feature ID 0 must match case 0 in the reflective methods below.
   */
  public void setClass(String newClass)
  {
    String oldClass = class_;
    class_ = newClass;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldClass, class_));
  }

  public String getInputName()
  {
    return inputName;
  }

  /**
   * Feature ID 1 is Input Name; a SET notification is sent whenever listeners exist, even if the
   * value is unchanged.
   */
  public void setInputName(String newInputName)
  {
    String oldInputName = inputName;
    inputName = newInputName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldInputName, inputName));
  }

  public String getOutputName()
  {
    return outputName;
  }

  /**
   * Feature ID 2 is Output Name; it must stay in step with case 2 in eGet, eSet, eUnset and
   * eIsSet.
   */
  public void setOutputName(String newOutputName)
  {
    String oldOutputName = outputName;
    outputName = newOutputName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldOutputName, outputName));
  }

  /**
   * IDs 0, 1 and 2 map to Class, Input Name and Output Name; other features go to the dynamic
   * store.
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return getClass_();
      case 1:
        return getInputName();
      case 2:
        return getOutputName();
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * The cast throws ClassCastException if a non-String value is passed for one of the three
   * attributes.
   */
  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        setClass((String)newValue);
        return;
      case 1:
        setInputName((String)newValue);
        return;
      case 2:
        setOutputName((String)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * Each attribute is reset to its null default through its setter, so listeners are notified.
   */
  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        setClass(CLASS_EDEFAULT);
        return;
      case 1:
        setInputName(INPUT_NAME_EDEFAULT);
        return;
      case 2:
        setOutputName(OUTPUT_NAME_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  /**
   * Each attribute reports set only while it is non-null, because every default is null.
   */
  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return CLASS_EDEFAULT == null ? class_ != null : !CLASS_EDEFAULT.equals(class_);
      case 1:
        return INPUT_NAME_EDEFAULT == null ? inputName != null : !INPUT_NAME_EDEFAULT.equals(inputName);
      case 2:
        return OUTPUT_NAME_EDEFAULT == null ? outputName != null : !OUTPUT_NAME_EDEFAULT.equals(outputName);
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString()
  {
    // Proxies print only the inherited form, because their attribute values are not loaded.
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (class: ");
    result.append(class_);
    result.append(", inputName: ");
    result.append(inputName);
    result.append(", outputName: ");
    result.append(outputName);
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

} //CommandTypeImpl
