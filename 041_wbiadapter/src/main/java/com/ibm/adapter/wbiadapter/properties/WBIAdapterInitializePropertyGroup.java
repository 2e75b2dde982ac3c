/*
 * Builds the group that holds the configuration file property and the schema directory property,
 * then checks that both came up cleanly. After super sets the localized group texts,
 * initializePropertyGroup creates both properties with this group as parent and reads each one's
 * envStatus. A nonzero severity is turned into a CoreException. The file property is checked
 * first, so when both failed only its status is reported.
 */
package com.ibm.adapter.wbiadapter.properties;

import com.ibm.adapter.wbiadapter.plugin.WBIAdapterDiscoveryAgentPlugin;
import com.ibm.etools.environment.common.Status;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * WBIAdapter Initialize Property Group keeps the configuration file
 * and schema directory properties
 * 
 *
 */
public class WBIAdapterInitializePropertyGroup extends BasePropertyGroup {
	/**
	 * Define a copyright field
	 */
	public static final String copyright =
		"Licensed Material - Property of IBM "
			+ " 5724-I66 (C) Copyright IBM Corporation 2005, 2011 - All Rights Reserved."
			+ " Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.".intern();
    
		/**
		 * @throws CoreException
		 */
		public WBIAdapterInitializePropertyGroup() throws CoreException {
				
			super(
				WBIAdapterDiscoveryAgentPlugin.getString("WBIADAPTER_AGENT_INITIALIZE_PROP_GROUP_NAME"),
				WBIAdapterDiscoveryAgentPlugin.getString("WBIADAPTER_AGENT_INITIALIZE_PROP_GROUP_DISPLAY"),
				WBIAdapterDiscoveryAgentPlugin.getString("WBIADAPTER_AGENT_INITIALIZE_PROP_GROUP_DESC")
				 );	
				
			initializePropertyGroup();		
		}
		
		/**
		 * @throws CoreException
		 */
		private void initializePropertyGroup() throws CoreException {
			
			/*
			 * Create the configuration file property
			 */
			WBIAdapterConfigFileProperty fileProperty = new WBIAdapterConfigFileProperty(this);
            
            /*
             * Create the schema directory property
             */
            WBIAdapterSchemaDirectoryProperty folderProperty = new WBIAdapterSchemaDirectoryProperty(this);
			
			// Severity 0 is the status each property starts with; any other value means its setup
			// failed.
			Status status = fileProperty.getEnvStatus();
			if (status.getSeverity() != 0)
				throwException(status);
				
            status = folderProperty.getEnvStatus();
            if (status.getSeverity() != 0)
                throwException(status);
    	}
		
		
		/**
		 * Converts the property's environment status into an Eclipse IStatus so it can be thrown
		 * as a CoreException.
		 */
		private void throwException(Status status) throws CoreException {
	 		
          // The severity is passed both as the IStatus severity and as the status code, and the
          // plugin id is this class's name. A severity of 4 matches IStatus.ERROR.
          IStatus coreStatus = new org.eclipse.core.runtime.Status(status.getSeverity(), 
		    this.getClass().getName(), 
		    status.getSeverity(), 
		    status.getMessage(), 
		    status.getThrowable());
		           
		    // Always throws, so once one property fails the group constructor ends at this point.
		    throw new CoreException(coreStatus);
		}

}
