/*
 * Floating-point format property with the values "IEEE Binary" and "IBM 390 Hexadecimal",
 * defaulting to IEEE Binary. propertyChange does not check the event source: it treats every
 * event's new value as a platform name. z/OS selects hexadecimal and Win32 selects IEEE, each as
 * both value and default; anything else leaves the property unchanged. Setup failures are recorded
 * in envStatus. setValidValues always throws, so the list stays fixed.
 */
package com.ibm.adapter.pli.spi.properties;

import com.ibm.adapter.pli.PliMessageResource;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class PliFloatingPointFormatProperty  
				extends PliBaseProperty
{
	/**
	 * Static fields shared by every instance and reassigned by each constructor; vetoableChange
	 * and propertyChange read them.
	 */
	private static String[] validValuesArray = null;
	private static String defaultFloatPointFormat  = null;
	private static String defaultZosFloatPointFormat  = null;

	public PliFloatingPointFormatProperty()
	throws CoreException
{
    super(PliMessageResource.FLOATING_POINT_FORMAT_PROP_NAME, 
	      PliMessageResource.FLOATING_POINT_FORMAT_PROP_DISPLAY_NAME,
	      PliMessageResource.FLOATING_POINT_FORMAT_PROP_DESC);
    initializeProperty();
}


	private void initializeProperty()
	{
		try {
			pliKey = "com.ibm.ccl.pli.PLI_FLOATING_POINT_FORMAT"; //$NON-NLS-1$
			validValuesArray =
				new String[] {"IEEE Binary", "IBM 390 Hexadecimal"}; //$NON-NLS-1$ //$NON-NLS-2$
			defaultFloatPointFormat = "IEEE Binary"; //$NON-NLS-1$
			defaultZosFloatPointFormat = "IBM 390 Hexadecimal"; //$NON-NLS-1$
			// Goes through super because this class's override always throws.
			super.setValidValues(validValuesArray);
			setDefaultValue(defaultFloatPointFormat);
			setValue(defaultFloatPointFormat);
			setExpert(true);
		} catch (CoreException ex) {
			envStatus = new Status(IStatus.ERROR, "com.ibm.adapter.pli", //$NON-NLS-1$
									IStatus.ERROR, ex.getMessage(), ex);

		}
	}

	public void propertyChange(PropertyChangeEvent evt)
	{		
		// Any event's new value is cast to String here.
		String palateformValue = (String)evt.getNewValue();
		if (palateformValue.equalsIgnoreCase("z/OS")) //$NON-NLS-1$
		{
			try {
				setValue(defaultZosFloatPointFormat);
				setDefaultValue(defaultZosFloatPointFormat);
			} catch (CoreException e) {
				envStatus = new Status(IStatus.ERROR, "com.ibm.adapter.pli", //$NON-NLS-1$
										IStatus.ERROR, e.getMessage(), e);
			}
		}
		else 
		if( palateformValue.equalsIgnoreCase("Win32")) //$NON-NLS-1$
		{
			try {
				setValue(defaultFloatPointFormat);
				setDefaultValue(defaultFloatPointFormat);
			} catch (CoreException e) {
				envStatus = new Status(IStatus.ERROR, "com.ibm.adapter.pli", //$NON-NLS-1$
										IStatus.ERROR, e.getMessage(), e);
			}
		}
	}

	public void vetoableChange(PropertyChangeEvent evt)
			throws PropertyVetoException
	{
		boolean valid = false;
		// Case-insensitive match against the two formats; "ieee binary" passes, while "IEEE" is
		// vetoed.
		for (int i = 0; i < validValuesArray.length; i++)
			{
			if (((String)evt.getNewValue())
					.equalsIgnoreCase(validValuesArray[i]))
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

	/* (non-Javadoc)
	 * @see com.ibm.propertygroup.spi.BasePropertyDescriptor#setValidValues(java.lang.Object[])
	 */
	public void setValidValues(Object[] values)
			throws CoreException {
		
		// This status uses the class name as its plug-in id, where the sibling properties use
		// "com.ibm.adapter.pli".
		IStatus status =
			new Status(
				IStatus.ERROR,
				this.getClass().getName(),
				IStatus.ERROR,
				PliMessageResource.ERROR_METHOD_NOT_IMPLEMENTED,
				new Exception(PliMessageResource.ERROR_METHOD_NOT_IMPLEMENTED));
		throw new CoreException(status);
	}

	

}
