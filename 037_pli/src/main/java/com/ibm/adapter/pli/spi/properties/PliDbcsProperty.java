/*
 * Defines the expert DBCS compiler option, limited to the DBCS and NODBCS labels, with NODBCS as
 * the default. Initialization stores any CoreException in envStatus rather than throwing.
 * Registering the veto listener comes last, so it is skipped if an earlier step fails.
 * vetoableChange rejects null and any value that matches no label ignoring case. setValidValues
 * always throws, so the list is set only through the super call.
 */
package com.ibm.adapter.pli.spi.properties;

import com.ibm.adapter.pli.PliMessageResource;
import com.ibm.ccl.pli.preference.ui.plugin.PliPreferenceResources;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class PliDbcsProperty extends PliBaseProperty {

    /**
     * Both fields are static, so every new instance rewrites the same shared array and default
     * with the same labels.
     */
    private static String[] validValuesArray = null;
    private static String defaultDbcs = null;
     
    public PliDbcsProperty() throws CoreException {       
       super("com.ibm.ccl.pli.PLI_DBCS",PliPreferenceResources.DBCS_LABEL,""); //$NON-NLS-1$ //$NON-NLS-2$
       initializeProperty();
    }
    
    
    private void initializeProperty() {
        try {
            // define the PLI compiler property key.
            pliKey = "com.ibm.ccl.pli.PLI_DBCS"; //$NON-NLS-1$
            validValuesArray = new String[] {
                    PliPreferenceResources.DBCS_VALUE_DBCS,
                    PliPreferenceResources.DBCS_VALUE_NODBCS
            };
            defaultDbcs = PliPreferenceResources.DBCS_VALUE_NODBCS;             
            super.setValidValues(validValuesArray);
            setDefaultValue(defaultDbcs);
            setValue(defaultDbcs);
            setExpert(true);         
            addVetoablePropertyChangeListener(this);
        } catch (CoreException ex) {
            envStatus = new Status(Status.ERROR,"com.ibm.adapter.pli",Status.ERROR,ex.getMessage(),ex);
        }
    }
    
	public void propertyChange(com.ibm.propertygroup.PropertyChangeEvent evt) {
	    
	}
	public void vetoableChange(PropertyChangeEvent evt)throws com.ibm.propertygroup.spi.PropertyVetoException {
		boolean valid = false;
		// make sure that it is one of the valid values
		for(int i=0; i< validValuesArray.length; i++) { 
		    String newVal = (String)evt.getNewValue();
		    // A null new value matches nothing and is vetoed instead of causing a
		    // NullPointerException.
		    if (newVal != null && newVal.equalsIgnoreCase(validValuesArray[i]) ) {
				valid = true;
				break;
			}
		}
		if( !valid ) {
			throw new com.ibm.propertygroup.spi.PropertyVetoException(PliMessageResource.INVALID_PROPERTY_VALUE, evt);	
		}

	}
	
	public void setValidValues(Object[] values) throws CoreException {
		IStatus status = new Status(Status.ERROR,"com.ibm.adapter.pli",Status.ERROR,PliMessageResource.ERROR_METHOD_NOT_IMPLEMENTED,new java.lang.Exception(PliMessageResource.ERROR_METHOD_NOT_IMPLEMENTED));
		throw new CoreException(status);
        
    }
}
