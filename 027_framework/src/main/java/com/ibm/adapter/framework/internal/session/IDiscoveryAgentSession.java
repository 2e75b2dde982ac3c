package com.ibm.adapter.framework.internal.session;

import com.ibm.propertygroup.IPropertyGroup;

import javax.xml.namespace.QName;

/**
 * This interface is a class that represents the meta-data contained within an IDiscoveryAgent' session.
 * <p>
 * <strong>
 * Note: The public methods on this class are considered SPI in nature and may undergo in-compatible 
 * changes between releases.  This class should not be implemented by clients.
 * </strong>
 * <p>
 */

public interface IDiscoveryAgentSession extends IImportSession {

	/**
	 * Name used to look up the discovery agent in the registry.
	 */
	public QName getDiscoveryAgentName();
	
	public IPropertyGroup getImportSettings();
	
	public IPropertyGroup getInitializeSettings();
	
	/**
	 * Null means iteration is not supported for this session.
	 */
	public IDiscoveryAgentSession getNextIteration();
	
	/**
	 * One entry per selected result node, in selection order.
	 */
	public QueryResultSelection[] getQuerySelections();
	
	public IPropertyGroup getSearchSettings();
	
	public void setDiscoveryAgentName(QName discoveryAgentName);
	
	public void setImportSettings(IPropertyGroup importSettings);
	
	public void setInitializeSettings(IPropertyGroup initializeSettings);
	
	public void setNextIteration(IDiscoveryAgentSession iteration);
	
	public void setQuerySelections(QueryResultSelection[] resultSelection);
	
	public void setSearchSettings(IPropertyGroup searchSettings);

}
