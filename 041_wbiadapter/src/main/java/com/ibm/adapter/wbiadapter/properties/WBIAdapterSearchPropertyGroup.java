/*
 * Builds the property tree that configures a discovery search: a business object name filter that
 * starts as "*", plus two nested groups, one for outbound and one for inbound interfaces, each
 * holding two Boolean switches that start as true. The constructor passes localized name, display
 * and description strings from the plugin's resource lookup to the superclass and then fills the
 * tree in initializePropertyGroup, so every property exists once construction finishes. A
 * CoreException from the superclass or from building any property propagates out of the
 * constructor, so no partly built group is returned.
 */
package com.ibm.adapter.wbiadapter.properties;

import com.ibm.adapter.wbiadapter.plugin.WBIAdapterDiscoveryAgentPlugin;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

public class WBIAdapterSearchPropertyGroup extends BasePropertyGroup {
	
	final public static String copyright = "Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme " +
	"2005, 2011 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Acme".intern();

	public WBIAdapterSearchPropertyGroup() throws CoreException {
		super(WBIAdapterDiscoveryAgentPlugin.getString("WBIADAPTER_AGENT_SEARCH_PROP_GROUP_NAME"),
			  WBIAdapterDiscoveryAgentPlugin.getString("WBIADAPTER_AGENT_SEARCH_PROP_GROUP_DISPLAY"),
			  WBIAdapterDiscoveryAgentPlugin.getString("WBIADAPTER_AGENT_SEARCH_PROP_GROUP_DESC"));
    	// Runs only after super(...) has given the group its name, display text and description,
    	// so the child properties are attached to a group that is already identified.
    	initializePropertyGroup();
	}

	/**
	 * Each single-valued property gets its parent group as a constructor argument, and only the
	 * two nested groups are also passed to addProperty here.
	 */
	private void initializePropertyGroup( ) throws CoreException{
		/*
		 * create the search properties
		 */
		BaseSingleValuedProperty nameProperty = new BaseSingleValuedProperty(WBIAdapterDiscoveryAgentPlugin.getString("BUSINESS_OBJECT_NAME_NAME"),
				WBIAdapterDiscoveryAgentPlugin.getString("BUSINESS_OBJECT_NAME_DISPLAY"),
				WBIAdapterDiscoveryAgentPlugin.getString("BUSINESS_OBJECT_NAME_DESCRIPTION"), String.class, this);
        // "*" is the initial filter value that is shown before the user edits it.
        nameProperty.setValue("*"); //Default

		// The outbound and inbound groups are built the same way as this group, with their own
		// localized name, display and description keys.
		BasePropertyGroup outBasePropertyGroup = new BasePropertyGroup(WBIAdapterDiscoveryAgentPlugin.getString("WBIADAPTER_AGENT_OUTBOUNDINTERFACES_PROP_GROUP_NAME"),
			  WBIAdapterDiscoveryAgentPlugin.getString("WBIADAPTER_AGENT_OUTBOUNDINTERFACES_PROP_GROUP_DISPLAY"),
			  WBIAdapterDiscoveryAgentPlugin.getString("WBIADAPTER_AGENT_OUTBOUNDINTERFACES_PROP_GROUP_DESC"));
		
		BasePropertyGroup inBasePropertyGroup = new BasePropertyGroup(WBIAdapterDiscoveryAgentPlugin.getString("WBIADAPTER_AGENT_INBOUNDINTERFACES_PROP_GROUP_NAME"),
			  WBIAdapterDiscoveryAgentPlugin.getString("WBIADAPTER_AGENT_INBOUNDINTERFACES_PROP_GROUP_DISPLAY"),
			  WBIAdapterDiscoveryAgentPlugin.getString("WBIADAPTER_AGENT_INBOUNDINTERFACES_PROP_GROUP_DESC"));
		
	    // The nested groups are added before their Boolean children are created, so each child's
	    // parent already belongs to this group when the child is attached.
	    addProperty(outBasePropertyGroup);
	    addProperty(inBasePropertyGroup);
		
		// sendProperty and sendoneWayProperty belong to the outbound group, and recvProperty and
		// recvoneWayProperty belong to the inbound group.
		BaseSingleValuedProperty sendProperty = new BaseSingleValuedProperty(WBIAdapterDiscoveryAgentPlugin.getString("SEND_NAME"),
				WBIAdapterDiscoveryAgentPlugin.getString("SEND_DISPLAY"),
				WBIAdapterDiscoveryAgentPlugin.getString("SEND_DESCRIPTION"), Boolean.class, outBasePropertyGroup);
		sendProperty.setValue(Boolean.TRUE); //Default
		
		BaseSingleValuedProperty sendoneWayProperty = new BaseSingleValuedProperty(WBIAdapterDiscoveryAgentPlugin.getString("SEND_ONEWAY_NAME"),
				WBIAdapterDiscoveryAgentPlugin.getString("SEND_ONEWAY_DISPLAY"),
				WBIAdapterDiscoveryAgentPlugin.getString("SEND_ONEWAY_DESCRIPTION"), Boolean.class, outBasePropertyGroup);
		sendoneWayProperty.setValue(Boolean.TRUE); //Default
		
		BaseSingleValuedProperty recvProperty = new BaseSingleValuedProperty(WBIAdapterDiscoveryAgentPlugin.getString("RECEIVED_NAME"),
				WBIAdapterDiscoveryAgentPlugin.getString("RECEIVED_DISPLAY"),
				WBIAdapterDiscoveryAgentPlugin.getString("RECEIVED_DESCRIPTION"), Boolean.class, inBasePropertyGroup);
		recvProperty.setValue(Boolean.TRUE); //Default
		
		BaseSingleValuedProperty recvoneWayProperty = new BaseSingleValuedProperty(WBIAdapterDiscoveryAgentPlugin.getString("RECEIVED_ONEWAY_NAME"),
				WBIAdapterDiscoveryAgentPlugin.getString("RECEIVED_ONEWAY_DISPLAY"),
				WBIAdapterDiscoveryAgentPlugin.getString("RECEIVED_ONEWAY_DESCRIPTION"), Boolean.class, inBasePropertyGroup);
		recvoneWayProperty.setValue(Boolean.TRUE); //Default
		
		
	}

}
