/*
 * Graphic property keyed "com.ibm.ccl.pli.PLI_GRAPHIC", accepting the graphic and no-graphic
 * labels from PliPreferenceResources and defaulting to no-graphic. It registers itself as a
 * vetoable listener, so later values are checked against that pair, and null is rejected. It
 * ignores property change events. Setup failures go to envStatus, which
 * PliDiscoveryAgentPropertyGroup checks and raises as a CoreException.
 */
package com.ibm.adapter.pli.spi.properties;

import com.ibm.adapter.pli.PliMessageResource;
import com.ibm.ccl.pli.preference.ui.plugin.PliPreferenceResources;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Graphic property for a PLI property group
 */
public class PliGraphicProperty extends PliBaseProperty
{
	private static String[] validValuesArray = null;
	private static String defaultGraphic  = null;
	
	public PliGraphicProperty()
		throws CoreException
	{
		super("com.ibm.ccl.pli.PLI_GRAPHIC", PliPreferenceResources.GRAPHIC_LABEL, ""); //$NON-NLS-1$ //$NON-NLS-2$
		initializeProperty();
	}

	private void initializeProperty()
	{
		try {
			pliKey = "com.ibm.ccl.pli.PLI_GRAPHIC"; //$NON-NLS-1$
			validValuesArray = new String[] {PliPreferenceResources.GRAPHIC_VALUE_GRAPHIC,
											PliPreferenceResources.GRAPHIC_VALUE_NOGRAPHIC};
			defaultGraphic	= PliPreferenceResources.GRAPHIC_VALUE_NOGRAPHIC;
			super.setValidValues(validValuesArray);
			setDefaultValue(defaultGraphic);
			setValue(defaultGraphic);
			setExpert(true);
			// Registered after the default is set, so the initial setValue runs before this
			// listener is attached.
			addVetoablePropertyChangeListener(this);
		} catch (CoreException ex) {
			envStatus = new Status(IStatus.ERROR, "com.ibm.adapter.pli", //$NON-NLS-1$
									IStatus.ERROR, ex.getMessage(), ex);

		}
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
	}

	public void vetoableChange(PropertyChangeEvent evt)
			throws PropertyVetoException
	{
		boolean valid = false;
		for (int i = 0; i < validValuesArray.length; i++)
			{
			// A null new value never matches, so it is vetoed.
			if(evt.getNewValue() != null && ((String)evt.getNewValue()).equalsIgnoreCase(validValuesArray[i]))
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
		// Always throws; the valid-value list is set only through super in initializeProperty.
		IStatus status =
			new Status(
				IStatus.ERROR,
				"com.ibm.adapter.pli", //$NON-NLS-1$
				IStatus.ERROR,
				PliMessageResource.ERROR_METHOD_NOT_IMPLEMENTED,
			new Exception(PliMessageResource.ERROR_METHOD_NOT_IMPLEMENTED));
		throw new CoreException(status);
	}
}
