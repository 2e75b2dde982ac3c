package com.ibm.adapter.emd.extension.properties;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.MessageResource;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyChangeListener;
import commonj.connector.metadata.discovery.properties.PropertyDescriptor;
import commonj.connector.metadata.discovery.properties.PropertyEvent;

/**
 * <p>
 * <code>PropertyDescriptorImpl</code> is an abstract class that can be used
 * as the basis for creating an implementation of a property. Note that this is not required and the
 * property implementation can always directly implement the
 * {@link PropertyDescriptor} interface.
 * </p>
 * <p>
 * PropertyDescriptorImpl takes care of creating the change support and
 * implementing the addPropertyChangeListener and
 * addVetoablePropertyChangeListener methods. Subclasses implement
 * {@link #propertyChange(PropertyEvent)} and {@link #vetoableChange(PropertyEvent)}.
 * </p>
 * <p>
 * Override {@link #clone()}to allow clone to create a new property
 * descriptor.
 * </p>
 * <p>
 * Provides methods for accessing id, name, description, enable and display name.
 * </p>
 * 
 * <p>By default, this implementation sets the display name to be the
 * same as the property name.
 * @see #setDisplayName(String) 
 */

public abstract class PropertyDescriptorImpl
  implements
    PropertyDescriptor,
    PropertyChangeListener,
    IVetoableChangeListenerInterface
{
  /**
   * Copyright
   */
  @SuppressWarnings("restriction")
  private static final String                  copyright               = "Licensed Material - Property of Northwind  5724-I66 "+
                                                                         "(C) Copyright Northwind Holdings 2005 - All Rights Reserved. "+
                                                                         "Note to U.S. Government Users Restricted Rights - Use, "+
                                                                         "duplication or disclosure restricted by GSA ADP Schedule "+
                                                                         "Contract with Northwind Holdings.".intern();

  /**
   * Description of this property.
   */
  private String                               description;

  /**
   * User friendly display name of this property.
   */
  private String                               displayName;

  /**
   * Saves whether the description has already been set or not.
   */
  private boolean                              isDescriptionSet        = false;

  /**
   * Saves whether the displayName has already been set or not.
   */
  private boolean                              isDisplayNameSet        = false;

  /**
   * Saves whether the name has already been set or not.
   */
  private boolean                              isNameSet               = false;

  /**
   * Metadata object name, not to be localized. It can only be set once.
   */
  private String                               name;

  /**
   * Whether this Property is currently enabled or disabled.
   */
  protected boolean                            enabled                 = true;

  /**
   * PropertyChangeSupport for firing property change events. Cannot not be modified by the PropertyDescriptor
   * implementor instead the PropertyDescriptor implementor must use
   * {@link PropertyDescriptorImpl#addPropertyChangeListener(PropertyChangeListener)}and
   * {@link PropertyDescriptorImpl#addVetoablePropertyChangeListener(IVetoableChangeListenerInterface)}.
   */
  protected PropertyChangeSupport              propertyChanges;

  /**
   * PropertyChangeSupport for firing vetoable property change events. Cannot not be modified by the PropertyDescriptor
   * implementor instead the PropertyDescriptor implementor must use
   * {@link PropertyDescriptorImpl#addPropertyChangeListener(PropertyChangeListener)}and
   * {@link PropertyDescriptorImpl#addVetoablePropertyChangeListener(IVetoableChangeListenerInterface)}.
   */
  protected PropertyChangeSupport              vetoableChanges;

  /**
   * Create PropertyDescriptor with the specified name. Initializes the property change and vetoable change support.
   * 
   * @param propertyName
   *          the name for this property, also used as its display name
   * @throws MetadataException
   *           thrown if <code>propertyName</code> is null.
   */
  public PropertyDescriptorImpl(String propertyName) 
    throws MetadataException
  {
    // initialize must run first, because it checks for a null name and creates the change supports
    // that later calls depend on.
    initialize(propertyName);
    // The display name starts equal to the name so that getDisplayName is never null after
    // construction.
    this.setDisplayName(propertyName);
  }

  /*
   * (non-Javadoc)
   * 
   * @see commonj.connector.metadata.discovery.properties.PropertyDescriptor#addPropertyChangeListener(commonj.connector.metadata.discovery.properties.PropertyChangeListener)
   */
  @SuppressWarnings("restriction")
  public void addPropertyChangeListener (PropertyChangeListener listener)
  {
    propertyChanges.addPropertyChangeListener(listener);
  }

  /**
   * Adds a listener that can veto changes of this property.
   * 
   * @param listener the vetoable listener to add
   */
  @SuppressWarnings("restriction")
  public void addVetoablePropertyChangeListener (IVetoableChangeListenerInterface listener)
  {
    vetoableChanges.addVetoableChangeListener(listener);
  }

  /**
   * <p>
   * Default implementation performs a shallow copy by performing the following steps:
   * <ul>
   * <li>Calls super#clone(); this method
   * <li>Creates new PropertyChangeSupport
   * <li>Creates new VetoableChangeSupport
   * </ul>
   * </p>
   * <p>
   * If the subclass contains transient data or an exact clone otherwise needs to be made this method must be overridden.
   * If <code>super.clone()</code> cannot be called to clone the subclass as the superclass is an abstract class or
   * cloning is not supported or possible, then the entire clone method will need to be implemented to perform these
   * actions in some manner by the property class' implementor.
   * </p>
   * 
   * @see java.lang.Object#clone()
   */
  @Override
  public Object clone()
  {
    try
    {
      // super.clone would leave the copy sharing this property's listener supports; new ones bound
      // to the clone keep its events apart and start it with no listeners.
      PropertyDescriptorImpl clone = (PropertyDescriptorImpl)super.clone();
      clone.propertyChanges = new PropertyChangeSupport(clone);
      clone.vetoableChanges = new PropertyChangeSupport(clone);
      return clone;
    }
    catch (CloneNotSupportedException e)
    { 
      LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
    }
    // Reached only when cloning is not supported; subclasses that cast the result will then fail
    // with NullPointerException.
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see commonj.connector.metadata.discovery.properties.MetadataObject#getDescription()
   */
  @SuppressWarnings("restriction")
  public String getDescription ()
  {
    return description;
  }

  /*
   * (non-Javadoc)
   * 
   * @see commonj.connector.metadata.discovery.properties.MetadataObject#getDisplayName()
   */
  @SuppressWarnings("restriction")
  public String getDisplayName ()
  {
    return displayName;
  }

  /*
   * (non-Javadoc)
   * 
   * @see commonj.connector.metadata.discovery.properties.MetadataObject#getName()
   */
  @Override
  public String getName()
  {
    return name;
  }

  /**
   * Returns the id of this property; none by default.
   * 
   * @return null
   */
  public String getID()
  {
    // There is no id by default; subclasses override this to give one.
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see commonj.connector.metadata.discovery.properties.PropertyDescriptor#isEnabled()
   */
  @Override
  @SuppressWarnings("restriction")
  public boolean isEnabled()
  {
    return this.enabled;
  }

  /*
   * (non-Javadoc)
   * 
   * @see commonj.connector.metadata.discovery.properties.PropertyChangeListener#propertyChange
   * (commonj.connector.metadata.discovery.properties.PropertyEvent)
   */
  @Override
  public abstract void propertyChange(final PropertyEvent evt);

  /*
   * (non-Javadoc)
   * 
   * @see commonj.connector.metadata.discovery.properties.PropertyDescriptor#removePropertyChangeListener
   * (commonj.connector.metadata.discovery.properties.PropertyChangeListener)
   */
  @SuppressWarnings("restriction")
  public void removePropertyChangeListener (PropertyChangeListener listener)
  {
    propertyChanges.removePropertyChangeListener(listener); 
  }

  /**
   * Removes a listener that can veto changes of this property.
   * 
   * @param listener the vetoable listener to remove
   */
  @SuppressWarnings("restriction")
  public void removeVetoablePropertyChangeListener (IVetoableChangeListenerInterface listener)
  {
    vetoableChanges.removeVetoableChangeListener(listener);
  }
  
  /**
   * Enables or disables this property and notifies the listeners.
   * 
   * @param enabled whether the property is enabled
   */
  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
    // The enabled event fires even when the value has not changed.
    this.propertyChanges.firePropertyEnabledChange(enabled);
  }

  /**
   * Set the description of this property.
   * 
   * @param description
   *          this property's description.
   */
  public void setDescription(String description)
  {
    this.description = description;
  }

  /*
   * (non-Javadoc)
   * 
   * @see commonj.connector.metadata.discovery.properties.MetadataObject#setDisplayName(java.lang.String)
   */
  public void setDisplayName(String displayName)
  {
    this.displayName = displayName;
  }

  /**
   * The name can only be set once; null and empty names are ignored.
   * 
   * @see commonj.connector.metadata.discovery.properties.MetadataObject#setName
   */
  public void setName(String name)
  {
    if (isNameSet == false)
    {
      // A null or empty name leaves isNameSet false, so a later call with a real name can still
      // set it.
      if ((name != null) && !name.equals(""))
      {
        this.name = name;
        isNameSet = true;
      }
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.adapter.emd.extension.properties.IVetoableChangeListenerInterface#vetoableChange
   * (commonj.connector.metadata.discovery.properties.PropertyEvent)
   */
  @Override
  public abstract void vetoableChange(final PropertyEvent evt) throws PropertyVetoException;

  /**
   * Initializes the property change and vetoable change support, sets name.
   * 
   * @param propertyName
   * @throws MetadataException
   *           If the property name is null
   */
  protected void initialize(String propertyName) 
    throws MetadataException
  {
    if (propertyName == null)
      throw new MetadataException(MessageResource.ERR_PROP_NAME_NULL);
    // setName is write-once, so calling initialize again on the same instance keeps the first name
    // but replaces both supports and drops their listeners.
    setName(propertyName);
    this.propertyChanges = new PropertyChangeSupport(this);
    this.vetoableChanges = new PropertyChangeSupport(this);
  }
}
