/*
 * Defines the event object passed to property change listeners, with table event type codes 12 to
 * 15 that sit between the literal codes 0 to 11 and 16 to 18 that PropertyChangeSupport uses for
 * other events.
 */
package com.ibm.adapter.emd.extension.properties;

import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyEvent;

/**
 * Property event fired by the properties of this package. Adds the
 * event types for table changes.
 *
 */
public class PropertyChangeEvent extends PropertyEvent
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

  private static final long serialVersionUID = 1L;
  /**
   * For added rows, fireTableRowAdd puts the row in the old value with a null new value.
   * fireTableRowRemove does the reverse.
   */
  public static final int TABLE_ROW_ADDED = 12;
  public static final int TABLE_ROW_REMOVED = 13;
  /**
   * fireTableRowMove puts the destination index in the old value and the source index in the new
   * value.
   */
  public static final int TABLE_ROW_MOVED = 14;
  public static final int TABLE_CLEARED = 15;
  
  public PropertyChangeEvent(PropertyDescriptor source, Object oldValue, Object newValue, int type)
  {
    super(source,oldValue,newValue,type);
  }
}
