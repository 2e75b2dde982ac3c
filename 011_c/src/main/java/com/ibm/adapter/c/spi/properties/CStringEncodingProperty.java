package com.ibm.adapter.c.spi.properties;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.adapter.c.plugin.CDiscoveryAgentPlugin;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The property holding the C string encoding.
 * <br>
 * The value indicates which character is the end of character array.
 * 
 */
public class CStringEncodingProperty extends CBaseSingleValuedProperty 
{
	public static final String copyright =
	"Licensed Material - Property of Sample Vendor\n" + " com.ibm.adapter.c\n" + "(C) Copyright Sample Vendor 2004 - All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * A static field shared by every instance. Each constructor call reassigns it.
	 */
	private static String defaultStringEncoding = null;
	
	/**
	 * Creates a new CStringEncodingProperty.
	 * @throws CoreException 
	 * @throws ClassNotFoundException 
	 */
	public CStringEncodingProperty() throws CoreException, ClassNotFoundException 
	{
		super("StringEncoding",Messages.getString("STRING_ENCODING_DISPLAY_NAME"), Messages.getString("STRING_ENCODING_DESCRIPTION"));
		initializeProperty();
	}
	
	private void initializeProperty()
	{
		try {
			// This key must match the one CPropertyConverter uses, or conversions fall back to
			// pass-through.
			this.cKey = "com.ibm.etools.c.C_STRING_ENCODING";
		    this.setExpert(true);
			defaultStringEncoding = Messages.getString("STRING_ENCODING_NULL_VALUE");
			setDefaultValue(defaultStringEncoding);
			// setValue runs after setDefaultValue, so the default is in place first.
			setValue();
			this.addVetoablePropertyChangeListener(this);
		} catch (CoreException e)
		{
			// A failure during setup is recorded in envStatus instead of being thrown, so
			// construction still completes.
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
    	// On the first change event the platform default is applied only if the value
    	// did not come from the preference store.
    	if ((isInitialPropertyChangeEvent() && !isPrefStoreValue()) || !isInitialPropertyChangeEvent())
    	{
	    	try {
	       		Object source = e.getSource();
	    		// Only a platform change moves the default: the OS390 platform selects the space
	    		// encoding, and every other platform selects the null encoding. reset then applies
	    		// the new default.
	    		if (source instanceof CPlatformProperty)
				{
	    			if (((String)e.getNewValue()).equalsIgnoreCase(Messages.getString("PLATFORM_OS390_VALUE")))
	    				this.setDefaultValue(Messages.getString("STRING_ENCODING_SPACE_VALUE"));
	    			else
	    				this.setDefaultValue(Messages.getString("STRING_ENCODING_NULL_VALUE"));
	    			
					this.reset();
				}
	    		
	    	} catch (CoreException ex)
	    	{
				envStatus = new Status(IStatus.ERROR,this.getClass().getName(),4,ex.getMessage(),new Exception(ex.getMessage()));
				System.out.println(envStatus.toString());
	    	}
    	}
    	
    	// Cleared on every event, so the preference-store check above applies only to the first
    	// event.
    	setInitialPropertyChangeEvent(false);
    }
	
    /**
     * Vetoes a null value, and any value other than the space or null encoding
     * that is longer than one character.
     */
    public void doVetoableChange(PropertyChangeEvent e) throws PropertyVetoException 
    {
        Object src = e.getSource();
        if (src == this) 
        {
        	// The comparison ignores case against both encodings. Any other value of length 0 or 1
        	// is accepted.
        	if (e.getNewValue() == null)
        		throw new PropertyVetoException(Messages.getString("INVALID_PROPERTY_VALUE"), e);
            else if (!( ((String)e.getNewValue()).toUpperCase().equals(Messages.getString("STRING_ENCODING_SPACE_VALUE").toUpperCase())) && 
            		   !( ((String)e.getNewValue()).toUpperCase().equals(Messages.getString("STRING_ENCODING_NULL_VALUE").toUpperCase()))  && 
            		   (((String)e.getNewValue()).length() > 1) )
            	throw new PropertyVetoException(Messages.getString("INVALID_PROPERTY_VALUE"), e);
        }
    }
    
    /**
     * Overriding this blocks callers from replacing the fixed set of valid values; it always
     * throws.
     */
    public void setValidValues(Object[] validValuesArray) throws CoreException {
		IStatus err = new Status(IStatus.ERROR,this.getClass().getName(),4,Messages.getString("ERROR_METHOD_NOT_IMPLEMENTED"),new Exception(CDiscoveryAgentPlugin.getResourceString("ERROR_METHOD_NOT_IMPLEMENTED")));
		throw new CoreException(err);
	}

}
