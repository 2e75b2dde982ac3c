/*
 * Defines a required, String-typed property for the JNDI target location, created in a property
 * group with a localized display name. The constructor passes its currentJNDI argument in the
 * superclass's description position. The property listens to its own vetoable changes, though its
 * check rejects no value.
 */
package com.ibm.adapter.emdwriter.properties;

import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;
import com.ibm.wbit.adapter.utils.MessageResource;

import org.eclipse.core.runtime.CoreException;

/**
 * <p>
 * Property that holds the value of the JNDI target location of the service.
 */
public class JNDITargetProperty extends BaseSingleValuedProperty
{
  private static final String copyright = "Licensed Material - Property of Example Vendor  " //$NON-NLS-1$
      + "5724-I66 (C) Copyright Example Vendor Inc. 2005, 2006 - " //$NON-NLS-1$
      + "All Rights Reserved. Note to U.S. Government Users " //$NON-NLS-1$
      + "Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with Example Vendor Inc.".intern(); //$NON-NLS-1$
  

 
  
  /**
   * Name handed to the superclass as this property's identifier.
   */
  public static String JNDI_TARGET_PROPERTY_NAME = "JNDI_TARGET_PROPERTY";
  private static String JNDI_TARGET_PROPERTY_DISPLAY_NAME = 
                  MessageResource.instance().getString("JNDI_TARGET_PROPERTY_DISPLAY_NAME");;
  

  public JNDITargetProperty(BasePropertyGroup pg, String currentJNDI) throws CoreException, ClassNotFoundException{

              // The arguments are name, display name, description, type and group, so currentJNDI
              // becomes the description text, not the property's value.
              super(JNDI_TARGET_PROPERTY_NAME,
                      JNDI_TARGET_PROPERTY_DISPLAY_NAME,
                      currentJNDI,
                      String.class,
                      pg);
              addVetoablePropertyChangeListener(this);
              // Marks the property as one that must be given a value; no default value is set
              // here.
              setRequired(true);
        
  }


  public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {

    String val = (String)event.getNewValue();
    if (val == null) {
      return;
    }
    
  }
  
}
