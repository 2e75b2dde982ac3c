/*
 * Holds a required folder property for the schema directory, built from localized name, display
 * and description strings. envStatus starts at severity 0 with a localized "initialized" message
 * and can be replaced through setEnvStatus. WBIAdapterInitializePropertyGroup reads this status
 * right after construction and throws a CoreException if the severity is anything but 0. Nothing
 * in this class sets a failing status itself, so the status only changes through setEnvStatus.
 */
package com.ibm.adapter.wbiadapter.properties;

import com.ibm.adapter.wbiadapter.plugin.WBIAdapterDiscoveryAgentPlugin;
import com.ibm.etools.environment.common.SimpleStatus;
import com.ibm.etools.environment.common.Status;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.common.FolderProperty;

import org.eclipse.core.runtime.CoreException;

public class WBIAdapterSchemaDirectoryProperty extends FolderProperty {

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
				WBIAdapterDiscoveryAgentPlugin.getString("PROPERTY_INITIALIZED", WBIAdapterDiscoveryAgentPlugin.getString("SCHEMA_DIRECTORY_NAME")),
				0);

		/**
		 * Constructor
		 * @param group
		 * @throws CoreException
		 */
		public WBIAdapterSchemaDirectoryProperty(BasePropertyGroup group) throws CoreException {
			super(
				  WBIAdapterDiscoveryAgentPlugin.getString("SCHEMA_DIRECTORY_NAME"),
				  WBIAdapterDiscoveryAgentPlugin.getString("SCHEMA_DIRECTORY_DISPLAY"),
				  WBIAdapterDiscoveryAgentPlugin.getString("SCHEMA_DIRECTORY_DESCRIPTION"),
				  group
				 );

			// Runs after super, so the required flag is applied to the property once it is
			// attached to its group.
			initializeProperty();
		}

		/**
		 * Returns the environment status of this property.
		 */
		public Status getEnvStatus() {
            return envStatus;
        }
		
		/**
   		 * Sets the environment status of this property.
   		 */
		public void setEnvStatus(Status newStatus) {
    		// Setting a status with nonzero severity before the initialize group checks it makes
    		// that group's constructor throw.
    		envStatus = newStatus;
		}
		
		/**
		 * Marks the property as required.
		 */
		public void initializeProperty() {
			
			// Unlike the package and folder-name properties, this one is neither disabled nor tied
			// to a project.
			setRequired(true);
		}
}
