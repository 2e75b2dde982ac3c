/*
 * Builds a property group whose four Boolean properties take their names from the class name
 * handed to the constructor. The constructor sets the group's localized name, display name and
 * description, then initializePropertyGroup creates each property with this group as its parent.
 * None of the properties is kept in a field; the group reference passed to each constructor is
 * what ties them to this group. For className "Customer" the names are sendCustomerRequest,
 * sendCustomerOneWay, receivedCustomerRequest and receivedCustomerDelivery.
 */
package com.ibm.adapter.wbiadapter.properties;

import com.ibm.adapter.wbiadapter.plugin.WBIAdapterDiscoveryAgentPlugin;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * Implements WBIAdapter Configuration Property Group
 */
public class WBIAdapterConfigurationPropertyGroup extends BasePropertyGroup {
	
	/**
     * Define a copyright field
     */
    public static final String copyright =
    	"Licensed Material - Property of IBM "
        + " 5724-I66 (C) Copyright IBM Corporation 2005, 2011 - All Rights Reserved."
        + " Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

	/**
	 * Constructor
	 * @param className
	 * @throws CoreException
	 */
	public WBIAdapterConfigurationPropertyGroup(String className) throws CoreException {
		
		// The group's name, display text and description all come from the plugin's localized
		// string lookup, so renaming a resource key changes the group's identity.
		super(
			  WBIAdapterDiscoveryAgentPlugin.getString("WBIADAPTER_AGENT_CONFIG_PROP_GROUP_NAME"),
			  WBIAdapterDiscoveryAgentPlugin.getString("WBIADAPTER_AGENT_CONFIG_PROP_GROUP_DISPLAY"),
			  WBIAdapterDiscoveryAgentPlugin.getString("WBIADAPTER_AGENT_CONFIG_PROP_GROUP_DESC")
			 );
			
		// Runs only after super has returned, so the properties are attached to a group that is
		// already set up.
		initializePropertyGroup(className);
	}
  
	/**
	 * @param className
	 * @throws CoreException
	 */
	private void initializePropertyGroup(String className) throws CoreException {
		
		/*
		 * Create the Send <operationName> property
		 */
		String name = new StringBuilder("send").append(className).append("Request").toString();
	 	// The built name is used as both the internal name and the display name. A null className
	 	// is appended as the text "null", giving "sendnullRequest".
	 	new BaseSingleValuedProperty(
	 		name, 
	 		name, 
	 		WBIAdapterDiscoveryAgentPlugin.getString("SEND_DESCRIPTION"), 
	 		Boolean.class, 
	 		this);
	 	
		/*
		 * Create the Send <operationName> one-way property
		 */
		String oneway = new StringBuilder("send").append(className).append("OneWay").toString();
	 	// Differs from the send property only by the "OneWay" suffix, so both must keep distinct
	 	// suffixes to stay unique within the group.
	 	new BaseSingleValuedProperty(
	 		oneway, 
	 		oneway, 
	 		WBIAdapterDiscoveryAgentPlugin.getString("SEND_ONEWAY_DESCRIPTION"), 
	 		Boolean.class, 
	 		this);
	 	
		/*
		 * Create the Received <operationName> property
		 */
		String received = new StringBuilder("received").append(className).append("Request").toString();
	 	// The received pair uses the "received" prefix.
	 	new BaseSingleValuedProperty(
	 		received, 
	 		received, 
	 		WBIAdapterDiscoveryAgentPlugin.getString("RECEIVED_DESCRIPTION"), 
	 		Boolean.class, 
	 		this);

		/*
		 * Create the Received <operationName> one-way property
		 */
		String receivedOneway = new StringBuilder("received").append(className).append("Delivery").toString();
	 	// The one-way received property ends in "Delivery", not "OneWay", so its name cannot be
	 	// derived by swapping the prefix of the send one-way name.
	 	new BaseSingleValuedProperty(
	 		receivedOneway, 
	 		receivedOneway, 
	 		WBIAdapterDiscoveryAgentPlugin.getString("RECEIVED_ONEWAY_DESCRIPTION"), 
	 		Boolean.class, 
	 		this);
    	
    }
}
