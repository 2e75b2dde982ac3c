package com.ibm.adapter.framework.persistence.model;

import com.ibm.propertygroup.IPropertyGroup;

/**
 * Interface specification for a query selection. This object library is
 * designed so that it can be persisted but the user does not need to worry
 * about this. They can add result nodes to an agents selection and then persist
 * the IDiscoveryAgentObject created from the agent. This will simply persist
 * the object that is placed into, the selection.
 *  
 */
public interface IQueryResultSelection {

	/**
	 * Get the location that this query selection primarily refers to. This
	 * should match the identifier of the resultObject.
	 * 
	 * @return
	 */
	public String getLocation();

	/**
	 * Get the property group for this node that are needed by the resultObject.
	 * This property group will match the selection properties of this
	 * resultObject
	 * 
	 * @return
	 */
	public IPropertyGroup getNodeSettings();

	/*
	 * SETTER METHODS
	 */

	/**
	 * Set the location for this query selection.
	 * 
	 * @param location
	 */
	public void setLocation(String location);

	/**
	 * Set the property group for this node that are needed by the resultObject.
	 * @param nodeSettings
	 */
	public void setNodeSettings(IPropertyGroup nodeSettings);
}
