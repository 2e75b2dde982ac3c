package com.ibm.adapter.c.spi.properties;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.c.plugin.CDiscoveryAgentPlugin;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The property that represents the C "Size of wchar".
 * <br>
 * The value is the size of wchar on the target platform. The default 
 * value is 2 bytes.
 * 
 */
public class CWcharProperty extends CBaseSingleValuedProperty 
{
	public static final String copyright =
	"Licensed Material - Property of Sample Vendor\n" + " com.ibm.adapter.c\n" + "(C) Copyright Sample Vendor 2004 - All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * Static field, reassigned by each instance during initialization.
	 */
	private static String[] validValuesArray = null;
	private static String defaultWcharSize = null;
	

	
	/**
	 * Creates a new CWcharProperty.
	 * @throws CoreException 
	 * @throws ClassNotFoundException 
	 */
	public CWcharProperty() throws CoreException, ClassNotFoundException 
	{
		super("SizeOfWchar",Messages.getString("SIZE_OF_WCHAR_DISPLAY_NAME"), Messages.getString("SIZE_OF_WCHAR_DESCRIPTION"));
		initializeProperty();
	}
	
	private void initializeProperty()
	{
		try {
			this.cKey = "com.ibm.etools.c.C_SIZE_OF_WCHAR";
		    this.setExpert(true);
		    
			// Only the 2-byte and 4-byte choices are valid. The default is 2 bytes.
			this.validValuesArray = new String[]{Messages.getString("SIZE_OF_WCHAR_2_BYTES_VALUE"),
												   Messages.getString("SIZE_OF_WCHAR_4_BYTES_VALUE")};
				
			// super is used directly because the override below always throws.
			super.setValidValues(this.validValuesArray);
			defaultWcharSize = Messages.getString("SIZE_OF_WCHAR_2_BYTES_VALUE");
			setDefaultValue(defaultWcharSize);
			setValue();
			this.addVetoablePropertyChangeListener(this);
		} catch (CoreException e)
		{
			// Setup errors are kept in envStatus instead of propagating.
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
     * Always throws, which keeps the two allowed sizes fixed.
     */
    public void setValidValues(Object[] validValuesArray) throws CoreException {
		IStatus err = new Status(IStatus.ERROR,this.getClass().getName(),4,Messages.getString("ERROR_METHOD_NOT_IMPLEMENTED"),new Exception(CDiscoveryAgentPlugin.getResourceString("ERROR_METHOD_NOT_IMPLEMENTED")));
		throw new CoreException(err);
	}

}
