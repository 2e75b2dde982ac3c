/*
 * Defines the property group for PLI compile options. Beyond its name, display name and
 * description, it only records an OK initialization status, which callers read or replace through
 * getEnvStatus and setEnvStatus. Cloning and change handling add nothing to the base group's
 * behaviour.
 */
package com.ibm.adapter.pli.spi.properties;

import com.ibm.adapter.pli.PliMessageResource;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;

public class PliCompilerOptionsPropertyGroup extends BasePropertyGroup {
	
	/**
	 * Status of the property group's initialization.
	 */
	private Status envStatus = null;;	
			
	public PliCompilerOptionsPropertyGroup() throws CoreException {
		super(PliMessageResource.COMPILE_OPTIONS_PROP_GROUP_NAME,PliMessageResource.COMPILE_OPTIONS_PROP_GROUP_DISPLAY_NAME,PliMessageResource.COMPILE_OPTIONS_PROP_GROUP_DESC);
		initializePropertyGroup();
	}
	
	private void initializePropertyGroup() throws CoreException {	
		envStatus = new Status(Status.OK,"com.ibm.adapter.pli",Status.OK,PliMessageResource.PROPERTY_INITIALIZED,null);		
	}
	
	 /* 
     * Clone via the base property group.
     * @see com.ibm.propertygroup.spi.BasePropertyGroup#clone()
     */

    public Object clone() throws CloneNotSupportedException {    	    
    	PliCompilerOptionsPropertyGroup clone = (PliCompilerOptionsPropertyGroup)super.clone();	
        return clone;    	
    }
    
	public void propertyChange(com.ibm.propertygroup.PropertyChangeEvent evt) {
	}
	
	public void vetoableChange(PropertyChangeEvent evt) throws com.ibm.propertygroup.spi.PropertyVetoException {
	}
	
	public Status getEnvStatus() {
		return envStatus;
	}
	
	public void setEnvStatus(Status envStatus) {
		this.envStatus = envStatus;
	}
}
