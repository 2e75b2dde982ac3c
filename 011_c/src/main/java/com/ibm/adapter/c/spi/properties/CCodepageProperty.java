/*
 * Defines an expert codepage setting whose valid choices come from CCodepageHelper's list of C
 * codepages and whose starting value is the preference store entry or a generic default. When the
 * platform property notifies it, it switches the default to a platform-family codepage and resets
 * to it. Failures during setup or reset are recorded in envStatus, which the owning group checks
 * after construction.
 */
package com.ibm.adapter.c.spi.properties;

import com.ibm.adapter.c.common.CCodepageHelper;
import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.c.plugin.CDiscoveryAgentPlugin;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class CCodepageProperty extends CBaseSingleValuedProperty {

	public static final String copyright = "Licensed Material - Property of ExampleCo\n"
		+ " com.ibm.adapter.c\n"
		+ "(C) Copyright ExampleCo 2004 - All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo.";
		
    private static String[] validValuesArray = null;

	public CCodepageProperty() throws CoreException, ClassNotFoundException {
		super("Codepage",Messages.getString("CODEPAGE_DISPLAY_NAME"),
			  							  Messages.getString("CODEPAGE_DESCRIPTION"));
		initializeProperty();									  	
	}
	
	
	private void initializeProperty() {
		try {
			// Obtain the list of C codepages.
			validValuesArray = CCodepageHelper.getInstance().findCCodePages();
			
			cKey = "com.ibm.etools.c.C_CODEPAGE";
			this.setExpert(true);
			// When the helper returns null no valid values are installed, and the inherited
			// validity check then accepts any codepage string.
			if (validValuesArray != null) {
				super.setValidValues(validValuesArray);
			}
			// The default is set before setValue(), which calls reset() when the stored value is
			// missing or invalid.
			setDefaultValue(Messages.getString("CODEPAGE_DEFAULT_VALUE"));
			setValue();
			addVetoablePropertyChangeListener(this);
		} catch (CoreException ex) {
			envStatus = new Status(	Status.ERROR, 
						this.getClass().getName(),
						IStatus.ERROR,
						ex.getMessage(),
						new Exception(ex.getMessage()));
		}	
	}

    /**
     * This is a callback method that is invoked whenever the value of a property 
     *      changes that this property is registered with
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
		// if this prop was just created and the value from the pref store is not valid ...
		
		if ((isInitialPropertyChangeEvent() && !isPrefStoreValue()) || !isInitialPropertyChangeEvent())
		{

			// Reached unless this is the first event and the preference store already provided a
			// valid value, which protects a saved codepage from the initial platform notification.
			try 
			{
				// Only a platform change sets a new default codepage
				if (evt.getSource() instanceof CPlatformProperty)
				{
					// Example: the OS390 platform value picks the OS390 default, the Windows ICC
					// or MSVC values the Windows default, either AIX compiler the AIX default, and
					// anything else the generic default; matching ignores letter case.
					if (((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_OS390_VALUE")))
					{
						setDefaultValue(Messages.getString("CODEPAGE_DEFAULT_VALUE_OS390"));
					}
					else if (((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_WIN_ICC_VALUE")) || 
									((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_WIN_MSVC_VALUE")))
					{
						setDefaultValue(Messages.getString("CODEPAGE_DEFAULT_VALUE_WIN"));
					}
					else if (((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_AIX_GCC_VALUE")) || 
									((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_AIX_XLC_VALUE")))
					{
						setDefaultValue(Messages.getString("CODEPAGE_DEFAULT_VALUE_AIX"));
					}
					else
					{
						setDefaultValue(Messages.getString("CODEPAGE_DEFAULT_VALUE"));
					}
					reset();
				}
			} catch (CoreException ex) {
				envStatus = new Status(  Status.ERROR, this.getClass().getName(),
					IStatus.ERROR, ex.getMessage(), new Exception(ex.getMessage()));
			}    
		}
		// Clearing the flag after any event limits the exemption above to the first notification.
		setInitialPropertyChangeEvent(false);
	}
    
	public void doVetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
	}

	/**
	 * Always throws; the helper-supplied list can only be installed through super during
	 * construction.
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
