package com.ibm.adapter.j2c.J2CModel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** 
 * Represents the Output configuration in the BO xml.
 */
public interface OutputType extends EObject{
	
	/**
	 * Gets the interactionSpecReturnProperty list.
	 * @return InteractionSpecReturnPropertyType list
	 */
	EList getInteractionSpecReturnProperty();
}
