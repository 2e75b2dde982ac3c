package com.ibm.adapter.j2c.internal.J2CDoclet.impl;

import com.ibm.adapter.j2c.internal.J2CDoclet.InteractionSpecReturnPropertyType;
import com.ibm.adapter.j2c.internal.J2CDoclet.J2CDocletPackage;
import com.ibm.adapter.j2c.internal.J2CDoclet.J2CDocletVisitor;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Interaction Spec Return Property Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.adapter.j2c.internal.J2CDoclet.impl.InteractionSpecReturnPropertyTypeImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.adapter.j2c.internal.J2CDoclet.impl.InteractionSpecReturnPropertyTypeImpl#getOutputBinding <em>Output Binding</em>}</li>
 * </ul>
 * </p>
 */
public class InteractionSpecReturnPropertyTypeImpl extends J2CDocletObjectImpl implements InteractionSpecReturnPropertyType
{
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
   * The default value of the '{@link #getOutputBinding() <em>Output Binding</em>}' attribute.
   * @see #getOutputBinding()
   */
  protected static final String OUTPUT_BINDING_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getOutputBinding() <em>Output Binding</em>}' attribute.
   * @see #getOutputBinding()
   */
  protected String outputBinding = OUTPUT_BINDING_EDEFAULT;

  /**
   * Instances are meant to be created through the package factory, so the constructor stays
   * protected.
   */
  protected InteractionSpecReturnPropertyTypeImpl()
  {
    super();
  }

  protected EClass eStaticClass()
  {
    return J2CDocletPackage.eINSTANCE.getInteractionSpecReturnPropertyType();
  }

  public String getName()
  {
    return name;
  }

  /**
   * Feature ID 0 is Name; a SET notification is sent whenever listeners exist, even if the value
   * is unchanged.
   */
  public void setName(String newName)
  {
    String oldName = name;
    name = newName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
  }

  public String getOutputBinding()
  {
    return outputBinding;
  }

  /**
   * Feature ID 1 is Output Binding; it must stay in step with case 1 in the reflective methods
   * below.
   */
  public void setOutputBinding(String newOutputBinding)
  {
    String oldOutputBinding = outputBinding;
    outputBinding = newOutputBinding;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldOutputBinding, outputBinding));
  }

  /**
   * IDs 0 and 1 map to Name and Output Binding; other features go to the dynamic store.
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return getName();
      case 1:
        return getOutputBinding();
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
        setName((String)newValue);
        return;
      case 1:
        setOutputBinding((String)newValue);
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
        setName(NAME_EDEFAULT);
        return;
      case 1:
        setOutputBinding(OUTPUT_BINDING_EDEFAULT);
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
        return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
      case 1:
        return OUTPUT_BINDING_EDEFAULT == null ? outputBinding != null : !OUTPUT_BINDING_EDEFAULT.equals(outputBinding);
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString()
  {
    // Proxies print only the inherited form, because their attribute values are not loaded.
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (name: ");
    result.append(name);
    result.append(", outputBinding: ");
    result.append(outputBinding);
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

} //InteractionSpecReturnPropertyTypeImpl
