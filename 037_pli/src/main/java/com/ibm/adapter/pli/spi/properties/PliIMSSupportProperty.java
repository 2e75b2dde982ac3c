package com.ibm.adapter.pli.spi.properties;

import com.ibm.adapter.pli.PliMessageResource;
import com.ibm.ccl.pli.importer.IPliPreferenceConstants;
import com.ibm.propertygroup.PropertyChangeEvent;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Property used for handling IMS Support invocation
 * 
 * Valid values are true or false, default is false.
 * 
 * The property reacts to changes of the CICS Version property: if CICSNONE is
 * selected then IMS Support is enabled, if a CICS version is selected it is
 * disabled.
 * 
 */
public class PliIMSSupportProperty extends PliBaseProperty {

	public static final String copyright = "Licensed Materials - Property of Sample Vendor\n"
			+ "com.ibm.adapter.pli\n"
			+ "Copyright Sample Vendor Corporation 2006, 2007. All Rights Reserved.\n"
			+ "Note to U.S. Government Users Restricted Rights:  "
			+ "Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Sample Vendor Corp.";

	/**
	 * Shared by every instance; each constructor call assigns the same two-element array again.
	 */
	private static String[] validValues = null;

	public PliIMSSupportProperty() throws CoreException {
		super(PliIMSSupportProperty.getPropertyName(),
				PliMessageResource.IMS_SUPPORT_PROP_DISPLAY_NAME,
				PliMessageResource.IMS_SUPPORT_PROP_DESC);
		// Runs after the base constructor, so pliKey, the valid values and the default exist only
		// once initialization has finished.
		this.initializeProperty();
	}

	static String getPropertyName() {
		return PliMessageResource.IMS_SUPPORT_PROP_NAME;
	}

	public void setPliKey(String arg) {
		this.pliKey = arg;

	}

	private void initializeProperty() {
		try {
			this.pliKey = "com.ibm.ccl.pli.PLI_IMS_SUPPORT";
			this.setExpert(true);
			validValues = new String[] { "true", "false" };
			// Calls the base version directly, because this class's own setValidValues always
			// throws.
			super.setValidValues(validValues);
			this.setDefaultValue("false");
			this.setValue("false");
			// Setting the IMS Support Property as Expert Property, since this
			// property is used only for advanced users / experts.
			this.setExpert(true);
		} catch (CoreException e) {
			// Setup failures are not thrown; they are recorded in envStatus, leaving the property
			// possibly without valid values or a default.
			this.envStatus = new Status(IStatus.ERROR,"com.ibm.adapter.pli",IStatus.ERROR,e.getMessage(),e);
		}
	}

	/**
	 * Valid values are fixed at "true" and "false"; any outside attempt to replace them fails with
	 * a CoreException.
	 */
	public void setValidValues(Object[] values) throws CoreException {
		IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.pli",
				IStatus.ERROR, PliMessageResource.ERROR_METHOD_NOT_IMPLEMENTED,
				new Exception(PliMessageResource.ERROR_METHOD_NOT_IMPLEMENTED));
		throw new CoreException(status);
	}

	public void propertyChange(PropertyChangeEvent evt) {
		// Only CICS version events change the enabled state; events from any other source just go
		// to the base handler.
		if (evt.getSource() instanceof PliCICSVersionProperty) {

			String value = (String) evt.getNewValue();
			if (value != null) {
				// IMS Support is disabled when a CICS version is selected and
				// enabled again when no CICS is selected.
				if ((value.equals(IPliPreferenceConstants.CICS31LABEL))
						|| (value.equals(IPliPreferenceConstants.CICS32LABEL))) {
					this.setEnabled(false);
				} else if (value.equals(IPliPreferenceConstants.CICSNONELABEL)) {
					this.setEnabled(true);
				}
			}
		}
		// Called for every event, so base handling still runs after the enabled state is adjusted.
		super.propertyChange(evt);
	}

}
