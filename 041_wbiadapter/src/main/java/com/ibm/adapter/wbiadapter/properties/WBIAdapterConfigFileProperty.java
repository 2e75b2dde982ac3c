package com.ibm.adapter.wbiadapter.properties;

import com.ibm.adapter.wbiadapter.plugin.WBIAdapterDiscoveryAgentPlugin;
import com.ibm.etools.environment.common.SimpleStatus;
import com.ibm.etools.environment.common.Status;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.common.FileProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * 
 * Implements the Config File Extension Property
 * This property allows the user to set and get 
 * the file extension of the configuration file.
 * 
 *
 */
public class WBIAdapterConfigFileProperty extends FileProperty {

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
			WBIAdapterDiscoveryAgentPlugin.getString("PROPERTY_INITIALIZED", WBIAdapterDiscoveryAgentPlugin.getString("CONFIG_FILE_EXTENSION_NAME")),
			0);

	/**
	 * Constructor
	 * @param group
	 */
	public WBIAdapterConfigFileProperty(BasePropertyGroup group) throws CoreException {
		// The name passed up is itself a localized string, so the property's name changes with the
		// locale. The array gives the two accepted file extensions.
		super(
			  WBIAdapterDiscoveryAgentPlugin.getString("CONFIG_FILE_EXTENSION_NAME"),
			  WBIAdapterDiscoveryAgentPlugin.getString("CONFIG_FILE_EXTENSION_DISPLAY"),
			  WBIAdapterDiscoveryAgentPlugin.getString("CONFIG_FILE_EXTENSION_DESCRIPTION"),
			  group,
			  new String[]{WBIAdapterDiscoveryAgentPlugin.getString("CONFIG_FILE_EXTENSION_CFG_VALUE"),
			  			   WBIAdapterDiscoveryAgentPlugin.getString("CONFIG_FILE_EXTENSION_CON_VALUE")}
			 );

		// Runs after super so the required flag and default apply to the fully built file
		// property.
		initializeProperty();

	}

	/**
	 * Returns the environment status of this property.
	 */
	public Status getEnvStatus() {
		// Stays at severity 0 unless setEnvStatus replaces it; WBIAdapterInitializePropertyGroup
		// fails construction on any other severity.
		return envStatus;
	}

	/**
	 * Sets the environment status of this property.
	 */
	public void setEnvStatus(Status newStatus) {
		envStatus = newStatus;
	}

	/**
	 * Marks the property as required and sets its default value.
	 */
	public void initializeProperty() {

		setRequired(true);
		// The default extension is the first of the two values passed to the constructor.
		setDefaultValue(WBIAdapterDiscoveryAgentPlugin.getString("CONFIG_FILE_EXTENSION_CFG_VALUE"));

	}

}
