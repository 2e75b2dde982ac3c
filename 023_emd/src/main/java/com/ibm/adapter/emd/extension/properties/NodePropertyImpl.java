package com.ibm.adapter.emd.extension.properties;

import com.ibm.adapter.emd.internal.LogFacility;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.NodeProperty;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * <p>
 * Default implementation of the NodeProperty interface.
 * </p> 
 * 
 * @see NodeProperty
 * @see com.ibm.adapter.emd.extension.properties.PropertyDescriptorImpl
 */
public class NodePropertyImpl extends SingleValuedPropertyImpl
  implements
    NodeProperty
{
  /**
   * Copyright
   */
  @SuppressWarnings("restriction")
  private static final String copyright = "Licensed Material - Property of Northwind  5724-I66 "+
                                          "(C) Copyright Northwind Holdings 2005 - All Rights Reserved. "+
                                          "Note to U.S. Government Users Restricted Rights - Use, "+
                                          "duplication or disclosure restricted by GSA ADP Schedule "+
                                          "Contract with Northwind Holdings.".intern();
  /**
   * Saves whether the node property instance is selected or not.
   */
  protected boolean selected = false;

  /**
   * Saves whether the node property instance is highlighted or not.
   */
  protected boolean highlighted = false;

  /**
   * Configuration Parameters
   */
  protected PropertyGroup configurationParameters;
  
  /**
   * The current configuration parameters
   */
  protected PropertyGroup currrentConfigurationParameters;
  
  /**
   * All the children
   */
  protected ArrayList <NodeProperty> children = new ArrayList <NodeProperty>();

  /**
   * 
   * @param propertyName
   * @param propertyType
   * @throws MetadataException
   */
  public NodePropertyImpl(String propertyName, Class<?> propertyType)
    throws MetadataException
  {
    super(propertyName, propertyType);
  }

  /**
   * 
   * @see commonj.connector.metadata.discovery.properties.NodeProperty#isSelected()
   */
  @Override
  public boolean isSelected()
  {
    return selected;
  }

  /**
   * 
   * @see commonj.connector.metadata.discovery.properties.NodeProperty#setSelected(boolean)
   */
  @Override
  public void setSelected(boolean value)
  {
    // The event fires on every call, even when the selected state does not change.
    selected = value;
    if(selected)
      propertyChanges.fireTreePropertySelected();
    else
      propertyChanges.fireTreePropertyDeselected();
    
  }

  /**
   * 
   * @see commonj.connector.metadata.discovery.properties.NodeProperty#getChildren()
   */
  @Override
  public NodeProperty[] getChildren()
  {
    // Returns a new array each call, so callers cannot change the child list through it.
    NodeProperty[] childNodes = (NodeProperty[])children.toArray(new NodeProperty[0]);
    return childNodes;
  }

  /**
   * 
   * @see commonj.connector.metadata.discovery.properties.NodeProperty#createConfigurationProperties()
   */
  @Override
  public PropertyGroup createConfigurationProperties()
  {
    try
    {
      // Applied parameters take priority over the configured defaults, and a clone is returned so
      // callers can edit it without touching the stored group.
      if(currrentConfigurationParameters != null)
        return (PropertyGroup)currrentConfigurationParameters.clone();
      else if(this.configurationParameters == null)
        return null;
      else
        return (PropertyGroup)configurationParameters.clone();
    }
    catch (RuntimeException e)
    {
      LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
      return null;
    }
    catch (Throwable e)
    {
      LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
      return null;
    }
  }

  /**
   * 
   * @see commonj.connector.metadata.discovery.properties.NodeProperty#applyConfigurationProperties(commonj.connector.metadata.discovery.properties.PropertyGroup)
   */
  @Override
  public void applyConfigurationProperties(PropertyGroup properties)
  {
    // The group is stored without a copy; later changes the caller makes to it are seen by this
    // node.
    this.currrentConfigurationParameters = properties;
  }

  /**
   * Accessor for the active configuration parameters
   * @return the configuration properties last applied, or null
   */
  public PropertyGroup getActiveConfigurationProperties()
  {
    return this.currrentConfigurationParameters;
  }

  /**
   * Deselects this node property.
   * 
   * @see commonj.connector.metadata.discovery.properties.SingleValuedProperty#unSet()
   */
  @Override
  public void unSet()
  {
    // Unsetting a node only deselects it and fires a deselect event; the single value kept by the
    // superclass is left as it is.
    setSelected(false);
  }

  /**
   * Sets which configuration parameters to use for this {@link NodeProperty}
   * @param configurationParameters
   */
  public void setConfigurationParameters (PropertyGroup configurationParameters)
  {
    this.configurationParameters = configurationParameters;
  }
  
  /**
   * Adds child to the list
   * @param child
   */
  public void addChild (NodeProperty child)
  {
    // Duplicates and null are not rejected, and no event is fired.
    children.add(child);
  }

  /**
   * Removes the given child node
   * @param child
   */
  public void removeChild (NodeProperty child)
  {
    children.remove(child);
  }
  
  /**
   * Removes all children
   */
  public void removeAllChildren ()
  {
    children.clear();
  }
  
  /**
   * Adds the list of children to the list of children
   * @param childNodes
   */
  public void addChildren (NodeProperty[] childNodes)
  {
    // A null array throws NullPointerException; the array's elements are copied into the list.
    children.addAll(Arrays.asList(childNodes));
  }
  
  /**
   * Copies this node property, cloning the active configuration properties
   * and every child node.
   * 
   * @see java.lang.Object#clone()
   */
  @Override
  public Object clone()
  {
    // The default configurationParameters stays shared with the copy; only the applied group and
    // the children are copied deeply.
    NodePropertyImpl newType = (NodePropertyImpl)super.clone();
    if(this.currrentConfigurationParameters!= null)
      newType.currrentConfigurationParameters = (PropertyGroup)this.currrentConfigurationParameters.clone();
    newType.children = new ArrayList <NodeProperty>();
    Iterator <NodeProperty> it = children.iterator();
    while(it.hasNext())
    {
      // Each child must return a NodeProperty from clone, otherwise a ClassCastException leaves
      // the copy incomplete.
      newType.children.add((NodeProperty)((it.next()).clone()));
    }
    return newType;
  }
  
  /**
   * @see commonj.connector.metadata.discovery.properties.NodeProperty#setHighLighted()
   */
  @Override
  public void setHighLighted()
  {
    // This only fires the highlight event; it does not set the highlighted flag, so isHighLighted
    // can still return false.
    propertyChanges.fireTreeNodeHighLighted();
  }

  /**
   * Returns whether the node property is highlighted or not.
   * @return true if node property is highlighted
   */
  @Override
  public boolean isHighLighted ()
  {
    return highlighted;
  }

  /**
   * Sets whether the node property should be highlighted or not highlighted.
   * 
   * <p>Note: To get a highlight on the node property, there have to be 
   * highlight listeners on it.
   * 
   * @param highlighted true if the node should be highlighted, false otherwise
   */
  @Override
  public void setHighLighted (boolean highlighted)
  {
    // The flag is stored before the event fires, so listeners read the new state.
    this.highlighted = highlighted;
    if(highlighted)
      propertyChanges.fireTreeNodeHighLighted();
    else
      propertyChanges.fireTreeNodeDehighLighted();
  }
}
