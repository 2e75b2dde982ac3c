package com.ibm.adapter.emdwriter.properties;

import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * <p>
 * This is a display property that simply provides a label in the properties view.
 * 
 *
 */

public class LabelProperty  extends BaseSingleValuedProperty{

  private static final String copyright = "Licensed Material - Property of Example Vendor  " //$NON-NLS-1$
    + "5724-I66 (C) Copyright Example Vendor Inc. 2005, 2006 - " //$NON-NLS-1$
    + "All Rights Reserved. Note to U.S. Government Users " //$NON-NLS-1$
    + "Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
    + "restricted by GSA ADP Schedule Contract with Example Vendor Inc.".intern(); //$NON-NLS-1$

  public final static String ID = "com.ibm.adapter.emdwriter.properties.LabelProperty";
  
  public static String LABEL_PROPERTY_NAME = "LABEL_PROPERTY";
  
  /** 
   * Create a new property to display a label
   * @param pg - Property group to add this property to.
   * @param label - Label value to be placed in the property.
   * @throws CoreException - If the property could not be created.
   */
  public LabelProperty (BasePropertyGroup pg, String label) throws CoreException, ClassNotFoundException{

        // The label doubles as the display name and the default value, with an empty description.
        super(LABEL_PROPERTY_NAME,
                label,
                "",
                String.class,
                pg);
        setDefaultValue(label);
        // Read-only because the property only shows text and is never edited.
        setReadOnly(true);
        // The fixed ID lets callers find label properties by ID rather than by name.
        this.assignID(ID);
  }
}
