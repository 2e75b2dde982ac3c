/*
 * Adapts a discovery-metadata multi-valued property to the property-group multi-valued interface,
 * mostly by delegating each call to the wrapped object. The constructor registers the adapter as a
 * listener on the wrapped property, so its events are re-fired to the adapter's own listeners
 * through the inherited change-support field. Each add method first checks that the property is
 * enabled, then offers the value to vetoable listeners, and turns veto results and metadata
 * failures into Eclipse CoreException statuses. IDs, duplicates and selection come from the
 * wrapped property only when the stored spec version is 1.1 or later; otherwise fixed fallbacks
 * apply. Cloning gives the copy its own wrapped property, listener registry and type wrapper.
 */
package com.ibm.adapter.emd.properties.wrapper;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.adapter.emd.internal.discovery.EMDDescriptor;
import com.ibm.propertygroup.IMultiValuedProperty;
import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyType;
import com.ibm.propertygroup.spi.IVetoableChangeListener;
import com.ibm.propertygroup.spi.PropertyChangeSupport;
import com.ibm.propertygroup.spi.PropertyVetoException;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.MultiValuedProperty;
import commonj.connector.metadata.discovery.properties.PropertyChangeListener;
import commonj.connector.metadata.discovery.properties.PropertyEvent;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * 
 *         Wrapper class for Multi-Valued properties.
 * 
 */

public class MultiValuedPropertyWrapper extends BaseParent implements IMultiValuedProperty, PropertyChangeListener {

  /**
   * The wrapped property, which holds every value, flag and message this adapter reports; clone
   * replaces it with a copy.
   */
  protected MultiValuedProperty emdProperty;
  /**
   * Type adapter built once from the wrapped property's type; setHidden casts getPropertyType back
   * to this class, so the field must keep holding a PropertyTypeWrapper.
   */
  protected PropertyTypeWrapper propertyType;

  public MultiValuedPropertyWrapper(MultiValuedProperty emdProperty, String version)
      throws CoreException {
    super();
    this.emdProperty = emdProperty;

    // The change support is created before the adapter registers as a listener, so any event
    // forwarded by propertyChange finds it already set.
    this.propertyChanges = new PropertyChangeSupport(this);
    this.propertyType = new PropertyTypeWrapper(emdProperty.getPropertyType());
    // From here on, events raised by the wrapped property reach propertyChange.
    this.emdProperty.addPropertyChangeListener(this);
    this.emdVersion = version;
  }

  public void addPropertyChangeListener(IPropertyChangeListener listener) {
    propertyChanges.addPropertyChangeListener(listener);

  }

  /**
   * Assigns an ID to the Property. Checks that the property is not already assigned an ID. An ID
   * cannot be set more then once on a property.
   * 
   **/
  public void assignID(String id) throws CoreException {

    // The ID may be assigned only while getID still returns the default marker. Before spec 1.1, a
    // second call fails because getID now returns the stored ID, unless that ID equals the marker.
    if (!"DEFAULT_PROPERTY_IDENTIFIER".equals(getID())) {
      IStatus status =
          new Status(IStatus.ERROR, "com.ibm.adapter.emd", IStatus.ERROR,
              MessageResource.ERR_ID_SET, null);
      LogFacility.logErrorMessage(status);
      throw new CoreException(status);
    }
    propertyID = id;

  }

  /**
   * Clones the property.
   **/
  public Object clone() throws CloneNotSupportedException {
    try {

      // super.clone copies fields shallowly, so each reference that must not be shared is replaced
      // below.
      MultiValuedPropertyWrapper clone = (MultiValuedPropertyWrapper) super.clone();

      // The copy gets its own wrapped property and listens to it, so edits on one instance do not
      // fire the other's listeners.
      clone.emdProperty = (MultiValuedProperty) emdProperty.clone();
      clone.emdProperty.addPropertyChangeListener(clone);

      // A fresh change support leaves the copy with no listeners; listeners of the original are
      // not carried over.
      clone.propertyChanges = new PropertyChangeSupport(clone);
      clone.propertyType = new PropertyTypeWrapper(clone.emdProperty.getPropertyType());


      return clone;
    } catch (CloneNotSupportedException e) {
      LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
      throw e;
    } catch (Throwable t) {
      LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
      // Any other failure is logged and rethrown as CloneNotSupportedException carrying only its
      // message, not the cause.
      throw new CloneNotSupportedException(t.getLocalizedMessage());
    }

  }

  public String getDescription() {

    return emdProperty.getDescription();
  }

  public String getDisplayName() {
    return emdProperty.getDisplayName();
  }

  public String getID() {
    // From spec 1.1 the ID comes from the wrapped property; for older versions it is the one
    // stored by assignID.
    if (EMDDescriptor.isEMDSpecVersion11OrLater(emdVersion))
      return emdProperty.getID();
    else
      return propertyID;
  }

  public String getName() {
    return emdProperty.getName();
  }

  public int getPropertyFlag() {
    // A fixed flag value returned for every instance, whatever the wrapped property holds.
    return 8449;
  }

  public IPropertyType getPropertyType() {
    return this.propertyType;
  }

  public String getValidationMessage() {
    return emdProperty.getValidationMessage();
  }

  public boolean isEnabled() {
    return emdProperty.isEnabled();
  }

  public boolean isSet() {
    return emdProperty.isSet();
  }

  public boolean isValid() {
    return emdProperty.isValid();
  }

  public void removePropertyChangeListener(IPropertyChangeListener listener) {

    propertyChanges.removePropertyChangeListener(listener);
  }

  public void unSet() {
    emdProperty.unSet();
  }

  /**
   * The same steps are used by all four add methods. A disabled property logs and throws an ERROR
   * status without touching the values.
   */
  public void addValue(Object value, int index) throws CoreException, IndexOutOfBoundsException {
    if (!isEnabled()) {
      IStatus status =
          new Status(IStatus.ERROR, "com.ibm.adapter.emd", IStatus.ERROR,
              MessageResource.ERR_PG_IS_DISABLED, null);
      LogFacility.logErrorMessage(status);
      throw new CoreException(status);
    }
    try {
      try {
        // Vetoable listeners receive null as the old value and the candidate as the new value,
        // before anything is stored.
        propertyChanges.fireVetoableChange(null, value);
      } catch (PropertyVetoException ActV) {
        // Error code 0 rejects the value: an ERROR status is thrown and nothing is added. A null
        // localized message becomes an empty status text.
        if (ActV.getErrorCode() == 0) {
          IStatus s =
              new Status(IStatus.ERROR, "com.ibm.adapter.emd", IStatus.ERROR, ActV
                  .getLocalizedMessage() != null ? ActV.getLocalizedMessage() : "", ActV);
          throw new CoreException(s);
        } else if (ActV.getErrorCode() == 1) {
          IStatus s =
              new Status(IStatus.WARNING, "com.ibm.adapter.emd", IStatus.WARNING, ActV
                  .getLocalizedMessage() != null ? ActV.getLocalizedMessage() : "", ActV);
          emdProperty.addValue(value, index);
          throw new CoreException(s);
        }
      }

      emdProperty.addValue(value, index);
    } catch (MetadataException e) {
      IStatus s =
          new Status(IStatus.ERROR, "com.ibm.adapter.emd", IStatus.ERROR,
              e.getLocalizedMessage(), e);
      throw new CoreException(s);
    }
  }

  /**
   * Same veto and error handling as the indexed addValue, but lets the wrapped property choose the
   * position.
   */
  public void addValue(Object value) throws CoreException {
    if (!isEnabled()) {
      IStatus status =
          new Status(IStatus.ERROR, "com.ibm.adapter.emd", IStatus.ERROR,
              MessageResource.ERR_PG_IS_DISABLED, null);
      LogFacility.logErrorMessage(status);
      throw new CoreException(status);
    }
    try {
      try {
        propertyChanges.fireVetoableChange(null, value);
      } catch (PropertyVetoException ActV) {
        if (ActV.getErrorCode() == 0) {
          IStatus s =
              new Status(IStatus.ERROR, "com.ibm.adapter.emd", IStatus.ERROR, ActV
                  .getLocalizedMessage() != null ? ActV.getLocalizedMessage() : "", ActV);
          throw new CoreException(s);
        } else if (ActV.getErrorCode() == 1) {
          IStatus s =
              new Status(IStatus.WARNING, "com.ibm.adapter.emd", IStatus.WARNING, ActV
                  .getLocalizedMessage() != null ? ActV.getLocalizedMessage() : "", ActV);
          emdProperty.addValue(value);
          throw new CoreException(s);
        }
      }
      emdProperty.addValue(value);

    } catch (MetadataException e) {
      IStatus s =
          new Status(IStatus.ERROR, "com.ibm.adapter.emd", IStatus.ERROR,
              e.getLocalizedMessage(), e);
      throw new CoreException(s);
    }

  }

  /**
   * Same veto steps as addValue, but hands the wrapped property the string form, which it is left
   * to convert.
   */
  public void addValueAsString(String value, int index) throws CoreException,
      IndexOutOfBoundsException {
    if (!isEnabled()) {
      IStatus status =
          new Status(IStatus.ERROR, "com.ibm.adapter.emd", IStatus.ERROR,
              MessageResource.ERR_PG_IS_DISABLED, null);
      LogFacility.logErrorMessage(status);
      throw new CoreException(status);
    }

    try {
      try {
        propertyChanges.fireVetoableChange(null, value);
      } catch (PropertyVetoException ActV) {
        if (ActV.getErrorCode() == 0) {
          IStatus s =
              new Status(IStatus.ERROR, "com.ibm.adapter.emd", IStatus.ERROR, ActV
                  .getLocalizedMessage() != null ? ActV.getLocalizedMessage() : "", ActV);
          throw new CoreException(s);
        } else if (ActV.getErrorCode() == 1) {
          IStatus s =
              new Status(IStatus.WARNING, "com.ibm.adapter.emd", IStatus.WARNING, ActV
                  .getLocalizedMessage() != null ? ActV.getLocalizedMessage() : "", ActV);
          emdProperty.addValueAsString(value, index);
          throw new CoreException(s);
        }
      }
      emdProperty.addValueAsString(value, index);

    } catch (MetadataException e) {
      IStatus s =
          new Status(IStatus.ERROR, "com.ibm.adapter.emd", IStatus.ERROR,
              e.getLocalizedMessage(), e);
      throw new CoreException(s);
    }
  }

  /**
   * String form of the unindexed add, with the same disabled check and veto outcomes.
   */
  public void addValueAsString(String value) throws CoreException {
    if (!isEnabled()) {
      IStatus status =
          new Status(IStatus.ERROR, "com.ibm.adapter.emd", IStatus.ERROR,
              MessageResource.ERR_PG_IS_DISABLED, null);
      LogFacility.logErrorMessage(status);
      throw new CoreException(status);
    }

    try {
      try {
        propertyChanges.fireVetoableChange(null, value);
      } catch (PropertyVetoException ActV) {
        if (ActV.getErrorCode() == 0) {
          IStatus s =
              new Status(IStatus.ERROR, "com.ibm.adapter.emd", IStatus.ERROR, ActV
                  .getLocalizedMessage() != null ? ActV.getLocalizedMessage() : "", ActV);
          throw new CoreException(s);
        } else if (ActV.getErrorCode() == 1) {
          IStatus s =
              new Status(IStatus.WARNING, "com.ibm.adapter.emd", IStatus.WARNING, ActV
                  .getLocalizedMessage() != null ? ActV.getLocalizedMessage() : "", ActV);
          emdProperty.addValueAsString(value);
          throw new CoreException(s);
        }
      }

      emdProperty.addValueAsString(value);

    } catch (MetadataException e) {
      IStatus s =
          new Status(IStatus.ERROR, "com.ibm.adapter.emd", IStatus.ERROR,
              e.getLocalizedMessage(), e);
      throw new CoreException(s);
    }
  }

  /**
   * Index errors from the wrapped property pass straight through to the caller.
   */
  public Object get(int index) throws IndexOutOfBoundsException {
    return emdProperty.get(index);
  }

  public Object[] getValues() {
    return emdProperty.getValues();
  }

  public String[] getValuesAsStrings() {
    return emdProperty.getValuesAsStrings();
  }

  public Object removeValue(int index) {
    if (!isEnabled()) {
      IStatus status =
          new Status(IStatus.ERROR, "com.ibm.adapter.emd", IStatus.ERROR,
              MessageResource.ERR_CANNOT_REMOVE, null);
      LogFacility.logErrorMessage(status);
    }
    return emdProperty.removeValue(index);
  }

  public boolean removeValue(Object value) {
    if (!isEnabled()) {
      IStatus status =
          new Status(IStatus.ERROR, "com.ibm.adapter.emd", IStatus.ERROR,
              MessageResource.ERR_CANNOT_REMOVE, null);
      LogFacility.logErrorMessage(status);
    }
    return emdProperty.removeValue(value);
  }

  public boolean removeValueAsString(String value) {
    if (!isEnabled()) {
      IStatus status =
          new Status(IStatus.ERROR, "com.ibm.adapter.emd", IStatus.ERROR,
              MessageResource.ERR_CANNOT_REMOVE, null);
      LogFacility.logErrorMessage(status);
    }
    return emdProperty.removeValueAsString(value);
  }


  /**
   * Events from any source other than the wrapped property are ignored. Each known type code is
   * translated into one call on the change support, and unknown codes are dropped.
   */
  public void propertyChange(PropertyEvent evt) {

    if (evt.getSource() == emdProperty) {
      int eventType = evt.getPropertyChangeType();
      // Codes 2 and 1 both report an enabled-state change, with false and true respectively.
      if (eventType == 2) {
        this.propertyChanges.firePropertyEnabledChange(false);
      } else if (eventType == 1) {
        this.propertyChanges.firePropertyEnabledChange(true);
      } else if (eventType == 3) {

        this.propertyChanges.firePropertyValidValuesChanged();
      } else if (eventType == 0) {
        // Code 0 passes the event's old and new values on unchanged.
        this.propertyChanges.firePropertyValueChange(evt.getOldValue(), evt.getNewValue());
      } else if (eventType == 4) {
        this.propertyChanges.firePropertyValid();
      } else if (eventType == 5) {
        this.propertyChanges.firePropertyInValid();
      } else if (eventType == 16) {
        // Code 16 casts both values to int arrays of selection indices. An event with this code
        // that carries anything else fails with a ClassCastException.
        this.propertyChanges.fireMultiValuePropertySelection((int[]) evt.getOldValue(),
            (int[]) evt.getNewValue());
      }
    }
  }

  /**
   * Listeners added here are consulted by the add methods before a value is stored.
   */
  public void addVetoablePropertyChangeListener(IVetoableChangeListener listener) {
    this.propertyChanges.addVetoableChangeListener(listener);

  }

  public void removeVetoablePropertyChangeListener(IVetoableChangeListener listener) {
    this.propertyChanges.removeVetoableChangeListener(listener);

  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.propertygroup.IMultiValuedProperty#allowDuplicateValues()
   */
  public boolean allowDuplicateValues() {
    // Before spec 1.1, duplicates are always reported as not allowed.
    if (EMDDescriptor.isEMDSpecVersion11OrLater(emdVersion))
      return emdProperty.allowDuplicateValues();
    else
      return false;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.propertygroup.IMultiValuedProperty#setSelection(int[])
   */
  public void setSelection(int[] indices) {
    // Before spec 1.1 the selection is silently ignored.
    if (EMDDescriptor.isEMDSpecVersion11OrLater(emdVersion))
      emdProperty.setSelection(indices);

  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.propertygroup.IMultiValuedProperty#getSelectionStyle()
   */
  public int getSelectionStyle() {
    // Before spec 1.1 a fixed style of 1 is returned instead of asking the wrapped property.
    if (EMDDescriptor.isEMDSpecVersion11OrLater(emdVersion))
      return emdProperty.getSelectionStyle();
    else
      return 1;
  }


  /**
   * Set the property as hidden
   * 
   * @param value
   */
  public void setHidden(boolean value) {
    ((PropertyTypeWrapper) getPropertyType()).setHidden(value);

  }



  /**
   * Returns the instance of the wrapped EMD property.
   * 
   * @return the instance of the wrapped EMD property
   */
  public MultiValuedProperty getWrappedProperty() {
    // Returns the live wrapped object. Changes made through it still raise events that
    // propertyChange forwards.
    return emdProperty;
  }


}
