/*
 * Defines a String-typed single-valued property for the JAAS/J2C authentication setting, with its
 * display name and description taken from the shared message bundle. When the property is created
 * in a property group, it registers itself as its own veto listener. Its veto check rejects no
 * value, so any string, including null, is accepted.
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
 * Property that holds the JAAS/J2C authentication setting for the service.
 *
 */
public class JAASJ2CProperty   extends BaseSingleValuedProperty
{
  private static final String copyright = "Licensed Material - Property of Example Vendor  " //$NON-NLS-1$
      + "5724-I66 (C) Copyright Example Vendor Inc. 2005, 2006 - " //$NON-NLS-1$
      + "All Rights Reserved. Note to U.S. Government Users " //$NON-NLS-1$
      + "Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with Example Vendor Inc.".intern(); //$NON-NLS-1$

  /**
   * Name passed to the superclass as this property's identifying name.
   */
  public static String JAAS_J2C_PROPERTY_NAME = "JAAS_J2C_PROPERTY";
  /**
   * Looked up once, when the class is loaded, so later changes to the message bundle's result are
   * not picked up.
   */
  private static String JAAS_J2C_PROPERTY_DISPLAY_NAME = 
                  MessageResource.instance().getString("JAAS_J2C_PROPERTY_DISPLAY_NAME");
  private static String JAAS_J2C_PROPERTY_DESCRIPTION = 
                  MessageResource.instance().getString("JAAS_J2C_PROPERTY_DESCRIPTION");
  

  public JAASJ2CProperty (BasePropertyGroup pg) throws CoreException, ClassNotFoundException{
                
        super(JAAS_J2C_PROPERTY_NAME,
                JAAS_J2C_PROPERTY_DISPLAY_NAME,
                JAAS_J2C_PROPERTY_DESCRIPTION,
                String.class,
                pg);
        // Registering itself makes vetoableChange below run for each proposed change to this
        // property.
        addVetoablePropertyChangeListener(this);
        
  }


  public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {

    // The cast expects a String, matching the String.class type given to the superclass; a value
    // of another type would raise ClassCastException here.
    String val = (String)event.getNewValue();
    if (val == null) {
      return;
    }
    
    
  }
  
}
