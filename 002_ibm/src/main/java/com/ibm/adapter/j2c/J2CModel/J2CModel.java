package com.ibm.adapter.j2c.J2CModel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** 
 * Represents the configuration in the BO xml.
 */
public interface J2CModel extends EObject{
	/**
	 * Gets the connections.
	 * @return J2CConnection list
	 */
	EList getConnection();	
}
