package com.ibm.adapter.c.spi.properties;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.c.plugin.CDiscoveryAgentPlugin;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Single-valued, non-expert property choosing the platform and compiler. The long double size and
 * pack level properties react to its changes.
 */
public class CPlatformProperty extends CBaseSingleValuedProperty {
	
	public static final String copyright = "Licensed Material - Property of Sample Vendor\n" + //$NON-NLS-N$
	" com.ibm.adapter.c\n" +  //$NON-NLS-N$
	"(C) Copyright Sample Vendor 2004 - All Rights Reserved.\n" + //$NON-NLS-N$
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-N$

	private static String[] validValuesArray = null;
	private static String defaultPlatform = null;
	
	public CPlatformProperty() throws CoreException, ClassNotFoundException { 
		super(	"PlatformCompiler",   //$NON-NLS-N$
				Messages.getString("PLATFORM_DISPLAY_NAME"),    //$NON-NLS-N$
				Messages.getString("PLATFORM_DESCRIPTION")  //$NON-NLS-N$
			);
		initializeProperty();		
    }
	
    /**
     * Initialize the property fields with values that make
     * sense for this property.
     */
	private void initializeProperty() {
		// Valid values must be set before the default and value; setValue reads the stored
		// preference under cKey.
		try {
			cKey = "com.ibm.etools.c.C_COMPILER_NAME";   //$NON-NLS-N$
			setExpert(false); 
			
			// The order of this list is only its display order; dependent properties match by
			// string, not by index.
			validValuesArray = new String[6];
			validValuesArray[0] = Messages.getString("PLATFORM_AIX_GCC_VALUE"); //$NON-NLS-N$
			validValuesArray[1] = Messages.getString("PLATFORM_AIX_XLC_VALUE"); //$NON-NLS-N$
			validValuesArray[2] = Messages.getString("PLATFORM_NONE_VALUE"); //$NON-NLS-N$
			validValuesArray[3] = Messages.getString("PLATFORM_OS390_VALUE"); //$NON-NLS-N$
			validValuesArray[4] = Messages.getString("PLATFORM_WIN_ICC_VALUE"); //$NON-NLS-N$
			validValuesArray[5] = Messages.getString("PLATFORM_WIN_MSVC_VALUE"); //$NON-NLS-N$
			
			 // Save the valid values of this property.
			super.setValidValues(validValuesArray);
			
			// The default is none, which makes dependents fall back to their generic defaults: 64
			// bit long double and pack level 1.
			defaultPlatform = Messages.getString("PLATFORM_NONE_VALUE"); //$NON-NLS-N$
			
			setDefaultValue(defaultPlatform);
			setValue();
			// The property registers as its own veto listener; doVetoableChange accepts every
			// change, so any listed value is allowed.
			addVetoablePropertyChangeListener(this);
		} catch(CoreException ce) {
			envStatus = new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR, ce.getMessage(), new Exception(ce.getMessage()) );
		}
	}

	/**
	 * CBaseSingleValuedProperty override: changes of other properties are ignored.
	 * @param evt the change event
	 */
	public void propertyChange(PropertyChangeEvent evt) {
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
