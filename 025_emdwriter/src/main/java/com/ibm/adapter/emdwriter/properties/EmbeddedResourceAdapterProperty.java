package com.ibm.adapter.emdwriter.properties;

import com.ibm.adapter.emdwriter.MessageResource;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * This is a Boolean property that tells whether the service to be generated
 * should have embedded resource adapters.
 */
public class EmbeddedResourceAdapterProperty 
								extends BaseSingleValuedProperty{

	private static final String copyright = "Licensed Material - Property of Example Vendor  " //$NON-NLS-1$
    + "5724-I66 (C) Copyright Example Vendor Inc. 2005, 2006 - " //$NON-NLS-1$
    + "All Rights Reserved. Note to U.S. Government Users " //$NON-NLS-1$
    + "Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
    + "restricted by GSA ADP Schedule Contract with Example Vendor Inc.".intern(); //$NON-NLS-1$
	
	/**
	 * property name.
	 */
	public static String EMBEDDED_RAR_PROPERTY_NAME = "EMBEDDED_RAR_PROPERTY"; //$NON-NLS-1$
	private static String EMBEDDED_RAR_PROPERTY_DISPLAY_NAME = 
		                                MessageResource.instance().getString("EMBEDDED_RAR_PROPERTY_DISPLAY_NAME"); //$NON-NLS-1$
	private static String EMBEDDED_RAR_PROPERTY_DESCRIPTION = 
		                                MessageResource.instance().getString("EMBEDDED_RAR_PROPERTY_DESCRIPTION"); //$NON-NLS-1$
	
    /**
     * Create a new RAR property in <code>pg</code>
     * 
     * @param pg  - property group to add this property to.
     * 
     * @throws CoreException - If the property could not be created.
     */
    public EmbeddedResourceAdapterProperty(BasePropertyGroup pg) throws CoreException, ClassNotFoundException {
    	
        // The name passed to super is the key the owning group later looks the property up by, so
        // it must stay equal to EMBEDDED_RAR_PROPERTY_NAME.
        super(EMBEDDED_RAR_PROPERTY_NAME,
        		                        EMBEDDED_RAR_PROPERTY_DISPLAY_NAME,
        		                        EMBEDDED_RAR_PROPERTY_DESCRIPTION,
        		                        Boolean.class,
        		                        pg);
        // The default is set after super so the Boolean type is already fixed; a new service
        // therefore starts with embedded resource adapters on.
        setDefaultValue(Boolean.TRUE);
        // Marked required so the Boolean always carries a value, never an unset state.
        setRequired(true);
    }
    
 
}
