/*
 * Defines an expert, string-valued address size setting whose valid choices are two localized mode
 * values, defaulting to the 32 mode value. The constructor fixes the preference key, installs the
 * choices and default, then loads the stored preference through the inherited setValue() and
 * registers itself as its own veto listener. Setup failures are recorded in envStatus instead of
 * thrown, and the owning group inspects that status after construction.
 */
package com.ibm.adapter.c.spi.properties;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.c.plugin.CDiscoveryAgentPlugin;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class CAddressSizeProperty extends CBaseSingleValuedProperty {

	public static final String copyright = "Licensed Material - Property of ExampleCo\n"
		+ " com.ibm.adapter.c\n"
		+ "(C) Copyright ExampleCo 2004 - All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo.";
		
    /**
     * Static, so each new instance overwrites the array and default shared by all instances.
     */
    private static String[] validValuesArray = null;
    private static String defaultAddressSize = null;

    public CAddressSizeProperty() throws CoreException, ClassNotFoundException {
        super(
            "AddressSize",
            Messages.getString("ADDRESS_SIZE_DISPLAY_NAME"),
            Messages.getString("ADDRESS_SIZE_DESCRIPTION"));
        initializeProperty();
    }


    private void initializeProperty() {
        try {
            cKey = "com.ibm.etools.c.C_ADDRESS_SIZE";
            this.setExpert(true);
            validValuesArray =
                new String[] { Messages.getString("ADDRESS_SIZE_MODE_32_VALUE"), Messages.getString("ADDRESS_SIZE_MODE_64_VALUE")};
            // Goes through super because this class's own setValidValues always throws; the valid
            // values must exist before setValue() checks the stored preference against them.
            super.setValidValues(validValuesArray);
            defaultAddressSize = Messages.getString("ADDRESS_SIZE_MODE_32_VALUE");
            setDefaultValue(defaultAddressSize);
            setValue();
            // Self-registration makes the inherited vetoableChange reject values outside the valid
            // list, compared case-insensitively.
            addVetoablePropertyChangeListener(this);
        } catch (CoreException ex) {
            envStatus = new Status(  Status.ERROR,
                                        this.getClass().getName(),
                                        IStatus.ERROR,
                                        ex.getMessage(),
                                        new Exception(ex.getMessage()));
        }
    }

    public void propertyChange(PropertyChangeEvent evt) {
    }

    public void doVetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
    }

	/**
	 * Rejects every outside attempt to replace the fixed choices by throwing a CoreException.
	 */
	public void setValidValues(Object[] values) throws CoreException {
		IStatus status = new Status(  Status.ERROR,
				this.getClass().getName(),
				IStatus.ERROR,
				Messages.getString("ERROR_METHOD_NOT_IMPLEMENTED"),
				new Exception(CDiscoveryAgentPlugin.getResourceString("ERROR_METHOD_NOT_IMPLEMENTED")));	
		throw new CoreException(status);
		
	}
}
