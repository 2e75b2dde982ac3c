/*
 * Defines the COBOL TRUNC compiler option as an expert property that accepts only STD, OPT or BIN,
 * with STD as the default. The constructor fetches the localized name, display name and
 * description, then initializeProperty fills in the option key, the fixed value list and the
 * default, and registers the property as its own vetoable listener. Each proposed change passes
 * through vetoableChange, which accepts a value only if it equals a listed value, ignoring case.
 * setValidValues is overridden to always throw, which keeps the list fixed.
 */
package com.ibm.adapter.cobol.spi.properties;

import com.ibm.adapter.cobol.CobolMessageResource;
import com.ibm.env.common.SimpleStatus;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * CobolTruncProperty represents the Cobol Compiler TRUNC option property.
 * 
 * 
 */
public class CobolTruncProperty extends CobolBaseProperty {

	/**
	 * These statics are shared across instances and are reassigned with identical content on each
	 * construction; the veto check loops over validValuesArray.
	 */
	private static String[] validValuesArray = null;
	private static String defaultTrunc = null;

	public CobolTruncProperty() throws CoreException,
			ClassNotFoundException {

		super(
				CobolMessageResource.Instance().getString("TRUNC_PROP_NAME"),
				CobolMessageResource.Instance().getString("TRUNC_PROP_DISPLAY_NAME"),
				CobolMessageResource.Instance().getString("TRUNC_PROP_DESC"));
		this.initializeProperty();
	}

	private void initializeProperty() {

		// If any step throws a CoreException, the later steps do not run and the error is kept in
		// envStatus, so construction does not fail.
		try {
			this.cobolKey = "com.ibm.etools.cobol.COBOL_TRUNC";
			CobolTruncProperty.validValuesArray = new String[] { "STD", "OPT",
					"BIN" };
			// COBOL Compiler options
			CobolTruncProperty.defaultTrunc = "STD";

			// Goes through super because the override below always throws.
			super.setValidValues(CobolTruncProperty.validValuesArray);

			this.setDefaultValue(CobolTruncProperty.defaultTrunc);
			this.setValue(CobolTruncProperty.defaultTrunc);

			//	setting property as expert
			this.setExpert(true);

			// Registered last, once the default value is set.
			this.addVetoablePropertyChangeListener(this);
		} catch (CoreException ex) {
			// record the failure in the property status
			envStatus = new SimpleStatus(this.getClass().getName(), ex
					.getMessage(), IStatus.ERROR, ex);
		}
	}

	/**
	 * Handle property changes
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Do nothing
	}

	/**
	 * Reacts to a change in this property
	 */
	public void vetoableChange(PropertyChangeEvent evt)
			throws PropertyVetoException {
		boolean valid = false;
		//
		// check for invalid values:
		for (int i = 0; i < CobolTruncProperty.validValuesArray.length; i++) {
			// A value that is not a String fails on the cast; "opt" is accepted because it matches
			// "OPT", while "TRUNC" is vetoed.
			if (((String) evt.getNewValue())
					.equalsIgnoreCase(CobolTruncProperty.validValuesArray[i])) {
				valid = true;
				break;
			}
		}

		if (valid != true) {
			// The veto carries the event with the rejected value and a localized message.
			throw new PropertyVetoException(CobolMessageResource.Instance().getString("INVALID_PROPERTY_VALUE"), evt);
		}
	}

	/**
	 * Rejects any attempt to change the valid values, including a null array, by throwing a
	 * CoreException with a localized status.
	 */
	public void setValidValues(Object[] values) throws CoreException {
		// always fails, so that the fixed valid values cannot be replaced
		IStatus status = new Status(IStatus.ERROR, this.getClass().getName(),
				IStatus.ERROR, CobolMessageResource.Instance().getString("ERROR_METHOD_NOT_IMPLEMENTED"),
				new Exception(CobolMessageResource.Instance().getString("ERROR_METHOD_NOT_IMPLEMENTED")));

		throw new CoreException(status);

	}
}
