package com.ibm.adapter.emdwriter.properties;

import com.ibm.adapter.emdwriter.MessageResource;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;

/**
 * DescriptionProperty
 *
 * Description of the object.
 *
 */
public class DescriptionProperty extends BaseSingleValuedProperty {
	public static String DESCRIPTION_PROPERTY_NAME = "DESCRIPTION_PROPERTY";
	
	private static String DESCRIPTION_PROPERTY_DISPLAY_NAME = MessageResource.instance().getString("DESCRIPTION_PROPERTY_DISPLAY_NAME"); //$NON-NLS-1$
	private static String DESCRIPTION_PROPERTY_DESCRIPTION  = MessageResource.instance().getString("DESCRIPTION_PROPERTY_DESCRIPTION"); //$NON-NLS-1$
	
	
	public DescriptionProperty(BasePropertyGroup pg)
			throws CoreException, ClassNotFoundException {
		
		super(DESCRIPTION_PROPERTY_NAME,
				DESCRIPTION_PROPERTY_DISPLAY_NAME,  
				DESCRIPTION_PROPERTY_DESCRIPTION,
				String.class, pg );
		
		//Assign ourselves as the listener
		this.addVetoablePropertyChangeListener(this);
	}

	/**
	 * When the property is getting updated, we get reported here first as a vetoable listener.
	 * Here we preform our validation.
	 */
	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
		
		// Only null and strings without angle brackets get through; an empty string passes because
		// it contains neither character.
		String value = (String)event.getNewValue();

		//Nothing is OK
		if (value == null) {
			return;
		}
		//Do not allow: < and >
		else if ((value.indexOf('<')>-1) || (value.indexOf('>')>-1)) {
			// Any '<' or '>' anywhere in the text rejects the whole value, so "a<b" is vetoed as
			// well as markup.
			throw new PropertyVetoException(
					MessageResource.instance().getString("ERR_DESCRIPTION_NOT_VALID"), 
					event);     
		}
	}
	
	
	
	public Object clone() throws CloneNotSupportedException {
		DescriptionProperty prop = (DescriptionProperty)super.clone();
		// The cloned property must register itself, otherwise its validation would run against the
		// original's listener list or not at all.
		prop.addVetoablePropertyChangeListener( prop );  //Clone adds the new listener to the cloned  prop
		return prop;
	}

}
