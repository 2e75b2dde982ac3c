/*
 * Holds the state of one discovery interaction in a saved session: the discovery agent's qualified
 * name, its initialization and selection property groups, the chosen query result selections, and
 * a link to a following interaction. Every member is a plain field with a getter and setter.
 * Nothing is validated, copied or derived, so keeping the values consistent is up to the caller.
 */
package com.ibm.adapter.framework.spi.persistence;

import com.ibm.adapter.framework.persistence.IDiscoverySession;
import com.ibm.adapter.framework.persistence.IQueryResultSelection;
import com.ibm.propertygroup.IPropertyGroup;

import javax.xml.namespace.QName;

public class DiscoverySession implements IDiscoverySession {
	private QName discoveryAgentName;
	private IPropertyGroup initializeSettings;
	/**
	 * Reference to a following interaction, so sessions can be chained one after another. It is
	 * null while no following interaction has been set. It is typed as the concrete class, so only
	 * DiscoverySession instances can be linked.
	 */
	private DiscoverySession nextDiscoveryInteraction;
	/**
	 * The array is stored by reference exactly as passed to the setter and returned as is. Later
	 * changes a caller makes to its elements therefore show through the getter.
	 */
	private IQueryResultSelection[] querySelections;
	private IPropertyGroup selectionSettings;
	
	/**
	 * @param discoveryAgentName
	 */
	public DiscoverySession(QName discoveryAgentName) {
		super();
		// Only the agent name is set here. The initialize settings, selections, selection settings
		// and next link stay null until their setters run.
		this.discoveryAgentName = discoveryAgentName;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.persistence.IDiscoverySession#getDiscoveryAgentName()
	 */
	public QName getDiscoveryAgentName() {
		return discoveryAgentName;
	}
	/**
	 * @param discoveryAgentName the discoveryAgentName to set
	 */
	public void setDiscoveryAgentName(QName discoveryAgentName) {
		this.discoveryAgentName = discoveryAgentName;
	}
	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.persistence.IDiscoverySession#getInitializeSettings()
	 */
	public IPropertyGroup getInitializeSettings() {
		return initializeSettings;
	}
	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.persistence.IDiscoverySession#setInitializeSettings(com.ibm.propertygroup.IPropertyGroup)
	 */
	public void setInitializeSettings(IPropertyGroup initializeSettings) {
		this.initializeSettings = initializeSettings;
	}
	/**
	 * @return the nextDiscoveryInteraction
	 */
	public DiscoverySession getNextDiscoveryInteraction() {
		return nextDiscoveryInteraction;
	}
	/**
	 * @param nextDiscoveryInteraction the nextDiscoveryInteraction to set
	 */
	public void setNextDiscoveryInteraction(DiscoverySession nextDiscoveryInteraction) {
		this.nextDiscoveryInteraction = nextDiscoveryInteraction;
	}
	/**
	 * @return the querySelections
	 */
	public IQueryResultSelection[] getQuerySelections() {
		return querySelections;
	}
	/**
	 * @param querySelections the querySelections to set
	 */
	public void setQuerySelections(IQueryResultSelection[] querySelections) {
		this.querySelections = querySelections;
	}
	/**
	 * @return the selectionSettings
	 */
	public IPropertyGroup getSelectionSettings() {
		return selectionSettings;
	}
	/**
	 * @param selectionSettings the selectionSettings to set
	 */
	public void setSelectionSettings(IPropertyGroup selectionSettings) {
		this.selectionSettings = selectionSettings;
	}
	
	
}
