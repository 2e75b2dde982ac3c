package com.ibm.adapter.c.spi.properties;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.c.plugin.CDiscoveryAgentPlugin;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The property holding the C "unsigned short arrays treated as dbcs".
 * <br>
 * The value indicates whether unsigned short arrays will be treated as dbcs
 * strings.
 * 
 */
public class CUSShortArraysDBCSProperty extends CBaseSingleValuedProperty 
{
	public static final String copyright =
	"Licensed Material - Property of Sample Vendor\n" + " com.ibm.adapter.c\n" + "(C) Copyright Sample Vendor 2004 - All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * Static field, reassigned by each instance during initialization.
	 */
	private static String[] validValuesArray = null;
	private static String defaultUSShortArraysDBCS = null;
	
	/**
	 * Creates a new CUSShortArraysDBCSProperty.
	 * @throws CoreException 
	 * @throws ClassNotFoundException 
	 */
	public CUSShortArraysDBCSProperty() throws CoreException, ClassNotFoundException
	{
		super("TreatUnsignedShortArraysAsStrings",Messages.getString("US_SHORT_ARRAYS_DBCS_DISPLAY_NAME"), Messages.getString("US_SHORT_ARRAYS_DBCS_DESCRIPTION"));
		initializeProperty();
	}
	
	private void initializeProperty()
	{
		try {
			this.cKey = "com.ibm.etools.c.C_US_SHORT_ARRAYS_DBCS"; 
		    this.setExpert(true);
		    
			// Only the true and false UI values are valid. The default is false.
			this.validValuesArray = new String[]{Messages.getString("US_SHORT_ARRAYS_DBCS_TRUE_VALUE"),
												  Messages.getString("US_SHORT_ARRAYS_DBCS_FALSE_VALUE")};
				
			// super is called directly because this class's own setValidValues always throws.
			super.setValidValues(this.validValuesArray);
			this.defaultUSShortArraysDBCS = Messages.getString("US_SHORT_ARRAYS_DBCS_FALSE_VALUE");
			setDefaultValue(defaultUSShortArraysDBCS);
			setValue();
			this.addVetoablePropertyChangeListener(this);
		} catch (CoreException e)
		{
			// The error is recorded in envStatus, not thrown, so the object is still constructed.
			envStatus = new Status(IStatus.ERROR,this.getClass().getName(),4,e.getMessage(),new Exception(e.getMessage()));
		} 
	}

	 /**
     * This method is called when a bound property changes value.
     * 
     * @param e a PropertyChangeEvent object describing the event source
     *          and the property that has changed.
     */
    public void propertyChange(PropertyChangeEvent e) 
    {

    }
	
    /**
     * Called before a property change; no value is vetoed.
     */
    public void doVetoableChange(PropertyChangeEvent e) throws PropertyVetoException 
    {
    	
    }
    
    /**
     * Always throws, so the valid-value set fixed at initialization stays in place.
     */
    public void setValidValues(Object[] validValuesArray) throws CoreException {
		IStatus err = new Status(IStatus.ERROR,this.getClass().getName(),4,Messages.getString("ERROR_METHOD_NOT_IMPLEMENTED"),new Exception(CDiscoveryAgentPlugin.getResourceString("ERROR_METHOD_NOT_IMPLEMENTED")));
		throw new CoreException(err);
	}
  
}
