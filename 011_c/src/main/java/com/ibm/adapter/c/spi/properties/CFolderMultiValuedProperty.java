package com.ibm.adapter.c.spi.properties;

import com.ibm.adapter.c.common.ICConstants;
import com.ibm.adapter.c.messages.Messages;
import com.ibm.etools.c.plugin.CPlugin;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.common.properties.MultiFolderProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 *	Multi-valued folder property whose values are read from the C plugin's preference store
 *	
 *
 */
public class CFolderMultiValuedProperty extends MultiFolderProperty {
	
	public static final String copyright = "Licensed Material - Property of Sample Vendor\n" + //$NON-NLS-1$
			" com.ibm.adapter.c\n" + //$NON-NLS-1$
			"(C) Copyright Sample Vendor Ltd. 2004 - All Rights Reserved.\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$
	
	protected String cKey = null;
	/**
	 * Starts as OK; envStatus reports the property's state to callers through getEnvStatus().
	 */
	protected IStatus envStatus = new Status(IStatus.OK,this.getClass().getName(),IStatus.OK, Messages.getString("PROPERTY_INITIALIZED"), new Exception (Messages.getString("PROPERTY_INITIALIZED")));//$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * CFolderMultiValuedProperty constructor
	 * @param propertyName String
	 * @param propertyDisplayName String
	 * @param propertyDescription String
	 * @throws CoreException
	 */
	public CFolderMultiValuedProperty(String propertyName, String propertyDisplayName, String propertyDescription )
			throws CoreException {
		// No parent group is given.
		super(propertyName, propertyDisplayName, propertyDescription, null);

	}

	/**
	 * CFolderMultiValuedProperty constructor
	 * @param propertyName String
	 * @param propertyDisplayName String
	 * @param propertyDescription String
	 * @param parentGroup BasePropertyGroup
	 * @throws CoreException
	 */
	public CFolderMultiValuedProperty(String propertyName, String propertyDisplayName, String propertyDescription, BasePropertyGroup parentGroup)
			throws CoreException {
		super(propertyName, propertyDisplayName, propertyDescription, parentGroup);

	}
	
	public String getCKey(){
		return this.cKey;
	}
	
	/**
	 * Ignores all change events; the values come only from the preference store.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
	}

	public IStatus getEnvStatus() {
		return envStatus;
	}
	
	public void setEnvStatus(Status envStatus) {
		this.envStatus = envStatus;
	}

	 /**
	  * Rebuilds the list from the preference stored under cKey, split on the include-path
	  * separator, so cKey must be set first.
	  */
	 protected void setValue() throws CoreException{
	    	// Starts a new list so that repeated calls never add duplicate entries.
	    	values = new ArrayList();
				
			String delimString = ICConstants.INCLUDE_PATH_SEPARATOR;
			
			IPreferenceStore store = null;
			String work = null;

			store = CPlugin.getDefault().getPreferenceStore();
			if(store != null) work = store.getString(getCKey());
			// A missing or empty preference string falls through to reset(), which applies the
			// default.
			if(work != null && work.length() > 0) {
				StringTokenizer st = new StringTokenizer(work,delimString);

				if(st.hasMoreTokens()) {
					// A stored string made only of separators yields no tokens, so the raw string
					// is added as a single value.
					while(st.hasMoreTokens()){
						addValue(st.nextToken());
					}
				} else
					addValue(work);			// Only a single token ?
			} else
			{
				reset();		// nothing stored: fall back to the default
			}
	 }
}
