package com.ibm.adapter.c.ui.preferencepage;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.etools.c.plugin.CPlugin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * 
 * This class represents the "C" preference page in the preferences window.
 * 
 * The page extends 'PreferencePage' and uses the plugin's preference store to keep
 * track of the preferences specified by the user.
 * 
 * The controls are created by 'CPropertiesPage'.
 * 
 * The validation is done in this class (refer "validate()").
 * 
 * 
 */
public class CPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

    /**
     * Preference page whose controls come from CPropertiesPage; values are written to the plugin
     * store only after all validation messages are cleared.
     */
    public static final String copyright = "Licensed Material - Property of IBM\n com.ibm.adapter.c\n(C) Copyright IBM Corp. 2004 - All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    //The properties page that holds the controls, including the 'code page' field
    private CPropertiesPage cProps;

    /**
     * 
     * Constructor 
     */

    public CPreferencePage() {
        super();

    }

    /**
     *  
     * This is the overriden method of super class : Initializes the page.
     * The 'wb' parameter is not used.
     * 
     */

    public void init(IWorkbench wb) {
    }

    /**
     *  
     * This is the overriden method of super class : Sets the plugin store to be
     * used as the preference store for this preference page.
     * 
     * @return IPreferenceStore -- store for the properties
     */
    protected IPreferenceStore doGetPreferenceStore() {
        // Stores preferences in the C plugin's store, so values persist across sessions through
        // that plugin.
        return CPlugin.getDefault().getPreferenceStore();
    }

    /**
     *  
     * This is the overriden method of super class : Creates the preference page controls.
     * 
     * @param parent -- parent composite for adding the controls
     * 
     */
    public Control createContents(Composite parent) {

        //Create a properties page and ask it to create the controls
        cProps = new CPropertiesPage(this);
        cProps.createContents(parent);
        cProps.setHelpContextIds();
        // Packs the whole parent so the page is sized to the controls CPropertiesPage created.
        parent.pack(true);
        return parent;

    }

    /**
     *  
     * This is the overriden method of super class :Called when the 'Apply' 
     * button is clicked.
     */
    protected void performApply() {
        //Validate the entered values
        Vector toReturn = cProps.getValidationErrorMessages();
        // An empty message list means the values are valid and are stored.
        if (toReturn.size() == 0) {
            this.setErrorMessage(null);
            storeValues();
        } else {
            this.setErrorMessage((String) toReturn.get(0));
            // Focus goes to the code page field whatever the first error is.
            cProps.getCodePageField().setFocus();
        }

    }

    /**
     *  
     * This is the overriden method of super class : If the 'Defaults' button 
     * is clicked, this method is called. The properties page resets its
     * controls to their defaults.
     */
    protected void performDefaults() {
        cProps.performDefaults();

    }

    /**
     *  
     * This is the over-ridden method of super class : If the 'Ok' button is clicked, this method is called.
     * 
     * @return boolean -- Whether the values were valid and have been stored
     */
    public boolean performOk() {
        boolean toReturn = false;
        Vector errorMessages = cProps.getValidationErrorMessages();
        if (errorMessages.size() == 0) {

            // store the values
            storeValues();
            // Returning false keeps the preference dialog open until the errors are resolved.
            toReturn = true;

        } else {
            // Display the first error message. On display of first message the user
            // will have to resolve it before the message is displayed for the next 
            // time
            setErrorMessage((String) errorMessages.get(0));
            cProps.getCodePageField().setFocus();

        }

        return toReturn;
    }

    /**
     *  
     * Store the values of the properties.
     */
    private void storeValues() {
        IPreferenceStore store = getPreferenceStore();

        // Every key and value in this map must be a String or the casts below fail.
        HashMap hmap = cProps.getValues();
        Iterator it = hmap.keySet().iterator();
        while (it.hasNext()) {
            String name = (String) it.next();
            String value = (String) hmap.get(name);
            store.setValue(name, value);
        }

    }

    /**
     * Validates the entered values. If they are valid, calls the method to store the
     * values, else sets the page as invalid.
     */
    public void validate() {

        //Validate the entered values

        Vector errorMessages = cProps.getValidationErrorMessages();
        // Unlike performApply, this stores values right away whenever validation passes.
        if (errorMessages.size() == 0) {

            // If no error occurs, then simply store the values
            storeValues();
            setErrorMessage(null);
            this.setValid(true);

        } else {
            // Display the first error message. On display of first message the user
            // will have to resolve it before the message is displayed for the next 
            // time

            setErrorMessage((String) errorMessages.elementAt(0));
            // Focus moves to the code page field only when the first error is the code page
            // message, compared without regard to case.
            if (((String) errorMessages.get(0)).equalsIgnoreCase(Messages.getString("ERROR_INVALID_CODEPAGE"))) {
                cProps.getCodePageField().setFocus();
            }
            // Marking the page invalid disables OK until a later validate call succeeds.
            this.setValid(false);

        }

    }

}
