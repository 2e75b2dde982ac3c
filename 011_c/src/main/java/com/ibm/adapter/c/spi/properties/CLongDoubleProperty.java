package com.ibm.adapter.c.spi.properties;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.c.plugin.CDiscoveryAgentPlugin;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Expert single-valued property for the size of long double, with two choices whose default
 * follows the selected platform.
 */
public class CLongDoubleProperty extends CBaseSingleValuedProperty {
	
	public static final String copyright = "Licensed Material - Property of Sample Vendor\n" + //$NON-NLS-N$
	" com.ibm.adapter.c\n" +  //$NON-NLS-N$
	"(C) Copyright Sample Vendor 2004 - All Rights Reserved.\n" + //$NON-NLS-N$
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-N$

	private static String[] validValuesArray = null;
	private static String defaultSizeOfLongDouble = null;
	
	public CLongDoubleProperty() throws CoreException, ClassNotFoundException { 
		super(	"SizeOfLongDouble",   //$NON-NLS-N$
				Messages.getString("SIZE_OF_LONG_DOUBLE_DISPLAY_NAME"),    //$NON-NLS-N$
				Messages.getString("SIZE_OF_LONG_DOUBLE_DESCRIPTION")  //$NON-NLS-N$
			);
		initializeProperty();		
    }
	
    /**
     * Initialize the property fields with values that make
     * sense for this property.
     */
	private void initializeProperty() {
		// Order matters: valid values must be registered before the default and the value are set,
		// so that both are checked against the list.
		try {
			cKey = "com.ibm.etools.c.C_SIZE_OF_LONG_DOUBLE";   //$NON-NLS-N$
			setExpert(true);
			
			// The arrays are static and shared by all instances; each constructor rebuilds them,
			// and the last one built wins.
			validValuesArray = new String[2];
			validValuesArray[0] = Messages.getString("SIZE_OF_LONG_DOUBLE_64_BIT_VALUE"); //$NON-NLS-N$
			validValuesArray[1] = Messages.getString("SIZE_OF_LONG_DOUBLE_128_BIT_VALUE"); //$NON-NLS-N$
			
			 // Save the valid values of this property.
			super.setValidValues(validValuesArray);
			
			defaultSizeOfLongDouble = Messages.getString("SIZE_OF_LONG_DOUBLE_64_BIT_VALUE"); //$NON-NLS-N$
			
			// The default is 64 bit; propertyChange raises it to 128 bit only for the Windows ICC
			// platform.
			setDefaultValue(defaultSizeOfLongDouble);
			setValue();
			// The property registers as its own veto listener; doVetoableChange accepts every
			// change.
			addVetoablePropertyChangeListener(this);
		} catch(CoreException ce) {
			envStatus = new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR, ce.getMessage(), new Exception(ce.getMessage()) );
		}
	}

	/**
	 * Updates the default value when the platform changes. The initial
	 * PropertyChangeEvent is skipped if the preference store holds a
	 * previously modified value for this property.
	 * 
	 * @see com.ibm.adapter.c.spi.properties.CBaseSingleValuedProperty#isPrefStoreValue()
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Process the event unless it is the initial PropertyChangeEvent and
		// the preference store holds a previously modified value.
		if( (isInitialPropertyChangeEvent() && !isPrefStoreValue()) || (!isInitialPropertyChangeEvent()) ) {
			try {
				// Only platform events are handled; events from any other source fall through and
				// only clear the initial-event flag.
				if(evt.getSource() instanceof CPlatformProperty) {
					// The cast assumes the platform property always sends a String value; a null
					// value would throw NullPointerException here.
					if(((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_WIN_ICC_VALUE"))) //$NON-NLS-N$
						setDefaultValue(Messages.getString("SIZE_OF_LONG_DOUBLE_128_BIT_VALUE")); //$NON-NLS-N$
					else
						setDefaultValue(Messages.getString("SIZE_OF_LONG_DOUBLE_64_BIT_VALUE")); //$NON-NLS-N$
						
					// reset applies the new default to the current value, so any earlier user
					// choice is overwritten on a platform change.
					reset();
				}
			} catch(CoreException ce) {
				envStatus = new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR, ce.getMessage(), new Exception(ce.getMessage()) );
			}
		}
		// Cleared after every event so that only the first one is treated
		// as the initial PropertyChangeEvent.
		setInitialPropertyChangeEvent(false);
	}
	
	/**
	 * CBaseSingleValuedProperty override: no veto checks are performed.
	 * @param evt the change event
	 * @throws PropertyVetoException never
	 */
	public void doVetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
	}
	
	/**
	 * CBaseSingleValuedProperty override: not implemented, always throws.
	 * @param values ignored
	 * @throws CoreException always
	 */
	public void setValidValues(Object [] values) throws CoreException {
		IStatus exStatus = new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR, Messages.getString("ERROR_METHOD_NOT_IMPLEMENTED"), new Exception(CDiscoveryAgentPlugin.getResourceString("ERROR_METHOD_NOT_IMPLEMENTED")) );    //$NON-NLS-N$
		throw new CoreException(exStatus);
	}
}
