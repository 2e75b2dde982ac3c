/*
 * Defines the COBOL quote compiler option as a property whose value must be DOUBLE or SINGLE, with
 * DOUBLE as the default. The constructor loads the localized name, display name and description.
 * initializeProperty then sets the option key, the fixed valid values, the default and current
 * value and the expert flag, and registers the object as its own vetoable listener. vetoableChange
 * rejects any value that matches no valid value, ignoring case. The overridden setValidValues
 * always throws, so callers cannot replace the list.
 */
package com.ibm.adapter.cobol.spi.properties;

import com.ibm.adapter.cobol.CobolMessageResource;
import com.ibm.env.common.SimpleStatus;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class CobolQuoteProperty extends CobolBaseProperty {

	/**
	 * Static, so all instances share it; every construction assigns the same two values again, and
	 * vetoableChange reads it.
	 */
	private static String[] validValuesArray = null;
	private static String defaultQuote = null;

	public CobolQuoteProperty() throws CoreException,
			ClassNotFoundException {

		super(
				CobolMessageResource.Instance().getString("QUOTE_PROP_NAME"),
				CobolMessageResource.Instance().getString("QUOTE_PROP_DISPLAY_NAME"),
				CobolMessageResource.Instance().getString("QUOTE_PROP_DESC"));
		this.initializeProperty();
	}

	private void initializeProperty() {

		// A CoreException at any step skips the remaining steps, such as registering the listener,
		// and is stored in envStatus rather than thrown, so the constructor still completes.
		try {
			this.cobolKey = "com.ibm.etools.cobol.COBOL_QUOTE";
			CobolQuoteProperty.validValuesArray = new String[] { "DOUBLE",
					"SINGLE" };
			// COBOL Compiler options
			CobolQuoteProperty.defaultQuote = "DOUBLE";

			// The call must go to super, because this class's own setValidValues always throws and
			// would send initialization straight to the catch.
			super.setValidValues(CobolQuoteProperty.validValuesArray);

			this.setDefaultValue(CobolQuoteProperty.defaultQuote);
			this.setValue(CobolQuoteProperty.defaultQuote);

			//	setting property as expert
			this.setExpert(true);

			// Registered after the default is in place; from here on, value changes are checked by
			// vetoableChange.
			this.addVetoablePropertyChangeListener(this);
		} catch (CoreException ex) {
			// record the failure in the property status
			envStatus = new SimpleStatus(this.getClass().getName(), ex
					.getMessage(), IStatus.ERROR, ex);
		}
	}

	/**
	 * Nothing to do after a change; validation is done before the change, in vetoableChange.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// do nothing
	}

	/**
	 * Reacts to a change in this property
	 */
	public void vetoableChange(PropertyChangeEvent evt)
			throws PropertyVetoException {
		boolean valid = false;
		//
		// check for invalid values:
		for (int i = 0; i < CobolQuoteProperty.validValuesArray.length; i++) {
			// The cast requires a String; "single" matches "SINGLE" and is accepted, while "BOTH"
			// matches nothing and is vetoed.
			if (((String) evt.getNewValue())
					.equalsIgnoreCase(CobolQuoteProperty.validValuesArray[i])) {
				valid = true;
				break;
			}
		}

		if (valid != true) {
			throw new PropertyVetoException(CobolMessageResource.Instance().getString("INVALID_PROPERTY_VALUE"), evt);
		}
	}

	/**
	 * Throws a CoreException with a localized error status whatever values are passed, null
	 * included.
	 */
	public void setValidValues(Object[] values) throws CoreException {
		//always fails, so that the fixed valid values cannot be replaced
		IStatus status = new Status(IStatus.ERROR,"com.ibm.adapter.cobol", IStatus.ERROR, 
				CobolMessageResource.Instance().getString("ERROR_METHOD_NOT_IMPLEMENTED"),
				new Exception(CobolMessageResource.Instance().getString("ERROR_METHOD_NOT_IMPLEMENTED")));
		throw new CoreException(status);
	}
}
