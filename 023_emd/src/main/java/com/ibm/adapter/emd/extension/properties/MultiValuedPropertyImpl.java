package com.ibm.adapter.emd.extension.properties;

import com.ibm.adapter.emd.internal.LogFacility;
import com.ibm.adapter.emd.internal.MessageResource;
import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.text.UTF16;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.MultiValuedProperty;
import commonj.connector.metadata.discovery.properties.PropertyEvent;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * <p>
 * <code>MultiValuedPropertyImpl</code> is the default implementation of a
 * property that holds a list of values of a single type.
 * </p>
 * <p>
 * Duplicate values can be allowed or rejected, and a selection of value
 * indices can be kept together with a selection style.
 * </p>
 * 
 */
public class MultiValuedPropertyImpl extends SingleTypedPropertyImpl
  implements
    MultiValuedProperty
{
  /**
   * Copyright
   */
  @SuppressWarnings("restriction")
  private static final String      copyright        = "Licensed Material - Property of Northwind  5724-I66 "+
                                                      "(C) Copyright Northwind Holdings 2005 - All Rights Reserved. "+
                                                      "Note to U.S. Government Users Restricted Rights - Use, "+
                                                      "duplication or disclosure restricted by GSA ADP Schedule "+
                                                      "Contract with Northwind Holdings.".intern();

  
  /**
   * Contains the selected index values
   */
  protected int[] selection = new int[0];
  
  /**
   * All values of this property.
   */
  protected List values     = new ArrayList();

  /**
   * Whether the same value can be added more than once to this property.
   */
  private boolean duplicates        = false;
  
  /**
   * The property selection style.
   */
  private int selectionStyle = 1;
  
  /**
   * Vetoable events are ignored here, so this property never vetoes its own changes.
   */
  @Override
  public void vetoableChange (PropertyEvent evt) throws PropertyVetoException
  {
  }

  /**
   * Initializes the property change and vetoable change support, sets name.
   * 
   * @throws MetadataException
   */
  public MultiValuedPropertyImpl (String propertyName, Class propertyType)
    throws MetadataException
  {
    // The superclass checks the name and creates both change supports; a null name fails there
    // before any tracing.
    super(propertyName, propertyType);
    if(LogFacility.trace)
    {
      LogFacility.TrcEntry();
      LogFacility.traceLogger.log(Level.FINEST, "Name : "+propertyName);
      LogFacility.TrcExit();
    }
  }
  
  /**
   * Sets whether duplicate values may be added to this property.
   * @param duplicates
   */
  public void setDuplicates(boolean duplicates)
  {
    this.duplicates = duplicates;
  }

  @Override
  public void addValue(Object value) throws MetadataException
  {
    // With duplicates off, a value that is already present is dropped silently and no event is
    // fired.
    if ( duplicates || !values.contains(value))
      addValue(value, values.size());
  }

  @Override
  public void addValue(Object value, int index) 
    throws MetadataException,
    IndexOutOfBoundsException
  {
    // The duplicate check runs before the index, enabled and type checks, so an existing value is
    // ignored even when the property is disabled or the index is out of range.
    if ( !duplicates && values.contains(value) )
      return;

    // An index equal to the current size is valid and appends; only larger indices fail.
    if (index > values.size())
    {
      throw new IndexOutOfBoundsException();
    }

    if (isEnabled() == false)
    {
      Status status = new Status(
        IStatus.ERROR, "com.ibm.adapter.emd", 4,
        MessageResource.ERR_PG_IS_DISABLED, null);
      LogFacility.logErrorMessage(status);
      throw new MetadataException(MessageResource.ERR_PG_IS_DISABLED);
    }
    // A null value throws NullPointerException here, because getClass is called before any null
    // check.
    if (this.propertyType.getType().isAssignableFrom(value.getClass()))
    {
      try
      {
        // Veto listeners are consulted before the list changes, so code 0 leaves the values
        // untouched.
        vetoableChanges.fireVetoableChange(null, value);
      }
      catch (PropertyVetoException ex)
      {
        // Critical Error, can not perform set
        if (ex.getErrorCode() == 0)
          throw new MetadataException(ex.getLocalizedMessage(), ex);
        // Warning update value but throw an exception
        else if (ex.getErrorCode() == 1)
        {
          // Code 1 is a warning: the value is still stored and announced before the warning goes
          // back to the caller as a MetadataException.
          values.add(index, value);
          this.setSet(true);
          propertyChanges.firePropertyValueChange(null, value);

          // throw the exception to the user so they can be notified
          // of the warning.
          throw new MetadataException(ex.getLocalizedMessage(), ex);
        }
      }
      // No problems or warnings were found by the veotable change listeners
      // add the value and fire a property value change
      values.add(index, value);
      // Any other veto code falls through and the value is added as if no veto had been raised.
      this.setSet(true);
      propertyChanges.firePropertyValueChange(null, value);

    }
    else
    {
      Status status = new Status(
        IStatus.ERROR, "com.ibm.adapter.emd", 4,
        MessageResource.ERR_INVALID_PROPERTY_TYPE, null);
      LogFacility.logErrorMessage(status);
      throw new MetadataException(MessageResource.ERR_INVALID_PROPERTY_TYPE); 
    }

  }

  // Documentation inherited
  @Override
  public void addValueAsString(String value) throws MetadataException
  {
    // A string that converts to a value already present is dropped when duplicates are off.
    Object obj = convertStringValue(value);
    this.addValue(obj);
  }

  // Documentation inherited
  @Override
  public void addValueAsString(String value, int index) throws MetadataException, IndexOutOfBoundsException
  {
    Object obj = convertStringValue(value);
    this.addValue(obj, index);
  }

  /**
   * Copies this property and adds each of its values to the copy again.
   * Values that cannot be added are left out of the copy.
   * 
   * @see java.lang.Object#clone()
   */
  @Override
  public Object clone()
  {
    // Values are added back through addValue, so they pass the duplicate, enabled, type and veto
    // checks again against the copy's fresh listener supports.
    MultiValuedPropertyImpl prop = (MultiValuedPropertyImpl) super.clone();
    // A new list is needed because super.clone shares the list reference with this property.
    prop.values = new ArrayList();
    try
    {
      for (int i = 0; i < values.size(); i++)
      {
        // The first failure, such as a disabled copy, stops the loop, and that value and all later
        // ones are left out.
        prop.addValue(values.get(i));
      }
    }
    catch (Exception e) 
    {
      
    }
    return prop;
  }
  
  @Override
  public Object get (int index) throws IndexOutOfBoundsException
  {
    // The unmodifiable wrapper adds nothing to a single get; an index out of range still throws.
    return Collections.unmodifiableList(values).get(index);
  }

  @Override
  public Object[] getValues ()
  {
    // toArray returns a new array, so changing it does not change this property.
    return Collections.unmodifiableList(values).toArray();
  }
  
  @Override
  public String[] getValuesAsStrings ()
  {
    Object[] currentValues = getValues();
  
    String[] stringValues = new String[currentValues.length];
  
    int i = currentValues.length;
    while (--i >= 0)
    {
      // A null element stays null in the string array instead of becoming "null".
      if ( currentValues[i] == null )
        continue;
      stringValues[i] = currentValues[i].toString();
    }
  
    return stringValues;
  }

  @Override
  public Object removeValue (int index)
  {
    // Removal by index skips the enabled check and does not update the set flag, so the property
    // can stay marked set with no values.
    return values.remove(index);
  }

  @Override
  public boolean removeValue (Object value)
  {
    // A disabled property only logs an error here; the removal still goes ahead.
    if (this.isEnabled() == false)
    {
      Status status = new Status(
        IStatus.ERROR, "com.ibm.adapter.emd", 4,
        MessageResource.ERR_CANNOT_REMOVE, null);
      LogFacility.logErrorMessage(status);
    }
    boolean returnValue = values.remove(value);
    // The set flag follows what is left in the list: empty means unset, whether or not anything
    // was removed.
    if (values.isEmpty())
      setSet(false);
    else
      setSet(true);
    return returnValue;
  }

  @Override
  public boolean removeValueAsString (String value)
  {
    try
    {
      Object obj = convertStringValue(value);
      // Unlike removeValue(Object), this path neither checks enabled nor updates the set flag.
      return values.remove(obj);
    }
    catch (MetadataException e)
    {
      // A conversion failure is logged and reported as false rather than thrown.
      LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
    }
    return false;
  }
  
  // Documentation inherited
  @Override
  public void unSet()
  {
    // No change event is fired for clearing the values.
    values.clear();
    setSet(false);
  }
  
  /**
   * Converts the given string into the proper object required for this object's
   * value field.
   * 
   * @param newValue
   *          The String value to be set to this object;
   * @throws MetadataException
   */
  private Object convertStringValue (String newValue) throws MetadataException
  {
    // Primitive types reject null before conversion; for other types null reaches the constructors
    // below.
    if (propertyType.isPrimitive() && newValue == null)
      throw new MetadataException(NLS.bind(MessageResource.ERR_PRIMITIVE_TYPE_CANNOT_BE_NULL, getDisplayName()));
    switch (propertyType.getPropertyTypeIdentifier())
    {
      case 1:
        // Boolean accepts any string: anything other than "true", ignoring case, becomes false, so
        // this case never fails.
        return new Boolean(newValue);
      case 2:
        try
        {
          return new Byte(newValue);
        }
        catch (NumberFormatException e)
        {
          throw new MetadataException(MessageResource.ERR_INVALID_STRING);
        }
      case 3:
        // Case 3 rejects null and empty text itself, because charAt would fail on them.
        if( newValue == null || newValue.length() < 1)
          throw new MetadataException(MessageResource.ERR_INVALID_STRING);
        // Reads the first code point, which may be a supplementary character
        int charValue = UTF16.charAt(newValue, 0);
        return new Character(UCharacter.toChars(charValue)[0]);
      case 4:
        try
        {
          return  new Double(newValue);
        }
        catch (NumberFormatException e)
        {
          throw new MetadataException(MessageResource.ERR_INVALID_STRING);
        }
      case 5:
        try
        {
          return new Float(newValue);
        }
        catch (NumberFormatException e)
        {
          throw new MetadataException(MessageResource.ERR_INVALID_STRING);
        }
      case 6:
        try
        {
          return new Integer(newValue);
        }
        catch (NumberFormatException e)
        {
          throw new MetadataException(MessageResource.ERR_INVALID_STRING);
        }
      case 7:
        try
        {
          return new Long(newValue);
        }
        catch (NumberFormatException e)
        {
          throw new MetadataException(MessageResource.ERR_INVALID_STRING);
        }
      case 9:
        try
        {
          return new Short(newValue);
        }
        catch (NumberFormatException e)
        {
          throw new MetadataException(MessageResource.ERR_INVALID_STRING);
        }
      case 10:
        try
        {
          return new BigInteger(newValue);
        }
        catch (NumberFormatException e)
        {
          throw new MetadataException(MessageResource.ERR_INVALID_STRING);
        }
      case 11:
        try
        {
          return new BigDecimal(newValue);
        }
        catch (NumberFormatException e)
        {
          throw new MetadataException(MessageResource.ERR_INVALID_STRING);
        }
      // Case 0 returns the text unchanged, null included.
      case 0:
        return newValue;
      // Type identifier 8 and any other identifier not listed cannot be set from a string.
      default:
        throw new MetadataException(MessageResource.ERR_SET_AS_STRING_NOT_SUPPORTED);
    }
  }
  
  @Override
  public void propertyChange (PropertyEvent event)
  {
  }

  /* (non-Javadoc)
   * @see commonj.connector.metadata.discovery.properties.MultiValuedProperty#allowDuplicateValues()
   */
  @Override
  public boolean allowDuplicateValues()
  {
    return duplicates;
  }
  
  @Override
  public void setSelection(int[] indices)
  {
    // No specified indices means that property has no selection.
    if ( indices == null )
      indices = new int[0];
    
    int[] oldSelection = selection;
    // The caller's array is stored without a copy, and the indices are not checked against the
    // current values.
    selection = indices; 
    this.propertyChanges.fireMultiValuePropertySelection( oldSelection, selection );
  }

  public int[] getSelection()
  {
    // The stored array itself is returned, so a caller that changes it changes the selection
    // without firing an event.
    return this.selection;
  }

  /**
   * Returns the type of selection mode used for this property: single, 
   *         contiguous or multi selection
   */
  @Override
  public int getSelectionStyle()
  {
    return this.selectionStyle;
  }

  /**
   * Sets the selection mode for this property.
   * @param selectionStyle the mode to set.
   */
  public void setSelectionStyle(int selectionStyle)
  {
    // The style is stored without any check of its range.
    this.selectionStyle = selectionStyle;
  }

}
