package com.ibm.adapter.c.spi.properties;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.etools.c.plugin.CPlugin;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Base for the C discovery properties: a String-typed single value that is validated against the
 * valid-values list ignoring case and loaded from the preference store under cKey.
 */
public class CBaseSingleValuedProperty extends BaseSingleValuedProperty {

	public static final String copyright = "Licensed Material - Property of ExampleCo\n"
		+ " com.ibm.adapter.c\n"
		+ "(C) Copyright ExampleCo 2004 - All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo.";
		
    // Variable to indicate if the property value's initial state 
    //      corresponds to a value stored in the preference store
    protected boolean prefStoreValue = false;

    // Variable to indicate if this event was triggered when their was 
    //      no previous value for this property before
    protected boolean initialPropertyChangeEvent = true;

    // The Preference Store key that identifies the property
    protected String cKey = null;

    // The envStatus variable indicates if the properties were successfully initialized.
    protected IStatus envStatus = new Status(  Status.OK,
                                                this.getClass().getName(),
                                                Status.OK,
    											Messages.getString("PROPERTY_INITIALIZED"),
                                                new Exception(Messages.getString("PROPERTY_INITIALIZED")));

    public CBaseSingleValuedProperty(String name, String displayName, String description)
        throws CoreException, ClassNotFoundException {
        super(name, displayName, description, String.class, null);
    }
    
    public CBaseSingleValuedProperty(String name, String displayName, String description, BasePropertyGroup group)
        throws CoreException, ClassNotFoundException  {
        super(name, displayName, description, String.class, group);
    }

    public String getCKey() {
        return cKey;
    }

    /**
     * Do nothing. 
     */
    public void propertyChange(PropertyChangeEvent evt) {
    }

    /**
     * A null event is vetoed, because isValid stays false; the subclass hook runs only after the
     * value passes the check.
     */
    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
        boolean isValid = false;

        if (evt != null) {
            isValid = isValidValue((String) evt.getNewValue());
        }
        if (!isValid) {
            // evt may be null here.
            throw new PropertyVetoException(Messages.getString("INVALID_PROPERTY_VALUE"), evt);
        }
        // Subclass veto method
        doVetoableChange(evt);
    }

    /**
     * Do nothing. Subclasses override this method as needed
     * @param evt com.ibm.propertygroup.api.PropertyChangeEvent
     */
    public void doVetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
    }

    private Object[] getValidValues() {
        return getPropertyType().getValidValues();
    }

    /**
     * Accepts any value, including null, when no valid values are set or the list is empty;
     * otherwise the match ignores case.
     */
    private boolean isValidValue(String newValue) {
        boolean isValid = false;

        if (getValidValues() != null && getValidValues().length > 0) {
            for (int i = 0; i < getValidValues().length; i++) {
                if (((String) getValidValues()[i]).equalsIgnoreCase(newValue)) {
                    isValid = true;
                    break;
                }
            }
        }
        else {
            isValid = true;
        }
        return isValid;
    }

    public IStatus getEnvStatus() {
        return envStatus;
    }

    public void setEnvStatus(Status newEnvStatus) {
        envStatus = newEnvStatus;
    }

    /**
     * Sets the value of this property using the value from the preference store.
     * If the value from the preference store is not valid then set the value to the default
     */
    public void setValue() throws CoreException {
        IPreferenceStore store = null;
        String work = null;

        store = CPlugin.getDefault().getPreferenceStore();
        if (store != null) {
            work = CPropertyConverter.getUIValue(getCKey(), new String(store.getString(getCKey())));
        }
        // prefStoreValue records whether the stored value was used, and propertyChange in
        // subclasses reads it to decide whether to skip the first event.
        if (work != null && isValidValue(work)) {
            setValue(work);
            setPrefStoreValue(true);
        }
        else {
            reset();
            setPrefStoreValue(false);
        }
    }

    protected boolean isPrefStoreValue() {
        return prefStoreValue;
    }

    protected void setPrefStoreValue(boolean newPrefStoreValue) {
        prefStoreValue = newPrefStoreValue;
    }

    protected boolean isInitialPropertyChangeEvent() {
        return initialPropertyChangeEvent;
    }

    protected void setInitialPropertyChangeEvent(boolean newInitialPropertyChangeEvent) {
        initialPropertyChangeEvent = newInitialPropertyChangeEvent;
    }


}
