/*
 * Holds one node chosen for import: its location and the configuration parameters it created, as
 * DiscoveryAgentProxy.performImport stores them in the session.
 */
package com.ibm.adapter.framework.internal.session;

import com.ibm.propertygroup.IPropertyGroup;

public class QueryResultSelection {
	private String location;
	private IPropertyGroup nodeSettings;
	
	public String getLocation(){
		return location;
	}
	
	public IPropertyGroup getNodeSettings(){
		return nodeSettings;
	}
	
	public void setLocation(String location){
		this.location = location;
	}
	
	public void setNodeSettings(IPropertyGroup settings){
		nodeSettings = settings;
	}

}
