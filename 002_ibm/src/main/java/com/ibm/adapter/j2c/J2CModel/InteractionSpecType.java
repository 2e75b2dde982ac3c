package com.ibm.adapter.j2c.J2CModel;

/** 
 * Represents the InteractionSpec configuration in the BO xml.
 */
public interface InteractionSpecType extends PropertyClass{
	
}
