package com.ibm.adapter.pli.spi.properties;

import com.ibm.adapter.pli.PliMessageResource;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;

/**
 * Base for String-valued PL/I properties; subclasses set pliKey, the option key used when building
 * the import map.
 */
public class PliBaseProperty  extends BaseSingleValuedProperty {		

	protected String pliKey = null;

	    
	/**
	 * Status of the property's initialization; holds the error
	 * if setting up the property failed.
	 */
	protected Status envStatus = new Status(Status.OK,"com.ibm.adapter.pli",Status.OK,PliMessageResource.PROPERTY_INITIALIZED,null);
	
	/**
	 * Constructor
	 * @param propertyName - the key/name for the property.
	 * @param propertyDisplayName - A user-readable name of the property.
	 * @param propertyDescription - A user-readable text that describes the
	 * purpose of the property.
	 */
	public PliBaseProperty  (String propertyName,
									 String propertyDisplayName,
									 String propertyDescription) throws CoreException {
		super (propertyName,propertyDisplayName,propertyDescription,String.class,null);
	}
	
	public PliBaseProperty  (String propertyName,
			 String propertyDisplayName,
			 String propertyDescription,
			 BasePropertyGroup parent) throws CoreException {
		super (propertyName,propertyDisplayName,propertyDescription,String.class,parent);
	}	
	
	public String getPliKey() {
		return pliKey;
	}
	
	/**
	 * Empty handlers, so subclasses accept any change unless they override.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		

	}
	
	public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
		
		
	}
	
	public Status getEnvStatus() {		
		return envStatus;
	}
	
	public void setEnvStatus(Status envStatus) {
		this.envStatus = envStatus;
	}
	
}
