package com.ibm.adapter.cobol.spi.properties;

import com.ibm.adapter.cobol.CobolMessageResource;
import com.ibm.env.common.SimpleStatus;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Fixed NUMPROC compiler option: its only valid value and default is "PFD", and it is read-only
 * and hidden.
 */
public class CobolNumprocProperty extends CobolBaseProperty {

	// Constructor
	public CobolNumprocProperty() throws CoreException,
			ClassNotFoundException {
		super(CobolMessageResource.Instance().getString("NUMPROC_PROP_NAME"),
				CobolMessageResource.Instance().getString("NUMPROC_PROP_DISPLAY_NAME"),
				CobolMessageResource.Instance().getString("NUMPROC_PROP_DESC"));
		this.initializeProperty();
	}

	private void initializeProperty() {

		try {
			this.cobolKey = "com.ibm.etools.cobol.COBOL_NUMPROC";
			String[] validNumprocValues = { "PFD" };
			String defaultNumprocValue = "PFD";
			// Calls the superclass directly because this class overrides setValidValues to always
			// throw.
			super.setValidValues(validNumprocValues);

			this.setDefaultValue(defaultNumprocValue);
			// Default and value are set after the valid values so that "PFD" is accepted as one of
			// them.
			this.setValue(defaultNumprocValue);

			this.setExpert(true);

			// the numproc property is readonly and hidden
			this.setReadOnly(true);
			this.setHidden(true);
		} catch (CoreException ex) {
			// record the failure in the property status
			envStatus = new SimpleStatus(this.getClass().getName(), ex
					.getMessage(), IStatus.ERROR, ex);
		}
	}

	/**
	 * Both listener methods are empty because nothing in this class registers them.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// do nothing
	}

	public void vetoableChange(PropertyChangeEvent evt)
			throws PropertyVetoException {// NOPMD

	}

	/**
	 * The number proc property's valid values are fixed ("PFD") and cannot be
	 * changed.
	 */
	public void setValidValues(Object[] values) throws CoreException {
		// always fails, so that the fixed valid values cannot be replaced
		IStatus status = new Status(IStatus.ERROR, this.getClass().getName(),
				IStatus.ERROR, CobolMessageResource.Instance()
						.getString("ERROR_METHOD_NOT_IMPLEMENTED"),
				new Exception(CobolMessageResource.Instance().getString("ERROR_METHOD_NOT_IMPLEMENTED")));

		throw new CoreException(status);

	}
}
