/*
 * Holds the NSYMBOL choice, "DBCS" or "NATIONAL", starting at "DBCS". It registers itself as its
 * own vetoable listener, so each proposed value is checked against that list, ignoring case.
 * setValidValues is blocked, so the list is fixed once initialization sets it through super.
 * Property change events are ignored, and set-up failures go to envStatus.
 */
package com.ibm.adapter.cobol.spi.properties;

import com.ibm.adapter.cobol.CobolMessageResource;
import com.ibm.env.common.SimpleStatus;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class CobolNsymbolProperty extends CobolBaseProperty {

	/**
	 * This array is static and shared by all instances. vetoableChange reads it, so it is assigned
	 * before the listener is added.
	 */
	private static String[] validValuesArray = null;
	private static String defaultNsymbs = null;
	
	public CobolNsymbolProperty() throws CoreException, ClassNotFoundException {
		super(CobolMessageResource.Instance().getString("NSYMBOL_PROP_NAME"), 
				CobolMessageResource.Instance().getString("NSYMBOL_PROP_DISPLAY_NAME"),
				CobolMessageResource.Instance().getString("NSYMBOL_PROP_DESC"));
		initializeProperty();
	}

	private void initializeProperty() {
		
		try {
			cobolKey = "com.ibm.etools.cobol.COBOL_NSYMBOL";
			validValuesArray = new String [] {"DBCS", "NATIONAL"};
			defaultNsymbs = "DBCS";
			// Calls the inherited setter directly, because the override below throws.
			super.setValidValues(validValuesArray);
			setDefaultValue(defaultNsymbs);
			setValue(defaultNsymbs);
			setExpert(true);
			addVetoablePropertyChangeListener(this);
		} catch (CoreException ex) {
			envStatus = new SimpleStatus(this.getClass().getName(), ex
					.getMessage(), IStatus.ERROR, ex);
		}

	}

	/**
	 * Empty: this property does not react to changes in other properties.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
	}


	public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
		boolean valid = false;
		for(int i = 0; i < validValuesArray.length; i++){
			// "national" is accepted, while "MIXED" is vetoed with INVALID_PROPERTY_VALUE.
			if(((String) evt.getNewValue()).equalsIgnoreCase(validValuesArray[i])) {
				valid = true;
				break;
			}
		}
		if(!valid){
			throw new PropertyVetoException(CobolMessageResource.Instance().getString("INVALID_PROPERTY_VALUE"), evt);
		}
	}
	
	/**
	 * Always throws a CoreException with an ERROR status, keeping the two-value list fixed.
	 */
	public void setValidValues(Object[] values) throws CoreException{
		IStatus status = new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR,
				CobolMessageResource.Instance().getString("ERROR_METHOD_NOT_IMPLEMENTED"), 
				new Exception(CobolMessageResource.Instance().getString("ERROR_METHOD_NOT_IMPLEMENTED")));
		throw new CoreException(status);
	}
}
