/*
 * Builds a required String property whose valid values are two localized connection choices,
 * defaulting to the second. EMDWriterPropertyGroup listens to it and swaps the connection
 * properties out for the JNDI target property when the value equals the first choice, and back
 * otherwise.
 */
package com.ibm.adapter.emdwriter.properties;

import com.ibm.adapter.emdwriter.MessageResource;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * Allow the user to choose whether they want to use the connection attributes provided
 * in the metadata or specify them from a specific connection.  
 *
 */
public class ConnectionChoiceProperty extends BaseSingleValuedProperty
{
	
    public static final String ID = "com.ibm.adapter.emdwriter.properties.ConnectionChoiceProperty"; //$NON-NLS-1$
	
    /**
     * EMDWriterPropertyGroup looks this property up by this name when reading the choice and when
     * cloning.
     */
    public static String CONNECTION_CHOICE_PROPERTY_NAME = "CONNECTION_CHOICE_PROPERTY";
    private static String CONNECTION_CHOICE_PROPERTY_DISPLAY_NAME = MessageResource.instance().getString("CONNECTION_CHOICE_PROPERTY_DISPLAY_NAME"); //$NON-NLS-1$
    private static String CONNECTION_CHOICE_PROPERTY_DESCRIPTION  = MessageResource.instance().getString("CONNECTION_CHOICE_PROPERTY_DESCRIPTION"); //$NON-NLS-1$

	private static String useServer = MessageResource.instance().getString("CONNECTION_CHOICE_SPECIFIED_ON_SERVER"); //$NON-NLS-1$
	private static String useDiscovered = MessageResource.instance().getString("CONNECTION_CHOICE_USE_DISCOVERED_CONNECTION"); //$NON-NLS-1$

	public ConnectionChoiceProperty(BasePropertyGroup pg )
				throws CoreException,ClassNotFoundException 
	{
		super(CONNECTION_CHOICE_PROPERTY_NAME, 
			  CONNECTION_CHOICE_PROPERTY_DISPLAY_NAME, 
			  CONNECTION_CHOICE_PROPERTY_DESCRIPTION, 
			  String.class, pg);

		// Order matters: index 1 becomes the default, and the group compares new values against
		// the index-0 string.
		String[] values = new String[2];
		values[0] = useServer;
		values[1] = useDiscovered;
		
		setDefaultValue(values[1]);
		setValidValues(values);
		setRequired(true);
		
		assignID(ID);
	}
}
