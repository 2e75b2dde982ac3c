/*
 * Provides the expert floating-point-format property with five fixed choices and the Intel
 * extended value as its starting default. Construction sets the choices, default and current
 * value, then registers the object as its own vetoable listener, which accepts every change.
 * Unlike the byte-order and enumeration-size properties, a platform change event writes both the
 * current value and the default directly rather than calling reset(). The mapping runs OS390 to
 * IBM 390 hex, the Windows ICC and MSVC values to Intel extended, the AIX GCC and XLC values to
 * AIX extended, and anything else to Intel extended. Errors from these steps are stored in
 * envStatus rather than thrown.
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
 * Property for the floating point format field; its value follows the selected platform/compiler.
 * 
 */
public class CFloatingPointFormatProperty extends CBaseSingleValuedProperty {
	
	public static final String copyright = "Licensed Material - Property of Sample Vendor\n" + //$NON-NLS-1$
			" com.ibm.adapter.c\n" + //$NON-NLS-1$
			"(C) Copyright Sample Vendor Ltd. 2004 - All Rights Reserved.\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$

		/**
		 * Static, so each construction rewrites these for every instance.
		 */
		private static String[] validValuesArray = null;
		private static String defaultFloatPointFormat = null;
		private static String defaultZosFloatPointFormat = null;

		public CFloatingPointFormatProperty() throws CoreException, ClassNotFoundException {
			super("FloatingPointFormat", Messages.getString("FLOATING_POINT_FORMAT_DISPLAY_NAME"), //$NON-NLS-1$ //$NON-NLS-2$
					Messages.getString("FLOATING_POINT_FORMAT_DESCRIPTION")); //$NON-NLS-1$
			// Setup errors are caught inside initializeProperty, so construction completes and the
			// failure is visible only through envStatus.
			initializeProperty();
		}

		private void initializeProperty() {
			try {
				this.cKey = "com.ibm.etools.c.C_FLOATING_POINT_FORMAT"; //$NON-NLS-1$
				this.setExpert(true);
				// set the valid valid values.
				validValuesArray = new String[] { Messages.getString("FLOATING_POINT_FORMAT_IBM_390_HEX_VALUE"), Messages.getString("FLOATING_POINT_FORMAT_IEEE_EXTENDED_AIX_VALUE"), Messages.getString("FLOATING_POINT_FORMAT_IEEE_EXTENDED_INTEL_VALUE"), Messages.getString("FLOATING_POINT_FORMAT_IEEE_EXTENDED_OS390_VALUE"), Messages.getString("FLOATING_POINT_FORMAT_IEEE_NON_EXTENDED_VALUE") }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				// Calls the base method because this class's own setValidValues always throws,
				// which keeps the five choices fixed.
				super.setValidValues(validValuesArray);
				defaultFloatPointFormat = Messages.getString("FLOATING_POINT_FORMAT_IEEE_EXTENDED_INTEL_VALUE"); /* This is used for Windows */ //$NON-NLS-1$
				defaultZosFloatPointFormat = Messages.getString("FLOATING_POINT_FORMAT_IBM_390_HEX_VALUE"); //$NON-NLS-1$
				setDefaultValue(defaultFloatPointFormat );											
				// Runs after the choices and default are in place, so the value starts from a
				// configured property.
				setValue();

				// Registered only if nothing above threw; doVetoableChange is empty, so no change
				// is rejected here.
				addVetoablePropertyChangeListener(this);
			} catch (CoreException ex) {
				// The exception is not rethrown; its message becomes an error status.
				this.envStatus = new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR,
						ex.getMessage(), new Exception(ex.getMessage()));
			}
		}

		public void propertyChange(PropertyChangeEvent evt) {
			
			// The test reduces to skipping only the first event when the current value came from
			// the preference store, so a stored format survives start-up. Every later event
			// passes, because the flag is cleared below.
			if ((this.isInitialPropertyChangeEvent() && !this.isPrefStoreValue())
					|| !this.isInitialPropertyChangeEvent()) {
				try {
					// Only platform-property events are acted on, and their new value must be a
					// non-null String since it is cast and compared ignoring case.
					if (evt.getSource() instanceof CPlatformProperty) {
						// if the platform and compiler fields change, update the
						// value
						if(((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_OS390_VALUE"))){//$NON-NLS-1$
							// The value is set before the default, so both end up as the same
							// format. Example: an OS390 platform event leaves both holding the IBM
							// 390 hex value.
							setValue(Messages.getString("FLOATING_POINT_FORMAT_IBM_390_HEX_VALUE")); //$NON-NLS-1$
							setDefaultValue(Messages.getString("FLOATING_POINT_FORMAT_IBM_390_HEX_VALUE")); //$NON-NLS-1$
						}
						else if(((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_WIN_ICC_VALUE")) //$NON-NLS-1$
							|| ((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_WIN_MSVC_VALUE"))             //$NON-NLS-1$
						){
							// The Windows ICC and MSVC values share the Intel extended format.
							setValue(Messages.getString("FLOATING_POINT_FORMAT_IEEE_EXTENDED_INTEL_VALUE"));//$NON-NLS-1$
							setDefaultValue(Messages.getString("FLOATING_POINT_FORMAT_IEEE_EXTENDED_INTEL_VALUE")); //$NON-NLS-1$
						}else if(			/* ... then it's one of the AIX platforms */
								((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_AIX_GCC_VALUE"))	//$NON-NLS-1$
								|| ((String)evt.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_AIX_XLC_VALUE"))  //$NON-NLS-1$
							)
							{
								// Example: an AIX XLC platform event sets both the value and the
								// default to the AIX extended format.
								setValue(Messages.getString("FLOATING_POINT_FORMAT_IEEE_EXTENDED_AIX_VALUE"));//$NON-NLS-1$
								setDefaultValue(Messages.getString("FLOATING_POINT_FORMAT_IEEE_EXTENDED_AIX_VALUE"));	//$NON-NLS-1$
						}else{
							// Any platform string not matched above also gets the Intel extended
							// format, the same as the Windows values.
							setValue(Messages.getString("FLOATING_POINT_FORMAT_IEEE_EXTENDED_INTEL_VALUE")); //$NON-NLS-1$
							setDefaultValue(Messages.getString("FLOATING_POINT_FORMAT_IEEE_EXTENDED_INTEL_VALUE")); //$NON-NLS-1$
						}
					}
				} catch (CoreException ex) {
					// Kept as an error status; the event handler itself never throws.
					this.envStatus = new Status(IStatus.ERROR, this.getClass()
							.getName(), IStatus.ERROR, ex.getMessage(),
							new Exception(ex.getMessage()));
				}
			}
			// Cleared after every event, so the preference-store guard above applies to the first
			// event only.
			this.setInitialPropertyChangeEvent(false);
		}
		
		 public void doVetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
		    }
		 
		 /**
		  * Always throws a CoreException, so callers cannot change the list of choices after
		  * construction.
		  */
		 public void setValidValues(Object [] values) throws CoreException{
				IStatus status = new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR,
						Messages.getString("ERROR_METHOD_NOT_IMPLEMENTED"), new Exception(//$NON-NLS-1$
								CDiscoveryAgentPlugin.getResourceString("ERROR_METHOD_NOT_IMPLEMENTED"))); //$NON-NLS-1$
				throw new CoreException(status);
			}
	}
