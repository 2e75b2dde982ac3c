package com.ibm.adapter.j2c.J2CDoclet;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>J2CFieldTags</b></em>': The holder of field-level J2C tags (none are defined).
 * <!-- end-user-doc -->
 *
 * @see com.ibm.adapter.j2c.J2CDoclet.J2CDocletPackage#getJ2CFieldTags()
 * @model
 * @generated
 */
public interface J2CFieldTags extends EObject {

} // J2CFieldTags
