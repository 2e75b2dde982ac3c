/*
 * Defines a property group that owns one operations table property. The table is created in the
 * constructor with this group as its parent and is kept in a field for direct access. Cloning
 * reads the table back from the copied group by name, so the copy's field refers to the copy's
 * table.
 */
package com.ibm.adapter.emdwriter.properties;

import com.ibm.adapter.emdwriter.MessageResource;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import org.eclipse.core.runtime.CoreException;

/**
 * PropertyGroup that wraps the operations table for the properties tree.<br>
 * 
 */
public class OperationNamePropertyGroup extends BasePropertyGroup {

    private static final String copyright = "Licensed Material - Property of Example Vendor  " //$NON-NLS-1$
            + "5724-I66 (C) Copyright Example Vendor Inc. 2005, 2006 - " //$NON-NLS-1$
            + "All Rights Reserved. Note to U.S. Government Users " //$NON-NLS-1$
            + "Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
            + "restricted by GSA ADP Schedule Contract with Example Vendor Inc.".intern(); //$NON-NLS-1$

    public final static String OPERATION_NAME_PG_NAME = "OPERATION_NAME_PG";

    /**
     * Cached reference that getTableProperty returns; it is meant to refer to the table belonging
     * to this same group instance.
     */
    private OperationsTableProperty tp_ = null;

    public OperationNamePropertyGroup() throws CoreException {
        super(OPERATION_NAME_PG_NAME,
              MessageResource.instance().getString("METHOD_TREE_PG_DISPLAY_NAME"),
              MessageResource.instance().getString("METHOD_TREE_PG_DESC"));
        this.assignID("com.ibm.adapter.emdwriter.properties.OperationNamePropertyGroup");

        // Passing this makes the group the table's parent, and the field keeps the reference for
        // getTableProperty.
        tp_ = new OperationsTableProperty(this);
    }

    public Object clone() throws CloneNotSupportedException {
        // After the superclass clone, tp_ is reassigned by looking up
        // OPERATIONS_TABLE_PROPERTY_NAME in the copy, so getTableProperty on the copy returns the
        // copy's table rather than the one held by the original.
        OperationNamePropertyGroup copy = (OperationNamePropertyGroup)super.clone();

//      assign the property references in the clone
      copy.tp_ = (OperationsTableProperty) (Object) copy.getProperty(OperationsTableProperty.OPERATIONS_TABLE_PROPERTY_NAME);
    
        return copy;
    }

    /**
     * returns the operations table property
     * 
     */
    public OperationsTableProperty getTableProperty() {

        return tp_;
    }
}
