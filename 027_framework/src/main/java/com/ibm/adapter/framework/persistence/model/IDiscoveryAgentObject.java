package com.ibm.adapter.framework.persistence.model;

import com.ibm.propertygroup.IPropertyGroup;

import javax.xml.namespace.QName;

/**
 * Interface specification for a discovery agent object
 *  
 */
public interface IDiscoveryAgentObject {

	/*
	 * GETTER METHODS
	 */

	/**
	 * Get the qualified name of this discovery agent.
	 * 
	 * @return
	 */
	public QName getDiscoveryAgentName();

	/**
	 * Get the initialization property group given to this discovery agent to
	 * initialize the discovery agent.
	 * 
	 * @return
	 */
	public IPropertyGroup getInitializeSettings();

	/**
	 * Get the search property group for this search.
	 * 
	 * @return
	 */
	public IPropertyGroup getSearchSettings();

	/**
	 * Get the query selections that this discovery agent contains.
	 * 
	 * @return
	 */
	public IQueryResultSelection[] getQuerySelections();

	/**
	 * Get the import property group that can be given to imports.
	 * 
	 * @return
	 */
	public IPropertyGroup getImportSettings();

	/**
	 * In some cases this discovery agent is iterating over a discovery agent
	 * object returned from the getQuerySelection(). If that is the case the
	 * object discovery agent will want to set this so that the agent iterating
	 * over it may continue to do its query.
	 * 
	 * @return
	 */
	public IDiscoveryAgentObject getNextIterator();

	/*
	 * SETTER METHODS
	 */

	/**
	 * Set the qualified name of this discovery agent.
	 * 
	 * @param name
	 */
	public void setDiscoveryAgentName(QName name);

	/**
	 * Set the initialization property group given to this discovery agent.
	 * 
	 * @param settings
	 */
	public void setInitializeSettings(IPropertyGroup settings);

	/**
	 * Set the query property group for this search.
	 * 
	 * @param settings
	 */
	public void setSearchSettings(IPropertyGroup settings);

	/**
	 * Set the query selections that this discovery agent contains.
	 * @param selections
	 */
	public void setQuerySelections(IQueryResultSelection[] selections);

	/**
	 * Set the import property group for this discovery agent.
	 * @param settings
	 */
	public void setImportSettings(IPropertyGroup settings);

	/**
	 * Set the next discovery object in the iteration for this discovery agent.
	 * 
	 * @param nextIterator
	 */
	public void setNextIterator(IDiscoveryObject nextIterator);
}
