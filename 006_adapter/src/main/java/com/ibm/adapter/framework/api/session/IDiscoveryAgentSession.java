package com.ibm.adapter.framework.api.session;

import com.ibm.adapter.framework.api.IImportSession;
import com.ibm.etools.j2ee.common.QName;
import com.ibm.propertygroup.api.IPropertyGroup;

/**
 * This contains the settings recorded for a specific 
 * {@link com.ibm.adapter.framework.api.IDiscoveryAgent} during an import.
 */
public interface IDiscoveryAgentSession extends IImportSession 
{
  public IPropertyGroup getImportSettings();  
  public void setImportSettings(IPropertyGroup settings);
  
  /**
   * Links this session to the one used for the next iteration; DiscoveryAgentProxy reads it when
   * initialize is called with a previous import result.
   */
  public IDiscoveryAgentSession getNextIteration();
  public void setNextIteration(IDiscoveryAgentSession next);
  
  public IPropertyGroup getInitializeSettings();
  public void setInitializeSettings(IPropertyGroup settings);

  public IPropertyGroup getSearchSettings();
  public void setSearchSettings(IPropertyGroup settings);
  
  /**
   * Used as the key when DiscoveryAgentProxy looks up the discovery agent in the import registry.
   */
  public QName getDiscoveryAgentName();
  
  public void setDiscoveryAgentName(QName name);
  
  /**
   * The selections made for an import.
   * 
   * @return the set of query selections made for an import session
   */
  public QueryResultSelection[] getQuerySelections();
  /**
   * The array is replaced as a whole on each import.
   */
  public void setQuerySelections(QueryResultSelection[] settings);
  
}
