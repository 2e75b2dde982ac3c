package com.ibm.adapter.emd.extension.properties;

import commonj.connector.metadata.discovery.properties.MultiValuedProperty;
import commonj.connector.metadata.discovery.properties.NodeProperty;
import commonj.connector.metadata.discovery.properties.PropertyChangeListener;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.SingleValuedProperty;
import commonj.connector.metadata.discovery.properties.TableProperty;

import java.util.Vector;

/**
 * Provides eventing support for changes on a PropertyDescriptor. A PropertyChangeListener allows a program to be
 * notified when a property is changed, a vetoable listener can reject a change.
 */
public class PropertyChangeSupport
{
  /**
   * Copyright
   */
  @SuppressWarnings("restriction")
  private static final String           copyright               = "Licensed Material - Property of Northwind  5724-I66 "+
                                                                "(C) Copyright Northwind Holdings 2005 - All Rights Reserved. "+
                                                                "Note to U.S. Government Users Restricted Rights - Use, "+
                                                                "duplication or disclosure restricted by GSA ADP Schedule "+
                                                                "Contract with Northwind Holdings.".intern();

  /** Vector of PropertyChangeListeners */
  private Vector<Object>                propertyChangeListeners = new Vector<Object>();

  /** Source of events. */
  private PropertyDescriptor          source;

  /**
   * Vector of VetoablePropertyChangeListeners
   */
  private Vector<Object>                vetoableChangeListeners = new Vector<Object>();

  /**
   * Constructs a PropertyChangeSupport object for a particular property source.
   * Source using this instance
   */
  public PropertyChangeSupport(PropertyDescriptor source) 
  {
    // The null check here makes a missing source fail at construction rather than later when an
    // event is sent.
    if (source == null) 
    {
      throw new NullPointerException();
    }
    this.source = source;
  }

  /**
   * Fires a <code>PropertyEvent</code> indicating to the {@link PropertyChangeListener}s that this node property (
   * <code>NodeProperty</code>) has been selected.
   */
  public void fireTreePropertySelected ()
  {
    if(source instanceof NodeProperty)
    {
      // Selection events go only to NodeProperty sources and use code 10; the old value is TRUE
      // and the new value is FALSE.
      firePropertyChange(new PropertyChangeEvent(source,Boolean.TRUE,Boolean.FALSE,10));
    }
  }

  /**
   * Fires a <code>PropertyEvent</code> indicating to the {@link PropertyChangeListener}s that this node property (
   * <code>NodeProperty</code>) has been deselected.
   */
  public void fireTreePropertyDeselected ()
  {
    if(source instanceof NodeProperty)
    {
      firePropertyChange(new PropertyChangeEvent(source,Boolean.FALSE,Boolean.TRUE,11));
    }
  }

  /**
   * Add a {@link PropertyChangeListener}.
   * 
   * @param listener
   *          the {@link PropertyChangeListener} to be added
   * @see commonj.connector.metadata.discovery.properties.PropertyDescriptor#addPropertyChangeListener(PropertyChangeListener)
   */
  public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
  {
    propertyChangeListeners.add(listener);
  }

  /**
   * Add a {@link IVetoableChangeListenerInterface}.
   * 
   * @param listener
   *          the {@link IVetoableChangeListenerInterface} to be added
   */
  public synchronized void addVetoableChangeListener(IVetoableChangeListenerInterface listener)
  {
    vetoableChangeListeners.add(listener);
  }

  /**
   * Fire an existing PropertyChangeEvent.
   * 
   * @param evt
   *          PropertyChangeEvent object.
   */
  public void firePropertyChange (final PropertyChangeEvent evt)
  {
    Vector<?> targets = null;
    synchronized (this)
    {
      // A copy of the vector is used, so a listener added or removed during dispatch does not
      // change which listeners this event reaches.
      if (propertyChangeListeners != null)
        targets = (Vector<?>) propertyChangeListeners.clone();
    }
    if (targets != null)
    {

      // Walk down the vector backwards, so the listener added last
      // is notified first.
      int i = targets.size();
      // Counting down from size to 0 calls the most recently added listener first.
      while (--i >= 0)
      {
        // Any element that is not a PropertyChangeListener throws ClassCastException and stops
        // dispatch to the remaining listeners.
        PropertyChangeListener target = (PropertyChangeListener) targets.elementAt(i);
        target.propertyChange(evt);
      }
    }
  }

  /**
   * Fires a <code>PropertyEvent</code> indicating to the {@link PropertyChangeListener}s that this property (
   * <code>PropertyDescriptor</code>) has been enabled or disabled.
   * 
   * @param enabled
   *          Whether the property was enabled or disabled
   */
  public void firePropertyEnabledChange (final boolean enabled)
  {
    if(enabled)
    {
      // Code 1 means enabled and code 2 means disabled; no old or new value is carried.
      firePropertyChange(new PropertyChangeEvent(source, null, null,1));
    }
    else
    {
      firePropertyChange(new PropertyChangeEvent(source, null, null,2));
    }
  }

  /**
   * Fire property group add child event
   * 
   * @param subProp
   */
  public void firePropertyGroupAddChild (final PropertyDescriptor subProp)
  {
    firePropertyChange(new PropertyChangeEvent(source, null, subProp,6));
  }

  /**
   * Fire property group remove all event
   * 
   * @param oldSubs
   */
  public void firePropertyGroupRemoveAll (final PropertyDescriptor[] oldSubs)
  {
    // The group events use codes 6 to 9; child removals put the removed item in oldValue and
    // additions put the new item in newValue.
    firePropertyChange(new PropertyChangeEvent(source, oldSubs, null,9));
  }

  /**
   * Fire property group remove child event
   * 
   * @param oldSub
   */
  public void firePropertyGroupRemoveChild (final PropertyDescriptor oldSub)
  {
    firePropertyChange(new PropertyChangeEvent(source, oldSub, null,7));
  }

  /**
   * Fire property group replace all event
   * 
   * @param oldSub
   * @param newSubs
   */
  public void firePropertyGroupReplaceAll (final PropertyDescriptor[] oldSub, final PropertyDescriptor[] newSubs)
  {
    firePropertyChange(new PropertyChangeEvent(source, oldSub, newSubs,8));
  }

  /**
   * Fire a <code>PropertyEvent</code> alerting listeners that this property (
   * <code>PropertyDescriptor</code>) has become invalid.
   */
  public void firePropertyInValid ()
  {
    firePropertyChange(new PropertyChangeEvent(source,null,null,5));
  }

  /**
   * Fires a <code>PropertyEvent</code> alerting listeners that this property (
   * <code>PropertyDescriptor</code>) has become valid.
   */
  public void firePropertyValid ()
  {
    firePropertyChange(new PropertyChangeEvent(source,null,null,4));
  }

  /**
   * Fires a <code>PropertyEvent</code> alerting listeners that the set of valid values for this property (
   * <code>PropertyDescriptor</code>) has changed.
   */
  public void firePropertyValidValuesChanged ()
  {
    firePropertyChange(new PropertyChangeEvent(source,null,null,3));
  }

  /**
   * Fires a <code>PropertyEvent</code> alerting that the value of this property (<code>PropertyDescriptor</code> has
   * been changed.
   * 
   * @param oldValue
   *          previous value of this property
   * @param newValue
   *          new value of this property
   */
  public void firePropertyValueChange (Object oldValue, Object newValue)
  {
    // Code 0 marks a value change; the same code is used for the vetoable notice below.
    firePropertyChange(new PropertyChangeEvent(source, oldValue, newValue,0));
  }

  /**
   * Fires a <code>PropertyEvent</code> to the vetoable listeners announcing that the value of this property
   * (<code>PropertyDescriptor</code>) is to be changed.
   * 
   * @param oldValue
   *          previous value of this property
   * @param newValue
   *          new value of this property
   */
  public void fireVetoableChange (Object oldValue, Object newValue) throws PropertyVetoException
  {
    fireVetoableChange(new PropertyChangeEvent(source, oldValue, newValue,0));
  }

  /**
   * Fires a <code>PropertyEvent</code> to the vetoable listeners announcing that the value of this property
   * (<code>PropertyDescriptor</code>) is to be changed.
   * 
   * @param evt
   * @throws PropertyVetoException
   *           Thrown when the change event is deemed invalid by a registered vetoable listener.
   */
  public void fireVetoableChange (final PropertyChangeEvent evt) throws PropertyVetoException
  {
    Vector<?> targets = null;
    synchronized (this)
    {
      if (vetoableChangeListeners != null)
        targets = (Vector<?>) vetoableChangeListeners.clone();
    }
    if (targets != null)
    {
      PropertyVetoException warningException = null;

      // Walk down the list backwards, so the listener added last
      // is notified first
      int i = targets.size();
      while (--i >= 0)
      {
        IVetoableChangeListenerInterface target = (IVetoableChangeListenerInterface) targets.elementAt(i);
        try
        {
          target.vetoableChange(evt);
        }
        catch (PropertyVetoException ex)
        {
          // if any vetoable listener throws a critical exception
          // then it should be rethrown here immediately so
          // the process can terminate
          if (ex.getErrorCode() == 0)
            throw ex;

          // if a warning is detected by the veotable listeners
          // just store it so the event can be sent to the rest of the
          // vetoable listeners so they can get a chance to see if there
          // are any critical exceptions
          // the last warning found is kept
          if (ex.getErrorCode() == 1)
            warningException = ex;

        }
      }

      // after all of the listeners have reported in that warnings were found
      // will the warning be thrown out to the application developer
      if (warningException != null)
      {
        // The warning is thrown only after every listener has run, so a later critical veto still
        // wins over it.
        throw warningException;
      }
    }
  }

  /**
   * Remove a {@link PropertyChangeListener}.
   * 
   * @param listener
   *          the {@link PropertyChangeListener} to be removed
   */
  public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
  {
    propertyChangeListeners.remove(listener);
  }

  /**
   * Remove a {@link IVetoableChangeListenerInterface}.
   * 
   * @param listener
   *          the {@link IVetoableChangeListenerInterface} to be removed
   */
  public synchronized void removeVetoableChangeListener(IVetoableChangeListenerInterface listener)
  {
    vetoableChangeListeners.remove(listener);
  }
  
  /**
   * <p>
   * Fires a <code>PropertyEvent</code> which alerts the {@link PropertyChangeListener}s that a table row was added.
   * </p>
   * @param row the row added to the table
   */
  public void fireTableRowAdd (SingleValuedProperty[] row)
  {
    // Row events reach only TableProperty sources; for any other source the call does nothing.
    if(source instanceof TableProperty)
      firePropertyChange(new PropertyChangeEvent(source, row, null, PropertyChangeEvent.TABLE_ROW_ADDED));
  }
  
  /**
   * <p>
   * Fires a <code>PropertyEvent</code> which alerts the {@link PropertyChangeListener}s that a table row was removed.
   * </p>
   * @param row the row removed from the table
   */
  public void fireTableRowRemove (SingleValuedProperty[] row)
  {
    if(source instanceof TableProperty)
      firePropertyChange(new PropertyChangeEvent(source, null, row, PropertyChangeEvent.TABLE_ROW_REMOVED));
  }
  

  /**
   * Fire a <code>PropertyEvent</code> of type {@link PropertyChangeEvent#TABLE_ROW_MOVED} alerting the
   * {@link PropertyChangeListener}s that a table row was moved.
   * 
   * @param to new position of this row.
   * @param from old position of this row.
   */
  public void fireTableRowMove(int to, int from)
  {
    if (source instanceof TableProperty)
    {
      // The target position is passed as the old value and the source position as the new value.
      firePropertyChange(new PropertyChangeEvent(source, new Integer(to), new Integer(from), PropertyChangeEvent.TABLE_ROW_MOVED));
    }
  }
  
  /**
   * Fires a <code>PropertyEvent</code> which alerts the {@link PropertyChangeListener}s that the table was cleared.
   */
  public void fireTableCleared ()
  {
    if(source instanceof TableProperty)
      firePropertyChange(new PropertyChangeEvent(source, null, null, PropertyChangeEvent.TABLE_CLEARED));
  }

  /**
   * Sends a property selection event
   * @param oldSelection
   * @param newSelection
   */
  public void fireMultiValuePropertySelection(int[] oldSelection, int[] newSelection)
  {
    if(source instanceof MultiValuedProperty)
      firePropertyChange(new PropertyChangeEvent(source, oldSelection, newSelection, 16));
  }

  /**
   * Sends a property highlight event
   */
  public void fireTreeNodeHighLighted()
  {
      if(source instanceof NodeProperty)
        firePropertyChange(new PropertyChangeEvent(source,Boolean.TRUE,Boolean.FALSE,17));
  }
   
  /**
   * Sends a property de-highlight event to listeners
   */
  public void fireTreeNodeDehighLighted()
  {
      if(source instanceof NodeProperty)
        firePropertyChange(new PropertyChangeEvent(source,Boolean.FALSE,Boolean.TRUE,18));
  }
 
}
