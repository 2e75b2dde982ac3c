package com.ibm.adapter.emdwriter.properties;

import com.ibm.adapter.emdwriter.MessageResource;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import org.eclipse.core.runtime.CoreException;

/**
 *<p>
 * This represents a simple property group with a method name and description. 
 *
 */

public class MethodPropertyGroup extends BasePropertyGroup{

  private static final String copyright = "Licensed Material - Property of Example Vendor  " //$NON-NLS-1$
    + "5724-I66 (C) Copyright Example Vendor Inc. 2005, 2006 - " //$NON-NLS-1$
    + "All Rights Reserved. Note to U.S. Government Users " //$NON-NLS-1$
    + "Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
    + "restricted by GSA ADP Schedule Contract with Example Vendor Inc.".intern(); //$NON-NLS-1$
 
  public final static String METHOD_PG_NAME = "METHOD_PG";
  public final static String METHOD_PG_DISPLAY_NAME = MessageResource.instance().getString("CONNECTION_PG_DISPLAY_NAME");
  public final static String METHOD_PG_DESCRIPTION = MessageResource.instance().getString("CONNECTION_PG_DESC");
  /** 
   * Create a new property group to hold a method name and description.
   * @throws CoreException
   */
  public MethodPropertyGroup (String name, String desc) throws CoreException{
    // Display name and description come from the CONNECTION_PG message keys.
    super(METHOD_PG_NAME,
            METHOD_PG_DISPLAY_NAME,
            METHOD_PG_DESCRIPTION);
    
    try {
      // Both properties get their values before addProperty; a name failing the method-name veto
      // throws here, and the group is then left without properties.
      MethodNameProperty mnp = new MethodNameProperty(this);
      mnp.setValue(name);
      
      DescriptionProperty dp = new DescriptionProperty(this);
      dp.setValue(desc);

      
      addProperty(mnp);
      addProperty(dp);
    }
    catch (Throwable t) {
      // Rethrows the checked exception from the property constructors unchanged, though the
      // constructor only declares CoreException.
      throw sneakyThrow(t);
    }

  }

  
  public Object clone()throws CloneNotSupportedException{
    MethodPropertyGroup copy = (MethodPropertyGroup)super.clone();
    return copy;
  }
   /**
    * getter for description property
    */
   public DescriptionProperty getMethodDescription(){
     return (DescriptionProperty)getProperty(DescriptionProperty.DESCRIPTION_PROPERTY_NAME);
   }

   /**
    * setter for description property
    */
  public void setMethodDescription(DescriptionProperty prop){
    // Copies only the value of the given property into the group's own instance; the passed object
    // is never stored.
    DescriptionProperty desc = (DescriptionProperty)getProperty(DescriptionProperty.DESCRIPTION_PROPERTY_NAME);
    try{
      desc.setValue(prop.getValue());
    }
    catch (CoreException ce){
      ; // should never be thrown
    }
  }


   /**
    * getter for method name property
    */
   public MethodNameProperty getMethodName(){
     return (MethodNameProperty)getProperty(MethodNameProperty.METHOD_NAME_PROPERTY_NAME);
   }

   /**
    * setter for method name property
    */
  public void setMethodName(MethodNameProperty prop){
    // Copies only the value; the group keeps its own MethodNameProperty, so its veto listener
    // still checks the new name.
    MethodNameProperty ms = (MethodNameProperty)getProperty(MethodNameProperty.METHOD_NAME_PROPERTY_NAME);
    try{
      ms.setValue(prop.getValue());
    }
    catch (CoreException ce){
      ; // should never be thrown
    }
  }

  // rethrows the given throwable unchanged without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Generic erasure lets a checked exception pass the compiler undeclared.
    throw (T) thrown;
  }

}
