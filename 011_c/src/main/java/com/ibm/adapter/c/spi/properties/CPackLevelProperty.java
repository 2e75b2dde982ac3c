package com.ibm.adapter.c.spi.properties;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.c.plugin.CDiscoveryAgentPlugin;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Expert single-valued property for struct packing level. It is editable only under the packed
 * alignment rule, and its default follows the platform.
 */
public class CPackLevelProperty extends CBaseSingleValuedProperty {
	
	public static final String copyright = "Licensed Material - Property of Sample Vendor\n" + //$NON-NLS-N$
	" com.ibm.adapter.c\n" +  //$NON-NLS-N$
	"(C) Copyright Sample Vendor 2004 - All Rights Reserved.\n" + //$NON-NLS-N$
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-N$

	private static String[] validValuesArray = null;
	private static String defaultPackLevel = null;
	
	public CPackLevelProperty() throws CoreException, ClassNotFoundException { 
		super(	"PackLevel",   //$NON-NLS-N$
				Messages.getString("PACK_LEVEL_DISPLAY_NAME"),    //$NON-NLS-N$
				Messages.getString("PACK_LEVEL_DESCRIPTION")  //$NON-NLS-N$
			);
		initializeProperty();		
    }
	
    /**
     * Initialize the property fields with values that make
     * sense for this property.
     */
	private void initializeProperty() {
		// Valid values must be registered before the default and value are set; see the superclass
		// call below, which bypasses the throwing override.
		try {
			cKey = "com.ibm.etools.c.C_PACK_LEVEL";   //$NON-NLS-N$
			setExpert(true);
			
			validValuesArray = new String[5];
			validValuesArray[0] = Messages.getString("PACK_LEVEL_1_VALUE"); //$NON-NLS-N$
			validValuesArray[1] = Messages.getString("PACK_LEVEL_2_VALUE"); //$NON-NLS-N$
			validValuesArray[2] = Messages.getString("PACK_LEVEL_4_VALUE"); //$NON-NLS-N$
			validValuesArray[3] = Messages.getString("PACK_LEVEL_8_VALUE"); //$NON-NLS-N$
			validValuesArray[4] = Messages.getString("PACK_LEVEL_16_VALUE"); //$NON-NLS-N$
			
			 // Save the valid values of this property.
			super.setValidValues(validValuesArray);
			
			// Level 1 is both the initial default and the fallback for any platform not matched in
			// propertyChange.
			defaultPackLevel = Messages.getString("PACK_LEVEL_1_VALUE"); //$NON-NLS-N$
			
			setDefaultValue(defaultPackLevel);
			setValue();
			addVetoablePropertyChangeListener(this);
		} catch(CoreException ce) {
			envStatus = new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR, ce.getMessage(), new Exception(ce.getMessage()) );
		}
	}

	/**
	 * Enables the property for the packed alignment rule and updates the
	 * default value when the platform changes. The initial PropertyChangeEvent
	 * is skipped if the preference store holds a previously modified value
	 * for this property.
	 * 
	 * @see com.ibm.adapter.c.spi.properties.CBaseSingleValuedProperty#isPrefStoreValue()
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Process the event unless it is the initial PropertyChangeEvent and
		// the preference store holds a previously modified value.
		if( (isInitialPropertyChangeEvent() && !isPrefStoreValue()) || (!isInitialPropertyChangeEvent()) ) {
			try {
				// Alignment changes only toggle the read-only and enabled state; they never change
				// the value or call reset.
				if(evt.getSource() instanceof CAlignmentRuleProperty) {
					if(((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("ALIGNMENT_RULE_PACKED_VALUE"))) { //$NON-NLS-N$
						setReadOnly(false);
						setEnabled(true);
					} else {
						setReadOnly(true);
						setEnabled(false);
					}
				}

				else if(evt.getSource() instanceof CPlatformProperty) {
					// Platform mapping: OS/390 gives 1, Windows ICC or MSVC gives 8, AIX GCC or
					// XLC gives 4, and anything else, such as none, gives 1. Values are compared
					// case-insensitively.
					if(((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_OS390_VALUE"))) //$NON-NLS-N$
						setDefaultValue(Messages.getString("PACK_LEVEL_1_VALUE")); //$NON-NLS-N$
					
					else if(((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_WIN_ICC_VALUE")) || //$NON-NLS-N$
						((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_WIN_MSVC_VALUE"))) //$NON-NLS-N$
						setDefaultValue(Messages.getString("PACK_LEVEL_8_VALUE")); //$NON-NLS-N$
	
					else if(((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_AIX_GCC_VALUE")) || //$NON-NLS-N$
							((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_AIX_XLC_VALUE"))) //$NON-NLS-N$
							setDefaultValue(Messages.getString("PACK_LEVEL_4_VALUE")); //$NON-NLS-N$
					else
						setDefaultValue(Messages.getString("PACK_LEVEL_1_VALUE")); //$NON-NLS-N$
					
					// reset is reached only for platform events and replaces the current value
					// with the new default.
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
