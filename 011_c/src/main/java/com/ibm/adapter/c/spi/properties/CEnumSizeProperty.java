/*
 * Provides the expert enumeration-size property with four fixed choices and the 4 value as its
 * starting default. Construction sets the choices, default and current value, then registers the
 * object as its own listener, which vetoes nothing. A change event from the platform property
 * picks a new default, with the 5 value for the Windows ICC platform and 4 for anything else, and
 * then calls reset(). Failures go into envStatus instead of propagating.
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
 * Property for the enumeration size field; its default follows the selected platform/compiler.
 * 
 */
public class CEnumSizeProperty extends CBaseSingleValuedProperty {
	
	public static final String copyright = "Licensed Material - Property of Sample Vendor\n" + //$NON-NLS-1$
			" com.ibm.adapter.c\n" + //$NON-NLS-1$
			"(C) Copyright Sample Vendor Ltd. 2004 - All Rights Reserved.\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$

		/**
		 * Static, so each new instance's initialisation overwrites the same shared array and
		 * default.
		 */
		private static String[] validValuesArray = null;
		private static String defaultEnumSize = null;

		public CEnumSizeProperty() throws CoreException, ClassNotFoundException {
			super("SizeOfEnumeration", Messages.getString("SIZE_OF_ENUM_DISPLAY_NAME"), //$NON-NLS-1$ //$NON-NLS-2$
					Messages.getString("SIZE_OF_ENUM_DESCRIPTION")); //$NON-NLS-1$
			// A CoreException during setup is caught inside initializeProperty, so the constructor
			// still returns and the error sits in envStatus.
			initializeProperty();
		}

		private void initializeProperty() {
			try {
				this.cKey = "com.ibm.etools.c.C_SIZE_OF_ENUM"; //$NON-NLS-1$
				this.setExpert(true);
				// set the valid valid values.
				validValuesArray = new String[] { Messages
						.getString("SIZE_OF_ENUM_1_VALUE"), Messages //$NON-NLS-1$
						.getString("SIZE_OF_ENUM_2_VALUE"), Messages //$NON-NLS-1$
						.getString("SIZE_OF_ENUM_4_VALUE"), Messages //$NON-NLS-1$
						.getString("SIZE_OF_ENUM_5_VALUE") }; //$NON-NLS-1$
				// Goes straight to the base implementation because this class's own setValidValues
				// always throws.
				super.setValidValues(validValuesArray);
				defaultEnumSize = Messages.getString("SIZE_OF_ENUM_4_VALUE"); //$NON-NLS-1$
				setDefaultValue(defaultEnumSize );											
				setValue();

				// Only reached when the earlier steps did not throw.
				addVetoablePropertyChangeListener(this);
			} catch (CoreException ex) {
				this.envStatus = new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR,
						ex.getMessage(), new Exception(ex.getMessage()));
			}
		}

		public void propertyChange(PropertyChangeEvent evt) {
			// Skips only the first event when the value came from the preference store, keeping a
			// stored choice; later events always reach the platform check.
			if ((this.isInitialPropertyChangeEvent() && !this.isPrefStoreValue())
					|| !this.isInitialPropertyChangeEvent()) {
				try {
					// The new value is cast to String and compared, so it must be a non-null
					// String.
					if (evt.getSource() instanceof CPlatformProperty) {
						// if the platform and compiler fields change, reset the
						// value
						if(((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_WIN_ICC_VALUE"))){ //$NON-NLS-1$					
							// Only an exact case-insensitive match with the Windows ICC platform
							// string chooses the 5 value.
							setDefaultValue(Messages.getString("SIZE_OF_ENUM_5_VALUE")); //$NON-NLS-1$
						}else{		// any other platform/compiler
							setDefaultValue(Messages.getString("SIZE_OF_ENUM_4_VALUE")); //$NON-NLS-1$
						}						
						// Runs after the default is updated so that the reset uses the new
						// default.
						reset();
					}
				} catch (CoreException ex) {
					this.envStatus = new Status(IStatus.ERROR, this.getClass()
							.getName(), IStatus.ERROR, ex.getMessage(),
							new Exception(ex.getMessage()));
				}
			}
			// Cleared on every event, so only the very first event is subject to the
			// preference-store guard.
			this.setInitialPropertyChangeEvent(false);
		}
		
		 public void doVetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
		    }
		 
		 /**
		  * Always throws, keeping the four choices from initializeProperty fixed.
		  */
		 public void setValidValues(Object [] values) throws CoreException{
				IStatus status = new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR,
						Messages.getString("ERROR_METHOD_NOT_IMPLEMENTED"), new Exception(//$NON-NLS-1$
								CDiscoveryAgentPlugin.getResourceString("ERROR_METHOD_NOT_IMPLEMENTED"))); //$NON-NLS-1$
				throw new CoreException(status);
			}
	}
