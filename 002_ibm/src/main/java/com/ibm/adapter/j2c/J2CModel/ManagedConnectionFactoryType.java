package com.ibm.adapter.j2c.J2CModel;

/** 
 * Represents the ManagedConnectionFactory configuration in the BO xml.
 */
public interface ManagedConnectionFactoryType extends PropertyClass{
	
}
