/*
 * Holds the external decimal sign choice: "ASCII", "EBCDIC" or "EBCDIC Custom", with "ASCII" as
 * default. The property registers itself as its own vetoable listener, so vetoableChange rejects,
 * ignoring case, any value outside that list. Its setValidValues override always throws, so the
 * list is set only through super during initialization. Listeners such as the host code page
 * property, which the group attaches, receive its changes.
 */
package com.ibm.adapter.cobol.spi.properties;

import com.ibm.adapter.cobol.CobolMessageResource;
import com.ibm.env.common.SimpleStatus;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class CobolExtDecimalSignProperty extends CobolBaseProperty {

	/**
	 * This array is static and reassigned by every constructor. vetoableChange reads it, so it is
	 * filled before the listener is added.
	 */
	private static String[] validValuesArray = null;


	public CobolExtDecimalSignProperty() throws CoreException, ClassNotFoundException {
		super(CobolMessageResource.Instance().getString("EXTERNAL_DECIMAL_SIGN_PROP_NAME"), 
			CobolMessageResource.Instance().getString("EXTERNAL_DECIMAL_SIGN_PROP_DISPLAY_NAME"), 
			CobolMessageResource.Instance().getString("EXTERNAL_DECIMAL_SIGN_PROP_DESC"));
		initializeProperty();
	}


	private void initializeProperty() {
		try {
			cobolKey = "com.ibm.etools.cobol.COBOL_EXT_DECIMAL_SIGN";
			validValuesArray = new String[] { "ASCII", 
				"EBCDIC", "EBCDIC Custom" };
			// Calls the inherited setter directly, because this class's own override throws.
			super.setValidValues(validValuesArray);
			setDefaultValue("ASCII");
			setValue("ASCII");
			setExpert(true);
			// Self-registration makes every proposed value pass through vetoableChange below.
			addVetoablePropertyChangeListener(this);
		} catch (CoreException ex) {
			envStatus = new SimpleStatus(this.getClass().getName(), ex
					.getMessage(), IStatus.ERROR, ex);
		}
		
	}

	public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
		boolean valid = false;
		for(int i = 0; i < validValuesArray.length; i++) {
			// A linear, case-insensitive match: "ebcdic" passes, while "EBCDIC2" is vetoed with
			// INVALID_PROPERTY_VALUE.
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
	 * Always throws a CoreException with an ERROR status, so callers cannot replace the fixed
	 * list.
	 */
	public void setValidValues(Object[] values) throws CoreException{
		IStatus status = new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR,
				CobolMessageResource.Instance().getString("ERROR_METHOD_NOT_IMPLEMENTED"), 
				new Exception(CobolMessageResource.Instance().getString("ERROR_METHOD_NOT_IMPLEMENTED")));
		throw new CoreException(status);
	}
	
}
