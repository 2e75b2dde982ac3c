package com.ibm.adapter.wbiadapter.properties;

import com.ibm.adapter.wbiadapter.plugin.WBIAdapterDiscoveryAgentPlugin;
import com.ibm.adapter.wbiadapter.plugin.WBIAdapterLogFacility;
import com.ibm.etools.environment.common.SimpleStatus;
import com.ibm.etools.environment.common.Status;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;

/**
 * 
 * Implements the Schema Format Property
 * This property allows the user to set and get 
 * the type of EIS Objects that will be generated for the WBIAdapter.
 * 
 *
 */
public class WBIAdapterSchemaFormatProperty extends BaseSingleValuedProperty {

	/**
	 * Define a copyright field
	 */
	public static final String copyright =
		"Licensed Material - Property of IBM "
			+ " 5724-I66 (C) Copyright IBM Corporation 2005, 2011 - All Rights Reserved."
			+ " Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.".intern();
			
	/** @see com.ibm.etools.environment.common.Status */
	protected Status envStatus =
		new SimpleStatus(
			this.getClass().getName(),
			WBIAdapterDiscoveryAgentPlugin.getString("PROPERTY_INITIALIZED", WBIAdapterDiscoveryAgentPlugin.getString("SCHEMA_FORMAT_NAME")),
			0);
	/**
	 * Shared by every instance, like the array in WBIAdapterBindingTypeProperty: the latest
	 * instance's array is the one used by every vetoableChange call.
	 */
	private static String[] validValuesArray = null;

	/**
	 * Constructor
	 * @param group
	 * @throws CoreException
	 */
	public WBIAdapterSchemaFormatProperty(BasePropertyGroup group) throws CoreException {
		super(
			"SCHEMA_FORMAT_NAME",
			WBIAdapterDiscoveryAgentPlugin.getString("SCHEMA_FORMAT_DISPLAY"),
			WBIAdapterDiscoveryAgentPlugin.getString("SCHEMA_FORMAT_DESCRIPTION"),
			String.class,
			group);

		initializeProperty();
	}

	/**
	 * Returns the environment status of this property.
	 */
	public Status getEnvStatus() {
		return envStatus;
	}

	/**
	 * Method to initialize the Property
	 */
	public void initializeProperty() {

		// Specify that this is a required property
		setRequired(true);
		
		// Build the list of valid values
        validValuesArray = new String[]{WBIAdapterDiscoveryAgentPlugin.getString("SCHEMA_FORMAT_BG_VALUE"),
        								WBIAdapterDiscoveryAgentPlugin.getString("SCHEMA_FORMAT_SDO_VALUE")
        				};
        
		// A failure is recorded with severity 4 and not rethrown; callers must check getEnvStatus
		// to see that the property is unusable.
		try {
			setValidValues(validValuesArray);
		} catch (CoreException e) {
			WBIAdapterLogFacility.logErrorMessage(
				WBIAdapterDiscoveryAgentPlugin.getString("PROPERTY_NOT_INITIALIZED", WBIAdapterDiscoveryAgentPlugin.getString("SCHEMA_FORMAT_NAME")),
				e);
			envStatus = new SimpleStatus(this.getClass().getName(), e.getMessage(), 4, e);
			// Returning early leaves no default value and no veto listener on this instance.
			return;
		}

		// Specify a defaultValue
		setDefaultValue(WBIAdapterDiscoveryAgentPlugin.getString("SCHEMA_FORMAT_BG_VALUE"));
		
		// Listen to this property's own changes so invalid values can be vetoed
        addVetoablePropertyChangeListener(this);		
	}

	/**
	 * Verifies that the new value is one of the valid values.
	 */
	public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
        
        boolean valid = false;
        // A null new value throws NullPointerException at the comparison below, not a veto.
        String val = (String) e.getNewValue();
        
        for (int i=0; i<validValuesArray.length; i++) {
        	// Matching ignores case, so a value differing only in case from a valid value is
        	// accepted.
        	if (val.equalsIgnoreCase(validValuesArray[i])) {
        		valid = true;
        		break;
        	}
        }

        if (!valid) {
            String [] args = {val, 
            				  WBIAdapterDiscoveryAgentPlugin.getString("SCHEMA_FORMAT_NAME")
                             };
            String message = WBIAdapterDiscoveryAgentPlugin.getString("INVALID_PROPERTY_VALUE", args);
            throw new PropertyVetoException(message,e);
        }

	}
}
