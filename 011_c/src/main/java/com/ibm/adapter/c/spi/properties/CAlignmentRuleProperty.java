/*
 * Defines an expert alignment rule setting with three localized choices (natural, power, packed),
 * defaulting to natural and loaded from the preference store at construction. Once the group
 * registers it as a listener on the platform property, each platform change picks a new default
 * alignment for that compiler and resets the value to it. Errors from setup or from a
 * platform-driven reset are stored in envStatus rather than thrown.
 */
package com.ibm.adapter.c.spi.properties;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.c.plugin.CDiscoveryAgentPlugin;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class CAlignmentRuleProperty extends CBaseSingleValuedProperty {

	public static final String copyright = "Licensed Material - Property of ExampleCo\n"
		+ " com.ibm.adapter.c\n"
		+ "(C) Copyright ExampleCo 2004 - All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo.";
		
    private static String[] validValuesArray = null;
    private static String defaultAlignmentRule = null;

    public CAlignmentRuleProperty() throws CoreException, ClassNotFoundException {
        super(
            "AlignmentRule",
            Messages.getString("ALIGNMENT_RULE_DISPLAY_NAME"),
            Messages.getString("ALIGNMENT_RULE_DESCRIPTION"));
        initializeProperty();
    }


    private void initializeProperty() {
        try {
            cKey = "com.ibm.etools.c.C_ALIGNMENT_RULE";
            this.setExpert(true);
            validValuesArray =
                new String[] {
                    Messages.getString("ALIGNMENT_RULE_NATURAL_VALUE"),
                    Messages.getString("ALIGNMENT_RULE_POWER_VALUE"),
                    Messages.getString("ALIGNMENT_RULE_PACKED_VALUE")};
            super.setValidValues(validValuesArray);
            defaultAlignmentRule = Messages.getString("ALIGNMENT_RULE_NATURAL_VALUE");
            setDefaultValue(defaultAlignmentRule);
            setValue();
            addVetoablePropertyChangeListener(this);
        } catch (CoreException ex) {
            envStatus = new Status(  Status.ERROR,
                                        this.getClass().getName(),
                                        IStatus.ERROR,
                                        ex.getMessage(),
                                        new Exception(ex.getMessage()));
        }
    }

    /**
     * Skips only the very first event when the preference store supplied a valid value, so a saved
     * user choice survives the initial platform notification; every later event, or a first event
     * with no valid stored value, is handled.
     */
    public void propertyChange(PropertyChangeEvent evt) {

        // if this prop was just created and the value from the pref store is not valid ...

        if ((isInitialPropertyChangeEvent() && !isPrefStoreValue()) || !isInitialPropertyChangeEvent()) {

            try {
                // Events from any other source are ignored but still clear the initial-event flag
                // below.
                if (evt.getSource() instanceof CPlatformProperty) {
                    // Example: a new platform value matching PLATFORM_AIX_GCC_VALUE, in any letter
                    // case, selects the packed default; the AIX XLC value selects power; any other
                    // platform falls back to natural. The new value must be a String.
                    if (((String) evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_WIN_ICC_VALUE"))
                        || ((String) evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_WIN_MSVC_VALUE"))
                        || ((String) evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_AIX_GCC_VALUE"))
                        || ((String) evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_OS390_VALUE"))) {
                        setDefaultValue(Messages.getString("ALIGNMENT_RULE_PACKED_VALUE"));
                    }
                    else {
                        if (((String) evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_AIX_XLC_VALUE"))) {
                            setDefaultValue(Messages.getString("ALIGNMENT_RULE_POWER_VALUE"));
                        }
                        else {
                            setDefaultValue(Messages.getString("ALIGNMENT_RULE_NATURAL_VALUE"));
                        }
                    }
                    // reset() runs only after the default is updated, so it works from the
                    // platform's new default rather than the previous one.
                    reset();
                }
            } catch (CoreException ex) {
                envStatus = new Status(  Status.ERROR,
                                            this.getClass().getName(),
                                            IStatus.ERROR,
                                            ex.getMessage(),
                                            new Exception(ex.getMessage()));
            }
    	}
        // Cleared after every event, handled or not, so the preference-store exemption applies to
        // one event only.
        setInitialPropertyChangeEvent(false);

    }

    public void doVetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
    }

	/**
	 * Always throws, keeping the three fixed choices from being replaced after construction.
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
