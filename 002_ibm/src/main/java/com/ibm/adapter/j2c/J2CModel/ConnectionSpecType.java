package com.ibm.adapter.j2c.J2CModel;

/** 
 * Represents the ConnectionSpec configuration in the BO xml.
 */
public interface ConnectionSpecType extends PropertyClass{
	
}
