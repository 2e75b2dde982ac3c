/*
 * Byte-order property that accepts "Little" or "Big", case-insensitively, and defaults to
 * "Little". When the platform property changes it follows along: Win32 sets Little and z/OS sets
 * Big, as both value and default, and other platforms change nothing. Setup failures are recorded
 * in envStatus rather than thrown. The valid-value list is fixed inside the class, and callers
 * cannot replace it.
 */
package com.ibm.adapter.pli.spi.properties;

import com.ibm.adapter.pli.PliMessageResource;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class PliEndianProperty extends PliBaseProperty {
	
	/**
	 * Static, so it is shared by every instance and reassigned by each constructor; vetoableChange
	 * reads it.
	 */
	private static String[] validEndianValues = null;
	
	public PliEndianProperty()
		throws CoreException
	{
		super(
			  PliMessageResource.ENDIAN_PROP_NAME, 
		      PliMessageResource.ENDIAN_PROP_DISPLAY_NAME,
		      PliMessageResource.ENDIAN_PROP_DESC);
		initializeProperty();
	}

	/**
	 * Replaces the key used to look this property up in the preference store.
	 */
	public void setPliKey(String key)
	{
		pliKey = key;
	}

	/* (non-Javadoc)
	 * @see com.ibm.propertygroup.spi.BasePropertyDescriptor#setValidValues(java.lang.Object[])
	 */
	public void setValidValues(Object[] values)
			throws CoreException {
		// Always throws, so callers cannot change the valid-value list. initializeProperty sets
		// the list through super instead.
		IStatus status = new Status(
				IStatus.ERROR,
				"com.ibm.adapter.pli", //$NON-NLS-1$
				IStatus.ERROR,
				PliMessageResource.ERROR_METHOD_NOT_IMPLEMENTED,
			new Exception(PliMessageResource.ERROR_METHOD_NOT_IMPLEMENTED));
		throw new CoreException(status);
	}

	private void initializeProperty()
	{
		try {
			
			pliKey = "com.ibm.ccl.pli.PLI_ENDIAN"; //$NON-NLS-1$
			
			// Array to be set as valid values for setValidValues() method.
			validEndianValues = new String [] {
					"Little", //$NON-NLS-1$
					"Big" }; //$NON-NLS-1$
			
			// Calls the superclass directly, because this class's own override always throws.
			super.setValidValues(validEndianValues);
			setDefaultValue("Little"); //$NON-NLS-1$
			// set value for non-windows and non-z/OS OS's
			setValue("Little"); //$NON-NLS-1$
			setExpert(true);
		} catch (CoreException e) {
			envStatus = new Status(IStatus.ERROR, "com.ibm.adapter.pli", //$NON-NLS-1$
									IStatus.ERROR, e.getMessage(), e);
		}
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		if ((evt.getSource() instanceof PliPlatformProperty))
		{
			// Assumes the platform event's new value is a String.
			if (((String)evt.getNewValue()).equalsIgnoreCase(
					"Win32")) //$NON-NLS-1$
			{
				try {
					setValue("Little"); //$NON-NLS-1$
					setDefaultValue("Little"); //$NON-NLS-1$
				} catch (CoreException e) {
					envStatus = new Status(IStatus.ERROR, "com.ibm.adapter.pli", //$NON-NLS-1$
							IStatus.ERROR, e.getMessage(), e);
				}
			}
			else if (((String)evt.getNewValue()).equalsIgnoreCase(
							"z/OS")) //$NON-NLS-1$
			{
				try {
					setValue("Big"); //$NON-NLS-1$
					setDefaultValue("Big"); //$NON-NLS-1$
				} catch (CoreException e) {
					envStatus = new Status(IStatus.ERROR, "com.ibm.adapter.pli", //$NON-NLS-1$
							IStatus.ERROR, e.getMessage(), e);
				}
			}
		}
	}

	public void vetoableChange(PropertyChangeEvent evt)
			throws PropertyVetoException
	{
		boolean valid = false;
		// Case-insensitive membership test: "BIG" passes, while "Middle" is vetoed with
		// INVALID_PROPERTY_VALUE.
		for (int i = 0; i < validEndianValues.length; i++)
			{
			if (((String)evt.getNewValue())
					.equalsIgnoreCase(validEndianValues[i]))
				{
				valid = true;
				break;
			}
		}
		if (!valid)
			{
			throw new PropertyVetoException(
				 PliMessageResource.INVALID_PROPERTY_VALUE,
				 evt);
		}

	}

}
