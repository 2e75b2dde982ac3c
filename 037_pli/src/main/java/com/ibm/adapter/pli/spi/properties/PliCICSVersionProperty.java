package com.ibm.adapter.pli.spi.properties;

import com.ibm.adapter.pli.PliMessageResource;
import com.ibm.ccl.pli.importer.IPliPreferenceConstants;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;

/**
 * Expert property limited to three CICS labels, defaulting to none.
 */
public class PliCICSVersionProperty extends PliBaseProperty {

	public final static String copyright = "Licensed Materials - Property of Example Vendor" + //$NON-NLS-1$
	"\ncom.ibm.adapter.pli" + //$NON-NLS-1$
	"\nCopyright Example Vendor 2007. All Rights Reserved." + //$NON-NLS-1$
	"\nNote to U.S. Government Users Restricted Rights:  Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	private String[] validValues; 
	
	public PliCICSVersionProperty() throws CoreException {
		super(PliCICSVersionProperty.getPropertyName(), 
		      PliMessageResource.CICS_VERSION_LABEL_UI_,
		      PliMessageResource.CICS_VERSION_LABEL_UI_);				 	
		initializeProperty();
	}	
	
	/**
	 * Supplies the property name to the super() ctor.
	 * @return property name (prefs key)
	 */
	static String getPropertyName() {
		return PliMessageResource.CICS_VERSION_PROPNAME_UI_;
	}
	
	private void initializeProperty() {
		
		// define the PLI compiler property key.
		pliKey = "com.ibm.ccl.pli.PLI_CICS_VERSION"; //$NON-NLS-1$
					
		// This is an expert property
		setExpert(true);
		
		// make sure that accepted values are valid.
		if ( validValues == null ) {
			// Valid values must be set before setValue, or the vetoable check would have nothing
			// to compare against.
			validValues = new String[] {
					IPliPreferenceConstants.CICSNONELABEL,
					IPliPreferenceConstants.CICS31LABEL,
					IPliPreferenceConstants.CICS32LABEL
				};
		}		
		setDefaultValue(IPliPreferenceConstants.CICSNONELABEL);
		try {
			super.setValidValues(validValues);
			setValue(IPliPreferenceConstants.CICSNONELABEL);	
		} catch (CoreException e) {
			envStatus = new Status(Status.ERROR,"com.ibm.adapter.pli",Status.ERROR,e.getMessage(),e);
		}
						
		// listen for property changes
		addVetoablePropertyChangeListener(this);								 		 
	}
	
	public void propertyChange(com.ibm.propertygroup.PropertyChangeEvent evt) {
		// Only changes from the IMS support property matter: "true" disables this property,
		// "false" re-enables it, and other values leave it unchanged.
		if (evt.getSource() instanceof PliIMSSupportProperty) {
		   String value = (String)evt.getNewValue();
		   if (value != null) {
			   if(value.equals("true")) { //$NON-NLS-1$
				   // this property should be disabled if IMS support is specified.
					setEnabled(false);
			   }
			   else if (value.equals("false")) { //$NON-NLS-1$
				   setEnabled(true);
			   }
		   }
		}
		super.propertyChange(evt);
	}
			
	/**
	 * Matching ignores case; a null new value throws NullPointerException rather than a veto.
	 */
	public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
				
		boolean valid = false;
		// make sure that it is one of the valid values
		for(int i=0; i< validValues.length; i++) {
			if ( ((String)evt.getNewValue()).equalsIgnoreCase(validValues[i]) ) {
				valid = true;
				break;
			}
		}
		if( !valid ) {
			throw new com.ibm.propertygroup.spi.PropertyVetoException(PliMessageResource.INVALID_PROPERTY_VALUE, evt);	
		}
	}


}
