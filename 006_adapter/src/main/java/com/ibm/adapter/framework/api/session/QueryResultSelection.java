package com.ibm.adapter.framework.api.session;

import com.ibm.propertygroup.api.IPropertyGroup;

/**
 * Stores the location and configuration settings of a node selected for import.
 *
 */
public class QueryResultSelection 
{
  /**
   * Holds the node location as IResultNode.getLocation returns it.
   */
  private String location;
  /**
   * Holds the node's configuration parameters and may be null.
   */
  private IPropertyGroup nodeSettings;
  
  public String getLocation()
  {
    return location;
  }
  
  public void setLocation(String location)
  {
    this.location = location;
  }
  
  public IPropertyGroup getNodeSettings()
  {
    return nodeSettings;
  }
  
  public void setNodeSettings(IPropertyGroup settings)
  {
    this.nodeSettings = settings;
  }
}
