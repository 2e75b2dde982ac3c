/*
 * Provides the expert byte-order property, which offers a little and a big value and starts with
 * little as its default. Construction fixes the list of choices, the default and the current
 * value, then registers the object as its own vetoable listener; that listener accepts every
 * change. When a platform property fires a change, the default is switched according to the
 * platform string and reset() is called. Errors are recorded in envStatus rather than thrown.
 */
package com.ibm.adapter.c.spi.properties;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.c.plugin.CDiscoveryAgentPlugin;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Property for the byte order field; its default follows the selected platform/compiler.
 * 
 */
public class CEndianProperty extends CBaseSingleValuedProperty {
	
	public static final String copyright = "Licensed Material - Property of Sample Vendor\n" + //$NON-NLS-1$
			" com.ibm.adapter.c\n" + //$NON-NLS-1$
			"(C) Copyright Sample Vendor Ltd. 2004 - All Rights Reserved.\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$

	    /**
	     * Filled by initializeProperty and handed to the base class as the fixed list of choices
	     * and the starting default.
	     */
	    private String[] validEndianValues = null;
	    private String defaultEndianValue = null;
	
		/**
		 * initializeProperty catches its own CoreException, so a failed setup leaves an error in
		 * envStatus instead of aborting construction.
		 */
		public CEndianProperty() throws CoreException, ClassNotFoundException {
			super("ByteOrder", Messages.getString("ENDIAN_DISPLAY_NAME"), //$NON-NLS-1$ //$NON-NLS-2$
					Messages.getString("ENDIAN_DESCRIPTION")); //$NON-NLS-1$
			initializeProperty();
		}

		public void setCKey(String arg){
			this.cKey = arg;
		}

		/**
		 * Always throws a CoreException, so the list of choices cannot be replaced from outside;
		 * initializeProperty gets round this override by calling super.setValidValues directly.
		 */
		public void setValidValues(Object [] values) throws CoreException{
			IStatus status = new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR,
					Messages.getString("ERROR_METHOD_NOT_IMPLEMENTED"), new Exception(//$NON-NLS-1$
							CDiscoveryAgentPlugin.getResourceString("ERROR_METHOD_NOT_IMPLEMENTED"))); //$NON-NLS-1$
			throw new CoreException(status);
		}

		private void initializeProperty() {
			try {
				this.cKey = "com.ibm.etools.c.C_BYTE_ORDER"; //$NON-NLS-1$
				this.setExpert(true);
				// set the valid valid values.
				// The default value for the property is little on windows.

				validEndianValues = new String[] { Messages.getString("ENDIAN_LITTLE_VALUE"), //$NON-NLS-1$
						Messages.getString("ENDIAN_BIG_VALUE") }; //$NON-NLS-1$
				super.setValidValues(validEndianValues);
				defaultEndianValue = Messages.getString("ENDIAN_LITTLE_VALUE"); //$NON-NLS-1$  /* This is used for Win32 */
				setDefaultValue(defaultEndianValue );
											
				// initialise the value
				setValue();

				// Reached only when every earlier step succeeded; doVetoableChange is empty, so
				// this listener never vetoes a change.
				addVetoablePropertyChangeListener(this);
			} catch (CoreException ex) {
				// The exception is swallowed here and kept as an error status that callers can
				// read later.
				this.envStatus = new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR,
						ex.getMessage(), new Exception(ex.getMessage()));
			}
		}

		public void propertyChange(PropertyChangeEvent evt) {
			// The test reduces to skipping only the first event when the current value came from
			// the preference store, so a stored choice is not overwritten by a platform default.
			// Example: on the first event with a stored value it gives (true && false) || false,
			// which is false.
			if ((this.isInitialPropertyChangeEvent() && !this.isPrefStoreValue())
					|| !this.isInitialPropertyChangeEvent()) {
				try {
					// Only platform-property events are handled, and their new value must be a
					// non-null String because it is cast and compared directly.
					if (evt.getSource() instanceof CPlatformProperty) {
						// if the platform and compiler fields change, reset the
						// value
						if(((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_AIX_GCC_VALUE"))//$NON-NLS-1$
								|| ((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_AIX_XLC_VALUE"))//$NON-NLS-1$
								|| ((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_OS390_VALUE"))){//$NON-NLS-1$
							
								// The two AIX values and the OS390 value, matched ignoring case,
								// take big; every other platform string falls through to little.
								setDefaultValue(Messages.getString("ENDIAN_BIG_VALUE")); //$NON-NLS-1$	
						}
						else{
								setDefaultValue(Messages.getString("ENDIAN_LITTLE_VALUE")); //$NON-NLS-1$
						}
												
						// Called after the default is changed so that the reset works from the new
						// default.
						reset();
					}
				} catch (CoreException ex) {
					this.envStatus = new Status(IStatus.ERROR, this.getClass()
							.getName(), IStatus.ERROR, ex.getMessage(),
							new Exception(ex.getMessage()));
				}
			}
			// Cleared on every event, whether or not it was handled, so from the second event on
			// the platform default always applies.
			this.setInitialPropertyChangeEvent(false);
		}
		
		 public void doVetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
		    }
}
