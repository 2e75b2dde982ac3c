/*
 * Plain holder that pairs a selection map with a property group. Both fields stay null until their
 * setters are called, and getters return the stored references.
 */
package com.ibm.adapter.command.properties;

import com.ibm.propertygroup.IPropertyGroup;

import java.util.Map;

public class SelectionProperties {
	
	private Map selection;
	private IPropertyGroup group;
	
	public SelectionProperties(){
		
	}
	
	public void setPropertyGroup(IPropertyGroup group){
		this.group = group;
	}
	
	public IPropertyGroup getPropertyGroup(){
		return this.group;
	}
	
	public void setSelectionMap(Map selection){
		this.selection = selection;
	}
	
	public Map getSelectionMap(){
		return this.selection;
	}

}
