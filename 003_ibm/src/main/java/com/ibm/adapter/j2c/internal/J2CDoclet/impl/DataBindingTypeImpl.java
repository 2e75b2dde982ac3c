package com.ibm.adapter.j2c.internal.J2CDoclet.impl;

import com.ibm.adapter.j2c.internal.J2CDoclet.DataBindingType;
import com.ibm.adapter.j2c.internal.J2CDoclet.J2CDocletPackage;
import com.ibm.adapter.j2c.internal.J2CDoclet.J2CDocletVisitor;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Data Binding Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.adapter.j2c.internal.J2CDoclet.impl.DataBindingTypeImpl#getInput <em>Input</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.internal.J2CDoclet.impl.DataBindingTypeImpl#getOutput <em>Output</em>}</li>
 * </ul>
 * </p>
 */
public class DataBindingTypeImpl extends J2CDocletObjectImpl implements DataBindingType
{
  /**
   * The default value of the '{@link #getInput() <em>Input</em>}' attribute.
   * @see #getInput()
   */
  protected static final String INPUT_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getInput() <em>Input</em>}' attribute.
   * @see #getInput()
   */
  protected String input = INPUT_EDEFAULT;

  /**
   * The default value of the '{@link #getOutput() <em>Output</em>}' attribute.
   * @see #getOutput()
   */
  protected static final String OUTPUT_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getOutput() <em>Output</em>}' attribute.
   * @see #getOutput()
   */
  protected String output = OUTPUT_EDEFAULT;

  /**
   * Instances are meant to be created through the package factory, so the constructor stays
   * protected.
   */
  protected DataBindingTypeImpl()
  {
    super();
  }

  protected EClass eStaticClass()
  {
    return J2CDocletPackage.eINSTANCE.getDataBindingType();
  }

  public String getInput()
  {
    return input;
  }

  /**
   * Feature ID 0 is Input; a SET notification is sent whenever listeners exist, even if the value
   * is unchanged.
   */
  public void setInput(String newInput)
  {
    String oldInput = input;
    input = newInput;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldInput, input));
  }

  public String getOutput()
  {
    return output;
  }

  /**
   * Feature ID 1 is Output; it must stay in step with case 1 in the reflective methods below.
   */
  public void setOutput(String newOutput)
  {
    String oldOutput = output;
    output = newOutput;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldOutput, output));
  }

  /**
   * IDs 0 and 1 map to Input and Output; other features go to the dynamic store.
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return getInput();
      case 1:
        return getOutput();
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * The cast throws ClassCastException if a non-String value is passed for either attribute.
   */
  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        setInput((String)newValue);
        return;
      case 1:
        setOutput((String)newValue);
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
        setInput(INPUT_EDEFAULT);
        return;
      case 1:
        setOutput(OUTPUT_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  /**
   * Each attribute reports set only while it is non-null, because both defaults are null.
   */
  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return INPUT_EDEFAULT == null ? input != null : !INPUT_EDEFAULT.equals(input);
      case 1:
        return OUTPUT_EDEFAULT == null ? output != null : !OUTPUT_EDEFAULT.equals(output);
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString()
  {
    // Proxies print only the inherited form, because their attribute values are not loaded.
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (input: ");
    result.append(input);
    result.append(", output: ");
    result.append(output);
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

} //DataBindingTypeImpl
