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
 * Implements the messaging engine property.
 * This property allows the user to choose between
 * the JMS and MQ binding values.
 */
public class WBIAdapterBindingTypeProperty extends BaseSingleValuedProperty {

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
			WBIAdapterDiscoveryAgentPlugin.getString("PROPERTY_INITIALIZED", WBIAdapterDiscoveryAgentPlugin.getString("MESSAGING_ENGINE_NAME")),
			0);
	/**
	 * Shared by every instance: each construction replaces it with a fresh array, and
	 * vetoableChange reads whatever the latest instance stored. It stays null until the first
	 * instance runs initializeProperty.
	 */
	private static String[] validValuesArray = null;

	/**
	 * Constructor
	 * @param group
	 * @throws CoreException
	 */
	public WBIAdapterBindingTypeProperty(BasePropertyGroup group) throws CoreException {
		super(
			"MESSAGING_ENGINE_NAME",
			WBIAdapterDiscoveryAgentPlugin.getString("MESSAGING_ENGINE_DISPLAY"),
			WBIAdapterDiscoveryAgentPlugin.getString("MESSAGING_ENGINE_DESCRIPTION"),
			String.class,
			group);

		// Runs after super returns, so the property is registered with the group before the valid
		// values, default and listener are applied.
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

		// Make the property read-only
		setReadOnly(true);

		// Specify that this is a required property
		setRequired(true);
		
		// Build the list of valid values
        validValuesArray = new String[]{WBIAdapterDiscoveryAgentPlugin.getString("MESSAGING_ENGINE_JMS_VALUE"),
        								WBIAdapterDiscoveryAgentPlugin.getString("MESSAGING_ENGINE_MQ_VALUE")};
        
		// A failure here is recorded in envStatus with severity 4 and not rethrown; callers must
		// check getEnvStatus to see that the property is unusable.
		try {
			setValidValues(validValuesArray);
		} catch (CoreException e) {
			WBIAdapterLogFacility.logErrorMessage(
				WBIAdapterDiscoveryAgentPlugin.getString("PROPERTY_NOT_INITIALIZED", WBIAdapterDiscoveryAgentPlugin.getString("MESSAGING_ENGINE_NAME")),
				e);
			envStatus = new SimpleStatus(this.getClass().getName(), e.getMessage(), 4, e);
			// Returning early leaves no default value and no veto listener, so no value checks
			// take place on this instance.
			return;
		}

		// Specify a defaultValue
		setDefaultValue(WBIAdapterDiscoveryAgentPlugin.getString("MESSAGING_ENGINE_JMS_VALUE"));
		
		// Listen to this property's own changes so invalid values can be vetoed
        addVetoablePropertyChangeListener(this);		
	}

	/**
	 * Verifies that the new value is one of the valid values.
	 */
	public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
        
        // Matching ignores case, so a lower-case form of a listed value passes the veto even
        // though it differs from the stored valid value.
        boolean valid = false;
        // A null new value throws NullPointerException at the comparison below, not a veto.
        String val = (String) e.getNewValue();
        
        for (int i=0; i<validValuesArray.length; i++) {
        	if (val.equalsIgnoreCase(validValuesArray[i])) {
        		valid = true;
        		break;
        	}
        }

        // The veto carries a localized message built from the rejected value and the property
        // name, and the event is kept as the cause.
        if (!valid) {
            String [] args = {val,
            				  WBIAdapterDiscoveryAgentPlugin.getString("MESSAGING_ENGINE_NAME")
                             };
            String message = WBIAdapterDiscoveryAgentPlugin.getString("INVALID_PROPERTY_VALUE", args);
            throw new PropertyVetoException(message,e);
        }

	}
}
