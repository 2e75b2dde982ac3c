package com.ibm.adapter.framework.persistence;

import com.ibm.propertygroup.IPropertyGroup;

/**
 * Defines a selection of a row in a query result set, and any
 * node (or row) specific settings have been determined.
 * 
 * 
 */

public interface IQueryResultSelection
{
  /**
   * Returns a '/' separated node tree path mapped to where
   * the query result node lives.
   * 
   * @return the node tree path to where the query result
   * node lives.
   */
  public String getLocation();
  
  /**
   * Sets the location where the query result node lives.
   * 
   * @param newLocation the node where the query result node
   * lives, given by the '/' separated tree path to that node.
   */
  public void setLocation( String newLocation );

  /**
   * Returns the {@link IPropertyGroup} for the node settings.
   * 
   * @return the settings for the selected node.
   */
  public IPropertyGroup getNodeSettings();

  /**
   * Sets the {@link IPropertyGroup} for the node settings.
   * 
   * @param nodeSettings the settings for the selected node.
   */
  public void setNodeSettings( IPropertyGroup nodeSettings );
}
