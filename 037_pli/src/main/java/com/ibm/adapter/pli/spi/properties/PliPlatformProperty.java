/*
 * Defines the platform selection property, holding one of Win32, z/OS or the no-platform constant,
 * with Win32 as the default. The constructor passes the name, display name and description up,
 * then calls initializeProperty. That method sets the preference key, the valid values and the
 * default, and registers the property as its own vetoable listener. As a result, vetoableChange
 * checks each proposed value against the list, ignoring case. The valid-value array is static, so
 * each new instance overwrites it for every instance, and setValidValues always throws.
 */
package com.ibm.adapter.pli.spi.properties;

import com.ibm.adapter.pli.PliMessageResource;
import com.ibm.ccl.pli.importer.IPliPreferenceConstants;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * This object represents the Platform property and associated methods for platform property
 * 
 */

public class PliPlatformProperty extends PliBaseProperty {
    private static String[] validValuesArray = null;
    private static String defaultPlatform = null;

    /**
     * Constructor
     * 
     * @throws CoreException
     */
    public PliPlatformProperty() throws CoreException {
        super(PliMessageResource.PLATFORM_PROP_NAME,
                PliMessageResource.PLATFORM_PROP_DISPLAY_NAME,
                PliMessageResource.PLATFORM_PROP_DESC);
        this.initializeProperty();
    }
    
  
    private void initializeProperty() {
        try {
            pliKey = "com.ibm.ccl.pli.PLI_PLATFORM_SELECTION";
             
            validValuesArray = new String[] { "Win32",
                    "z/OS",IPliPreferenceConstants.PLATFORM_NONE };
            defaultPlatform = "Win32";
            // The superclass method is called directly because this class's own setValidValues
            // always throws.
            super.setValidValues(validValuesArray);
            this.setDefaultValue(defaultPlatform);
            this.setValue(defaultPlatform);
            // Listening to itself means vetoableChange below is consulted when a new value is
            // proposed.
            this.addVetoablePropertyChangeListener(this);

        } catch (CoreException e) {
            // Failures are stored in envStatus instead of being thrown, so the constructor still
            // completes if setup fails partway.
            this.envStatus = new Status(IStatus.ERROR,"com.ibm.adapter.pli",IStatus.ERROR,e.getMessage(),e);
        }
    }

    public void propertyChange(PropertyChangeEvent evt) {
    }

    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
        boolean valid = false;
        // Check value of the new value is in the validValuesArray
        for (int i = 0; i < validValuesArray.length; i++) {
            // A null new value never matches, so valid stays false and the change is vetoed; for
            // example "z/os" is accepted against "z/OS" because case is ignored.
            String newVal = (String) evt.getNewValue();
            if (newVal != null) {

                if (newVal.equalsIgnoreCase(validValuesArray[i])) {
                    valid = true;
                    break;
                }
            }
        }
        if (!valid) {
            throw new PropertyVetoException(
                    PliMessageResource.INVALID_PROPERTY_VALUE, evt);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.propertygroup.Property#setValidValues(java.lang.Object[])
     */
    public void setValidValues(Object[] values) throws CoreException {
        IStatus status = new Status(IStatus.ERROR, this.getClass().getName(),
                IStatus.ERROR, PliMessageResource.ERROR_METHOD_NOT_IMPLEMENTED,
                new Exception(PliMessageResource.ERROR_METHOD_NOT_IMPLEMENTED));
        throw new CoreException(status);
    }
}
