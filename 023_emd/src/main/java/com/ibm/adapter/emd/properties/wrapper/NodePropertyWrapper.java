package com.ibm.adapter.emd.properties.wrapper;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.adapter.emd.internal.discovery.EMDDescriptor;
import com.ibm.propertygroup.INodeProperty;
import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.spi.PropertyChangeSupport;

import commonj.connector.metadata.discovery.properties.NodeProperty;
import commonj.connector.metadata.discovery.properties.PropertyChangeListener;
import commonj.connector.metadata.discovery.properties.PropertyEvent;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * 
 *         Wrapper class for Node properties.
 * 
 */
public class NodePropertyWrapper extends BaseParent implements INodeProperty, PropertyChangeListener {

  protected NodeProperty emdProperty;
  /**
   * Set only by applyConfigurationProperties; stays null until a group has been applied
   * successfully.
   */
  protected PropertyGroupWrapper currrentConfigurationParameters = null;

  /**
   * Cache of the last child array and its wrappers, reused while the child nodes stay the same.
   */
  protected NodeProperty[] emdChildren_ = null;
  protected NodePropertyWrapper[] wrappedChildren_ = null;


  /**
   * Creates an NodePropertyWrapper object for a corresponding NodeProperty.
   * 
   * @param emdProperty The corresponding NodeProeperty to be wrapped
   */
  public NodePropertyWrapper(NodeProperty emdProperty, String version) {
    super();
    this.emdProperty = emdProperty;
    this.propertyChanges = new PropertyChangeSupport(this);
    this.emdProperty.addPropertyChangeListener(this);
    this.emdVersion = version;
  }


  public void removePropertyChangeListener(IPropertyChangeListener listener) {

    propertyChanges.removePropertyChangeListener(listener);

  }

  public void addPropertyChangeListener(IPropertyChangeListener listener) {

    propertyChanges.addPropertyChangeListener(listener);
  }

  /**
   * Assigns an ID to the Property. Checks that the property is not already assigned an ID. An ID
   * cannot be set more then once on a property.
   * 
   * 
   */
  public void assignID(String id) throws CoreException {
    // The ID may only be assigned while getID() still returns the default identifier; otherwise
    // the error is logged and thrown.
    if (!"DEFAULT_PROPERTY_IDENTIFIER".equals(getID())) {
      IStatus status =
          new Status(IStatus.ERROR, "com.ibm.adapter.emd", IStatus.ERROR,
              MessageResource.ERR_ID_SET, null);
      LogFacility.logErrorMessage(status);
      throw new CoreException(status);
    }
    this.propertyID = id;

  }


  /**
   * This method return the identifier which uniquely identifies this NodePropery.
   * 
   * @return the identifier of this NodeProperty.
   */
  public String getID() {
    if (EMDDescriptor.isEMDSpecVersion11OrLater(emdVersion))
      return emdProperty.getID();
    else
      return propertyID;
  }


  /**
   * Returns the flags of this property.
   * 
   * @return a bit mask representing that this property belongs to a discovery hierachy.
   */
  public int getPropertyFlag() {

    // Fixed flag mask marking this property as part of a discovery hierarchy.
    return 272;
  }


  /**
   * This method is a wrapper on top of the EMD method.
   * 
   * @see commonj.connector.metadata.discovery.properties.NodeProperty#applyConfigurationProperties(commonj.connector.metadata.discovery.properties.PropertyGroup)
   * @param applyTo The IPropertyGroup on which the configuration properties have to be applied.
   * 
   * 
   */
  public void applyConfigurationProperties(IPropertyGroup applyTo) {
    try {

      // Only a PropertyGroupWrapper can supply the underlying group; any other type, or null, is
      // logged and not applied.
      if (applyTo != null && applyTo instanceof PropertyGroupWrapper) {
        PropertyGroup wrappedpg = ((PropertyGroupWrapper) applyTo).getWrappedPropertyGroup();
        this.emdProperty.applyConfigurationProperties(wrappedpg);
        applyTo.setParent(this);
        // Recorded only after the wrapped apply succeeds, so a failed apply leaves the previous
        // active group in place.
        this.currrentConfigurationParameters = (PropertyGroupWrapper) applyTo;
      } else {
        // applyTo is not a PropertyGroupWrapper, so it cannot be applied
        String text = MessageResource.MSG_ERROR_INVALID_NODE_PROPS;
        LogFacility.logErrorMessage(text, null);
      }
    } catch (RuntimeException re) {
      LogFacility.logErrorMessage(re.getLocalizedMessage(), re);
    } catch (Throwable t) {
      LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
    }
  }


  /**
   * Creates the configuration properties of the wrapped node and wraps them in a
   * PropertyGroupWrapper.
   * 
   * @return the wrapped configuration properties, or null if there are none or they could not be
   *         created.
   * 
   * 
   */
  public IPropertyGroup createConfigurationProperties() {

    PropertyGroup pg;
    try {

      pg = emdProperty.createConfigurationProperties();
      // A null group from the wrapped property yields null, the same result as a failure.
      if (pg != null) {
        PropertyGroupWrapper pgw =
            new PropertyGroupWrapper(pg.getName(), pg.getDisplayName(), pg.getDescription(),
                emdVersion);
        pgw.addPropertiesToPropertyGroup(pg);
        pgw.setParent(this);

        return pgw;
      }
    } catch (CoreException e) {
      LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
    } catch (RuntimeException re) {
      LogFacility.logErrorMessage(re.getLocalizedMessage(), re);
    } catch (Throwable t) {
      LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
    }
    return null;
  }


  /**
   * Returns the wrapped child nodes of this node.
   * 
   * @return an array of the child nodes of this node, empty if there are none.
   */
  public INodeProperty[] getChildren() {

    NodeProperty[] children = this.emdProperty.getChildren();
    if (children != null && children.length > 0) {
      // The cache is rebuilt whenever the child nodes differ from the cached ones.
      if (!sameNodes(emdChildren_, children)) {
        emdChildren_ = children;
        wrappedChildren_ = new NodePropertyWrapper[children.length];
        for (int x = children.length; --x >= 0;) {
          wrappedChildren_[x] = new NodePropertyWrapper(children[x], emdVersion);
          wrappedChildren_[x].setParent(this);
        }
      }
    } else
      return new NodePropertyWrapper[0];
    return wrappedChildren_;
  }

  private static boolean sameNodes(NodeProperty[] cached, NodeProperty[] current) {
    if (cached == null || cached.length != current.length)
      return false;
    for (int i = 0; i < cached.length; i++) {
      if (cached[i] != current[i])
        return false;
    }
    return true;
  }


  /**
   * Get the property selection status
   * 
   * @return Returns True, if the node is selected. Else returns false.
   */
  public boolean isSelected() {

    return emdProperty.isSelected();
  }


  public void setSelected(boolean selected) {

    emdProperty.setSelected(selected);
  }

  /*
   * Forwards the node events of the wrapped property to the registered listeners.
   */
  public void propertyChange(PropertyEvent evt) {
    if (evt.getSource() == emdProperty) {
      int eventType = evt.getPropertyChangeType();
      // Only the tree selection and highlight event types are forwarded; all others are dropped.
      if (eventType == 10) {
        this.propertyChanges.fireTreePropertySelected();
      } else if (eventType == 11) {
        this.propertyChanges.fireTreePropertyDeselected();
      } else if (eventType == 17) {
        this.propertyChanges.fireTreeNodeHighlighted();
      } else if (eventType == 18) {
        this.propertyChanges.fireTreeNodeDehighlighted();
      }
    }
  }



  // Property Value methods

  /**
   * Get the validation message of the property
   * 
   * @return Returns a string message detailing why the property is invalid, and what could be done
   *         to fix it.
   */
  public String getValidationMessage() {

    return emdProperty.getValidationMessage();
  }


  /**
   * Check if the value for the property is set.
   * 
   * @return Return True, if the most current value has been set.
   */
  public boolean isSet() {
    return emdProperty.isSet();
  }


  /**
   * Check if the value of the property is valid.
   * 
   * @return Return True, if the value is valid.
   */
  public boolean isValid() {

    return emdProperty.isValid();
  }


  /**
   * Resets the most recent value set for the property.
   */
  public void unSet() {

    emdProperty.unSet();
  }

  public String getDescription() {

    return emdProperty.getDescription();
  }

  public String getDisplayName() {

    return emdProperty.getDisplayName();
  }

  public String getName() {

    return emdProperty.getName();
  }

  public boolean isEnabled() {

    return emdProperty.isEnabled();
  }

  public Object clone() throws CloneNotSupportedException {

    try {

      // Every field that refers to the original is replaced, so the clone fires its own events and
      // its children point to the clone as parent.
      NodePropertyWrapper clone = (NodePropertyWrapper) super.clone();
      clone.emdProperty = (NodeProperty) this.emdProperty.clone();
      clone.emdProperty.addPropertyChangeListener(clone);
      clone.propertyChanges = new PropertyChangeSupport(clone);
      clone.emdChildren_ = clone.emdProperty.getChildren();
      // Unlike getChildren(), an empty array here still produces an empty cache, not null.
      if (clone.emdChildren_ != null) {
        clone.wrappedChildren_ = new NodePropertyWrapper[clone.emdChildren_.length];
        for (int x = clone.emdChildren_.length; --x >= 0;) {
          clone.wrappedChildren_[x] = new NodePropertyWrapper(clone.emdChildren_[x], emdVersion);
          clone.wrappedChildren_[x].setParent(clone);
        }
      } else
        clone.wrappedChildren_ = null;
      return clone;

    } catch (CloneNotSupportedException cnse) {
      LogFacility.logErrorMessage(cnse.getLocalizedMessage(), cnse);
      throw cnse;
    } catch (Throwable t) {
      LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
      throw new CloneNotSupportedException(t.getLocalizedMessage());
    }
  }


  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.propertygroup.INodeProperty#setHighLighted()
   */
  public void setHighLighted() {
    // Spec 1.2 or later takes an explicit flag; spec 1.1 only has the no-argument form; before 1.1
    // nothing happens.
    if (EMDDescriptor.isEMDSpecVersion12OrLater(emdVersion))
      emdProperty.setHighLighted(true);
    else if (EMDDescriptor.isEMDSpecVersion11OrLater(emdVersion))
      emdProperty.setHighLighted();
  }


  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.propertygroup.INodeProperty#getActiveConfigurationProperties()
   */
  public IPropertyGroup getActiveConfigurationProperties() {
    return this.currrentConfigurationParameters;
  }


  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.propertygroup.INodeProperty#isHighLighted()
   */
  public boolean isHighLighted() {
    // Before spec 1.2 the highlight state cannot be read, so false is returned.
    if (EMDDescriptor.isEMDSpecVersion12OrLater(emdVersion))
      return emdProperty.isHighLighted();
    else
      return false;
  }


  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.propertygroup.INodeProperty#setHighLighted(boolean)
   */
  public void setHighLighted(boolean highlight) {
    if (EMDDescriptor.isEMDSpecVersion12OrLater(emdVersion))
      emdProperty.setHighLighted(highlight);
    else if (highlight) {
      if (EMDDescriptor.isEMDSpecVersion11OrLater(emdVersion))
        emdProperty.setHighLighted();
    }
  }


  /**
   * Returns the instance of the wrapped EMD property.
   * 
   * @return the instance of the wrapped EMD property
   */
  public NodeProperty getWrappedProperty() {
    return emdProperty;
  }
}
