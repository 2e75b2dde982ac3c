/*
 * Holds a Java method name as a String property and vetoes any proposed value that is null or
 * fails Eclipse JDT's method-name check, giving a localized message through PropertyVetoException.
 * The property registers itself as its veto listener both when it is constructed and when it is
 * cloned, so each instance, copies included, checks its own edits.
 */
package com.ibm.adapter.emdwriter.properties;

import com.ibm.adapter.emdwriter.MessageResource;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

/**
 * <p>
 * This is a property that stores the name of a java method.<br>
 * 
 * 
 *
 */
public class MethodNameProperty extends BaseSingleValuedProperty
{

  private static final String copyright = "Licensed Material - Property of Example Vendor  " //$NON-NLS-1$
      + "5724-I66 (C) Copyright Example Vendor Inc. 2005, 2006 - " //$NON-NLS-1$
      + "All Rights Reserved. Note to U.S. Government Users " //$NON-NLS-1$
      + "Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with Example Vendor Inc.".intern(); //$NON-NLS-1$
  


  public static String METHOD_NAME_PROPERTY_NAME = "METHOD_NAME_PROPERTY";
  private static String METHOD_NAME_PROPERTY_DISPLAY_NAME = 
                  MessageResource.instance().getString("METHOD_NAME_PROPERTY_DISPLAY_NAME");;
  private static String METHOD_NAME_PROPERTY_DESCRIPTION = 
                  MessageResource.instance().getString("METHOD_NAME_PROPERTY_DESCRIPTION");;

    public MethodNameProperty(BasePropertyGroup pg) throws CoreException, ClassNotFoundException{
        super(METHOD_NAME_PROPERTY_NAME,
                METHOD_NAME_PROPERTY_DISPLAY_NAME, 
                METHOD_NAME_PROPERTY_DESCRIPTION,
                String.class,
                pg);
        // Registering itself sends each change through vetoableChange below, which can refuse it.
        addVetoablePropertyChangeListener(this);

    }


  public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {

    String val = (String)event.getNewValue();
    if (val == null) {
      // Null is refused rather than ignored, so clearing the name is vetoed with
      // ERR_MUST_SPECIFY_METHOD_NAME.
      throw new PropertyVetoException(MessageResource.instance().getString("ERR_MUST_SPECIFY_METHOD_NAME"), event);
    }

    // Any status other than OK vetoes, so warnings count as failures too; for example, "run"
    // passes, while "2run" or "my method" is rejected with ERR_INVALID_METHOD_NAME.
    if (JavaConventions.validateMethodName(val).getSeverity() != IStatus.OK) {
      throw new PropertyVetoException(MessageResource.instance().getString("ERR_INVALID_METHOD_NAME"), event);
    }    
  }
  
  public Object clone()throws CloneNotSupportedException{
    MethodNameProperty copy = (MethodNameProperty)super.clone();
    // Registers the copy as its own listener, so the copy's vetoableChange checks edits made to
    // the copy.
    copy.addVetoablePropertyChangeListener(copy);
    return copy;
  }
}
