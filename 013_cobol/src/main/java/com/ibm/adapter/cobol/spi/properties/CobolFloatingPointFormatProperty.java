/*
 * Holds the floating point format, limited to FLOAT_IEEE and FLOAT_IBM390 and starting at
 * FLOAT_IEEE. Platform change events move both value and default. PLATFORM_ZOS selects
 * FLOAT_IBM390, PLATFORM_WIN or PLATFORM_AIX select FLOAT_IEEE, and other values change nothing.
 * vetoableChange accepts only listed values, ignoring case, and setValidValues is blocked, so the
 * list is fixed at initialization. Errors are recorded in envStatus.
 */
package com.ibm.adapter.cobol.spi.properties;

import com.ibm.adapter.cobol.CobolMessageResource;
import com.ibm.adapter.cobol.ICobolConstants;
import com.ibm.env.common.SimpleStatus;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class CobolFloatingPointFormatProperty extends CobolBaseProperty {

	/**
	 * These static fields are shared by all instances and reassigned by each constructor.
	 */
	private static String[] validValuesArray = null;
	private static String defaultFloatPointFormat = null;
	private static String defaultZosFloatPointFormat = null;
	
	public CobolFloatingPointFormatProperty() throws CoreException, ClassNotFoundException {
		super(CobolMessageResource.Instance().getString("FLOATING_POINT_FORMAT_PROP_NAME"), 
				CobolMessageResource.Instance().getString("FLOATING_POINT_FORMAT_PROP_DISPLAY_NAME"), 
				CobolMessageResource.Instance().getString("FLOATING_POINT_FORMAT_PROP_DESC"));
		initializeProperty();
	}

	private void initializeProperty() {
		try {
			cobolKey = "com.ibm.etools.cobol.COBOL_FLOATING_POINT_FORMAT";
			validValuesArray = new String[] { ICobolConstants.FLOAT_IEEE, 
				ICobolConstants.FLOAT_IBM390 };
			defaultFloatPointFormat = ICobolConstants.FLOAT_IEEE;
			defaultZosFloatPointFormat = ICobolConstants.FLOAT_IBM390;
			// Calls the inherited setter directly, since this class's own override always throws.
			super.setValidValues(validValuesArray);
			setDefaultValue(defaultFloatPointFormat);
			setValue(defaultFloatPointFormat);
			setExpert(true);
		} catch (CoreException ex) {
			envStatus = new SimpleStatus(this.getClass().getName(), ex
					.getMessage(), IStatus.ERROR, ex);
		}
	}
	
	/**
	 * The event source is not checked; only the new value, compared without case, picks the
	 * branch.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		/* Check for following values:
		 * 1. ZOS - Set the default to IBM 390
		 * 2. Windows/AIX - Set the default to IEEE
		 */		
		if(((String) evt.getNewValue()).equalsIgnoreCase(ICobolConstants.PLATFORM_ZOS)) {
			try {
				// The value is set before the default. If setValue throws, the default stays as it
				// was and the error goes to envStatus.
				setValue(defaultZosFloatPointFormat);
				setDefaultValue(defaultZosFloatPointFormat);
			} catch (CoreException e) {
				envStatus = new SimpleStatus(this.getClass().getName(), e
						.getMessage(), IStatus.ERROR, e);
			}
		}else if((((String) evt.getNewValue()).equalsIgnoreCase(ICobolConstants.PLATFORM_WIN)) ||
				(((String) evt.getNewValue()).equalsIgnoreCase(ICobolConstants.PLATFORM_AIX))){
			try {
				setValue(defaultFloatPointFormat);
				setDefaultValue(defaultFloatPointFormat);
			} catch (CoreException e) {
				envStatus = new SimpleStatus(this.getClass().getName(), e
						.getMessage(), IStatus.ERROR, e);
			}
		}
	}
	
	/**
	 * A case-insensitive match against the two format constants; anything else is vetoed with
	 * INVALID_PROPERTY_VALUE.
	 */
	public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
		boolean valid = false;
		for(int i = 0; i < validValuesArray.length; i++) {
			if(((String) evt.getNewValue()).equalsIgnoreCase(validValuesArray[i])) {
				valid = true;
				break;
			}
		}
		if(!valid) {
			throw new PropertyVetoException(CobolMessageResource.Instance().getString("INVALID_PROPERTY_VALUE"), evt);
		}
	}
	
	/**
	 * Always throws, so the valid values cannot change after initialization.
	 */
	public void setValidValues(Object[] values) throws CoreException{
		IStatus status = new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR,
				CobolMessageResource.Instance().getString("ERROR_METHOD_NOT_IMPLEMENTED"), 
				new Exception(CobolMessageResource.Instance().getString("ERROR_METHOD_NOT_IMPLEMENTED")));
		throw new CoreException(status);
	}
}
