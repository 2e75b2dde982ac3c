package com.ibm.adapter.cobol.spi.properties;

import com.ibm.adapter.cobol.CobolMessageResource;
import com.ibm.adapter.cobol.ICobolConstants;
import com.ibm.env.common.SimpleStatus;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * 
 *  CobolPlatformProperty represents a single Cobol Compiler platform property.
 * 
 */
public class CobolPlatformProperty extends CobolBaseProperty {

	/**
	 * Static fields, so every instance rewrites them in initializeProperty and all instances share
	 * the last array.
	 */
	private static String [] validValuesArray = null;
	private static String defaultPlatform = null;

	public CobolPlatformProperty() throws CoreException, ClassNotFoundException {

		super(
				CobolMessageResource.Instance().getString("PLATFORM_PROP_NAME"),
				CobolMessageResource.Instance().getString("PLATFORM_PROP_DISPLAY_NAME"),
				CobolMessageResource.Instance().getString("PLATFORM_PROP_DESC")
		);
		this.initializeProperty();
	}
	
	private void initializeProperty(){
		try{
			this.cobolKey = "com.ibm.etools.cobol.COBOL_PLATFORM_SELECTION";
			// Order matters: the check in vetoableChange uses this array, so it must be filled
			// before the listener is registered below.
			this.validValuesArray = new String[]{ICobolConstants.PLATFORM_WIN, ICobolConstants.PLATFORM_AIX, ICobolConstants.PLATFORM_ZOS, ICobolConstants.PLATFORM_NONE};
			this.defaultPlatform = ICobolConstants.PLATFORM_WIN;
			// Goes to the superclass because this class's own setValidValues always throws.
			super.setValidValues(validValuesArray);
			
			this.setDefaultValue(defaultPlatform);
			this.setValue(defaultPlatform);
			// Registered after the default value is set, so the initial setValue is not checked by
			// vetoableChange.
			this.addVetoablePropertyChangeListener(this);
		}catch (CoreException ex){
			//record the failure in the property status
			envStatus = new SimpleStatus( this.getClass().getName(),ex.getMessage(), IStatus.ERROR, ex);
		}
	}
    /**
     * Handle property changes
     */
    public void propertyChange(PropertyChangeEvent evt) {
    	//Do nothing
    }
    
    /**
     * Reacts to a change in this property
     */
    public void vetoableChange(PropertyChangeEvent evt)
            throws PropertyVetoException {
        //We need to check that the values being set is one of the supported platform values

    	boolean valid = false;
    	//check for invalid values:
    	for(int i=0; i<validValuesArray.length; i++){
    		// Matching ignores case; a new value that is not a String throws ClassCastException,
    		// and a null value throws NullPointerException.
    		if( ((String)evt.getNewValue()).equalsIgnoreCase( validValuesArray[i])){
      			valid = true;
     			break;	
    		}
    	}
    	
    	if(valid != true){
    		throw new PropertyVetoException(CobolMessageResource.Instance().getString("INVALID_PROPERTY_VALUE"), evt);
    	}
    }
    
	/**
	 * Overridden so that callers cannot replace the four platform values fixed in
	 * initializeProperty.
	 */
	public void setValidValues(Object[] values) throws CoreException {
		//always fails, so that the fixed valid values cannot be replaced
		IStatus status = new Status(IStatus.ERROR,this.getClass().getName(), IStatus.ERROR, 
				CobolMessageResource.Instance().getString("ERROR_METHOD_NOT_IMPLEMENTED"),
				new Exception(CobolMessageResource.Instance().getString("ERROR_METHOD_NOT_IMPLEMENTED")));
		throw new CoreException(status);
		
	}

}
