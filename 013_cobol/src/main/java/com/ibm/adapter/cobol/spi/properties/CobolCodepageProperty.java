package com.ibm.adapter.cobol.spi.properties;

import com.ibm.adapter.cobol.CobolMessageResource;
import com.ibm.adapter.cobol.ICobolConstants;
import com.ibm.env.common.SimpleStatus;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeSet;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Code page property whose valid values are every installed charset name plus its aliases,
 * defaulting to ISO-8859-1.
 */
public class CobolCodepageProperty extends CobolBaseProperty {

    /**
     * Constructs new CobolCodepageProperty
     * @throws CoreException, ClassNotFoundException
     */
    public CobolCodepageProperty() throws CoreException, ClassNotFoundException {
        super(CobolMessageResource.Instance().getString("CODEPAGE_PROP_NAME"),
            CobolMessageResource.Instance().getString("CODEPAGE_PROP_DISPLAY_NAME"),
            CobolMessageResource.Instance().getString("CODEPAGE_PROP_DESC"));
        initializeProperty();

    }

    /**
     * Collects the names and aliases of all available character sets.
     */
    private Object[] findCodePages() {
        // Get available character sets
        SortedMap csMap = Charset.availableCharsets();

        Set keySet = csMap.keySet();

        // A TreeSet removes duplicates between canonical names and aliases and keeps the list
        // sorted for display.
        Set allCodepages = new TreeSet();
        allCodepages.addAll(keySet);

        // Get the character sets keys and get aliases for each character set
        for (Iterator iter = keySet.iterator(); iter.hasNext();) {
            String canonicalCP = (String) iter.next();
            // Looked up by a name taken from availableCharsets, so the lookup is expected to
            // succeed.
            Charset aCs = Charset.forName(canonicalCP);
            Set aliasSet = aCs.aliases();
            if (!aliasSet.isEmpty()) {
                for (Iterator iterator = aliasSet.iterator(); iterator.hasNext();) {
                    String aliasCP = (String) iterator.next();
                    allCodepages.add(aliasCP);
                }
            }
        }

        // The typed array lets initializeProperty cast the result to String[].
        return allCodepages.toArray(new String[allCodepages.size()]);

    }

    /**
     * Initializes the property group with all possible values
     * 
     * @throws CoreException
     */
    private void initializeProperty() throws CoreException {
        try {
            String[] validValuesArray = (String[]) findCodePages();

            // Set before the value calls so the key is present even if they fail.
            cobolKey = "com.ibm.etools.cobol.COBOL_CODEPAGE";

            if (validValuesArray != null) {
                // Calls the superclass directly, because this class overrides setValidValues to
                // always throw.
                super.setValidValues(validValuesArray);
            }

            // Windows and AIX defaults
            setDefaultValue("ISO-8859-1");
            // The value must appear in the valid-values list, so this must run after
            // setValidValues; a failure ends up in envStatus instead of being thrown.
            setValue("ISO-8859-1");

        } catch (CoreException ex) {
            // Errors are kept in the status so the constructor still completes; the owning group
            // checks the severity afterwards.
            envStatus = new SimpleStatus(this.getClass().getName(), ex.getMessage(), Status.ERROR,
                ex);
        }

    }

    /**
     * Event has been fired from another property when its value has changed.<br>
     * Call from the platform property when the platform property changes.<br>
     * 
     * <p>
     * <strong>IF </strong> the platform the user selects = zOS<br>
     * <b> THEN </b> set the current value of codepage to IBM-037.<br>
     * <b> ELSE IF </b> it is Windows or AIX, set the current value of codepage to ISO-8859-1.
     * </p>
     * @param evt
     */
    public void propertyChange(PropertyChangeEvent evt) {

        // Only platform events are handled; the new value is cast to String, so a non-String value
        // throws ClassCastException.
        if (evt.getSource() instanceof CobolPlatformProperty) {
            if (((String) evt.getNewValue()).equalsIgnoreCase(ICobolConstants.PLATFORM_ZOS)) {
                try {
                    // Value is set before the default; a platform value that is not z/OS, Windows
                    // or AIX leaves both unchanged.
                    setValue("IBM-037");
                    // The following line sets the default value not the value
                    setDefaultValue("IBM-037");
                } catch (CoreException e) {
                    envStatus = new SimpleStatus(this.getClass().getName(), e.getMessage(),
                        Status.ERROR, e);
                }

            } else 
                if (((String) evt.getNewValue()).equalsIgnoreCase(ICobolConstants.PLATFORM_WIN)
                    || ((String) evt.getNewValue()).equalsIgnoreCase(ICobolConstants.PLATFORM_AIX)) {
                try {
                    setValue("ISO-8859-1");
                    setDefaultValue("ISO-8859-1");

                } catch (CoreException e) {
                    envStatus = new SimpleStatus(this.getClass().getName(), e.getMessage(),
                        Status.ERROR, e);
                }
            }
        }

    }

	/**
	 * Event has been fired from another property when its value will be
	 * changed. Used to verify correct property values
	 */
	public void vetoableChange(PropertyChangeEvent evt)
			throws PropertyVetoException {

	}

	/**
	 * Sets valid values with values supplied by caller. This method should not
	 * be used because the valid values are derived from the available
	 * character sets
	 * 
	 * @param values
	 *            (Object [])
	 * @exception CoreException
	 */
	public void setValidValues(Object[] values) throws CoreException {
		// Always throws, so callers cannot replace the charset-derived list.
		IStatus status = new Status(Status.ERROR, this.getClass().getName(),
				Status.ERROR, CobolMessageResource.Instance().getString(
						"ERROR_METHOD_NOT_IMPLEMENTED"), new Exception(
						CobolMessageResource.Instance().getString(
								"ERROR_METHOD_NOT_IMPLEMENTED")));
		throw new CoreException(status);
	}
}
