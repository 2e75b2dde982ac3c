package com.ibm.adapter.emdwriter.properties;

import com.ibm.propertygroup.api.IPropertyType;
import com.ibm.propertygroup.api.ITableProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import org.eclipse.core.runtime.CoreException;

/**
 * A simple column descriptor intended to describe the Operation names column for an operations table dialog property.
 * 
 */
public class OperationNameColumnDescriptor 
               extends MethodNameProperty 
               implements ITableProperty.ColumnDescriptor {

  private static final String copyright = "Licensed Material - Property of Example Vendor  " //$NON-NLS-1$
    + "5724-I66 (C) Copyright Example Vendor Inc. 2006 - " //$NON-NLS-1$
    + "All Rights Reserved. Note to U.S. Government Users " //$NON-NLS-1$
    + "Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
    + "restricted by GSA ADP Schedule Contract with Example Vendor Inc.".intern(); //$NON-NLS-1$
 

    /**
      * Default constructor for cloneable
      */
    public OperationNameColumnDescriptor() throws CoreException, ClassNotFoundException{
    	// A null group makes a descriptor that belongs to no group, as needed to build a table
    	// column.
    	this(null);
    }
    
    public OperationNameColumnDescriptor(final BasePropertyGroup pg) throws CoreException, ClassNotFoundException{
      super(pg);
      // Required so an empty operation name cell is rejected.
      setRequired(true);
      // The superclass already adds this listener, so it is added twice here.
      addVetoablePropertyChangeListener(this);
    }
   

    public IPropertyType getType() {
    
    return this.getPropertyType();
    }
}
