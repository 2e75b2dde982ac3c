package com.ibm.adapter.cobol.spi.properties;

import com.ibm.adapter.cobol.CobolMessageResource;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * Single-valued String property that starts with an OK status and records later failures in
 * envStatus instead of throwing them.
 */
public class CobolBaseProperty extends BaseSingleValuedProperty {
    
    /**
     * Key used in setting and getting value from preference store
     */
    protected String cobolKey = null;

	/**
	 * Starts at OK so group constructors can check severity without a null check; subclasses
	 * replace it when their initialization catches a CoreException.
	 */
	protected Status envStatus = new SimpleStatus(this.getClass().getName(),
			CobolMessageResource.Instance().getString("PROPERTY_INITIALIZED"),
			IStatus.OK);

	/**
	 * Constructor
	 * 
	 * @param propertyName
	 *            property name
	 * @param propertyDisplayName
	 *            property display name
	 * @param propertyDescription
	 *            property description
	 * @throws CoreException, ClassNotFoundException
	 */
	public CobolBaseProperty(String propertyName, String propertyDisplayName,
			String propertyDescription) throws CoreException, ClassNotFoundException {
		// Every COBOL property is String-typed, so values from the preference store can be set
		// directly.
		super(propertyName, propertyDisplayName, propertyDescription, java.lang.String.class, null);
	}

	/**
	 * Constructor
	 * 
	 * @param propertyName
	 *            property name
	 * @param propertyDisplayName
	 *            property display name
	 * @param propertyDescription
	 *            property description
	 * @param parentGroup
	 *            property group
	 * @throws CoreException, ClassNotFoundException
	 */
	public CobolBaseProperty(String propertyName, String propertyDisplayName,
			String propertyDescription, BasePropertyGroup parentGroup) throws CoreException, ClassNotFoundException {
		super(propertyName, propertyDisplayName, propertyDescription, java.lang.String.class,
				parentGroup);

	}
	
	/**
     * Key used in setting and getting value from preference store
     * @return key used in setting and getting value from preference store
     */
    public String getCobolKey(){
        // Returns null when the subclass never set a key.
        return cobolKey;
    }
    
    /**
     * An event has been fired from another property when another property's value 
     * has changed
     */
    public void propertyChange(PropertyChangeEvent evt) {
    
    }

    /**
     * Validate the new property value
     */
    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
    
    }

	/**
	 * @return Returns the status.
	 */
	public Status getEnvStatus() {
		// Never null unless a caller passes null to setEnvStatus, because the field has an
		// initializer.
		return envStatus;
	}

	/**
	 * @param envStatus
	 *            The status to set.
	 */
	public void setEnvStatus(Status envStatus) {
		this.envStatus = envStatus;
	}

}
