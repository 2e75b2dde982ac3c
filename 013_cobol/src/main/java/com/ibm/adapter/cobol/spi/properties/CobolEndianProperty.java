package com.ibm.adapter.cobol.spi.properties;

import com.ibm.adapter.cobol.CobolMessageResource;
import com.ibm.env.common.SimpleStatus;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Endian property limited to Little or Big, defaulting to Little; two instances share one group.
 */
public class CobolEndianProperty extends CobolBaseProperty {
    /**
     * Static, so every instance shares the same array; each constructor reassigns the same
     * contents.
     */
    private static String [] validEndianValues = null;
    
    /**
     * Constructs the Endian property.
     */
    public CobolEndianProperty(String propertyName, String propertyDisplayName, String propertyGroup) throws CoreException, ClassNotFoundException {
        super(propertyName, propertyDisplayName, propertyGroup);
        initializeProperty();
    }

    /**
     * Sets the value of the cobolKey
     * @param arg
     */
    public void setCobolKey(String arg) {
        // Lets the group give two instances with the same initializer separate preference keys.
        cobolKey = arg;
    }	
    /**
     * Sets valid values with values supplied by caller. <br>
     * This method should not be used because valid values are <code>Little</code> and <code>Big</code>
     * @param values (Object [])
     * @exception CoreException
     */
    public void setValidValues(Object[] values) throws CoreException {
        // Always throws, so the valid values stay fixed at Little and Big.
        IStatus status =
            new Status(IStatus.ERROR,
                this.getClass().getName(),
                IStatus.ERROR,
                CobolMessageResource.Instance().getString("ERROR_METHOD_NOT_IMPLEMENTED"),
                new Exception(
                    CobolMessageResource.Instance().getString(
                        "ERROR_METHOD_NOT_IMPLEMENTED")));
        throw new CoreException(status);
    }
    /**
     * Initializes the Endian property with values valid for Discovery Agent
     *
     */
    private void initializeProperty() {
        try {
            // The group may overwrite this with setCobolKey.
            cobolKey = "com.ibm.etools.cobol.COBOL_ENDIAN";
            validEndianValues = 
                new String[] { "Little", "Big" };
            // Calls super because this class overrides setValidValues to always throw.
            super.setValidValues(validEndianValues);
            // Default for Windows
            setDefaultValue("Little");
            setValue("Little");
            // Marks the property as expert; a failure in any of these steps goes to envStatus.
            setExpert(true);
        } catch (CoreException e) {
            envStatus = new SimpleStatus(this.getClass().getName(), e.getMessage(), IStatus.ERROR, e);
        }
    }
    /**
     * An event has been fired from another property; no action is required.
     * @param evt
     */
    public void propertyChange(PropertyChangeEvent evt) {
    }
    /**
     * Vetoes any new value other than <code>Little</code> or <code>Big</code>.
     * @param evt
     */
    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
        // The comparison ignores case, so "big" passes the veto.
        boolean valid = false;
        for (int i = 0; i < validEndianValues.length; i++) {
            // A null or non-String new value throws here instead of producing a veto.
            if (((String) evt.getNewValue()).equalsIgnoreCase(validEndianValues[i])) {
                valid = true;
                break;
            }
        }
        if (!valid) {
            throw new PropertyVetoException(
                CobolMessageResource.Instance().getString("INVALID_PROPERTY_VALUE"),
                evt);
        }
    }
}
