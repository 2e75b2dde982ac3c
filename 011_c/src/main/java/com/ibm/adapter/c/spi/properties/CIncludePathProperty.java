package com.ibm.adapter.c.spi.properties;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.c.plugin.CDiscoveryAgentPlugin;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Folder-valued, multi-valued property for C include paths. It sets no valid values and no
 * default, and since propertyChange does nothing it ignores platform changes.
 */
public class CIncludePathProperty extends FolderMultiValuedProperty {
	
	public static final String copyright = "Licensed Material - Property of Sample Vendor\n" +   //$NON-NLS-N$
	" com.ibm.adapter.c\n" +   //$NON-NLS-N$
	"(C) Copyright Sample Vendor 2004 - All Rights Reserved.\n" +   //$NON-NLS-N$
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-N$

	private static String[] validValuesArray = null;
	private static String defaultIncludePath = null;
	
	public CIncludePathProperty(BasePropertyGroup parent) throws CoreException {
		super(	"IncludePath",   //$NON-NLS-N$
				Messages.getString("INCLUDE_PATH_DISPLAY_NAME"),    //$NON-NLS-N$
				Messages.getString("INCLUDE_PATH_DESCRIPTION"),  //$NON-NLS-N$
				parent);
		// Runs after the superclass constructor so that cKey and the expert flag are set on a
		// fully built property.
		initializeProperty();		
    }
	
    /**
     * Initialize the property fields with values that make
     * sense for this property.
     */
	private void initializeProperty() {
		try {
			// Preference key under which this property's value is stored; setValue below relies on
			// it being assigned first.
			cKey = "com.ibm.etools.c.C_INCLUDE_PATH";   //$NON-NLS-N$
			setExpert(false);
			
			// Set value (optional)
			setValue();
		} catch(CoreException ce) {
			// Failures are kept in envStatus instead of being thrown, so construction still
			// succeeds and callers must check envStatus.
			envStatus = new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR, ce.getMessage(), new Exception(ce.getMessage()) );
		}
	}

   /**
    * This method is called when any property in the property group has 
    * had its value changed.
    */
	public void propertyChange(PropertyChangeEvent evt) {
		//Nothing to do...
	}
	
	/**
	 * FolderMultiValuedProperty override: not implemented, always throws.
	 * @param values ignored
	 * @throws CoreException always
	 */
	public void setValidValues(Object [] values) throws CoreException {
		// The public setter always throws; the property sets no valid values of its own.
		IStatus exStatus = new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR, Messages.getString("ERROR_METHOD_NOT_IMPLEMENTED"), new Exception(CDiscoveryAgentPlugin.getResourceString("ERROR_METHOD_NOT_IMPLEMENTED")) );    //$NON-NLS-N$
		throw new CoreException(exStatus);
	}
	
}
