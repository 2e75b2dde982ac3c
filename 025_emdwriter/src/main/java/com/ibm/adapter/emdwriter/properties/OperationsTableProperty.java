package com.ibm.adapter.emdwriter.properties;

import com.ibm.adapter.emdwriter.MessageResource;
import com.ibm.propertygroup.api.ITableCellProperty;
import com.ibm.propertygroup.api.ITableProperty.ColumnDescriptor;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.IVetoableChangeListener;
import com.ibm.propertygroup.spi.PropertyVetoException;
import com.ibm.propertygroup.spi.TableCellProperty;
import com.ibm.propertygroup.spi.TableProperty;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;

/**
 * <p>
 * Property that represents a static table of operations to be published. 
 *
 */
public class OperationsTableProperty extends TableProperty{
  
  public final static String copyright = "Licensed Material - Property of Example Vendor  " //$NON-NLS-1$
    + "5724-I66 (C) Copyright Example Vendor Inc. 2005, 2006 - " //$NON-NLS-1$
    + "All Rights Reserved. Note to U.S. Government Users " //$NON-NLS-1$
    + "Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
    + "restricted by GSA ADP Schedule Contract with Example Vendor Inc.".intern(); //$NON-NLS-1$
 
  public static String OPERATIONS_TABLE_PROPERTY_NAME = "OPERATIONS_TABLE_PROPERTY";

  /**
   * @throws CoreException
   */
  public OperationsTableProperty(BasePropertyGroup pg) throws CoreException {
    // The display text serves as both the display name and the description.
    this(OPERATIONS_TABLE_PROPERTY_NAME,
               MessageResource.instance().getString("METHOD_TREE_PG_DISPLAY_NAME"),
               MessageResource.instance().getString("METHOD_TREE_PG_DISPLAY_NAME"),
               pg);
  }

  /**
   * @throws CoreException
   */
  public OperationsTableProperty(String name, String displayName, String description, BasePropertyGroup pg) throws CoreException {
    super(name,
          displayName,
          description,
          pg);
    try {
      assignID("com.ibm.adapter.emdwriter.properties.OperationsTableProperty");
      
      // Column order matters: vetoableChange and createNewRow take index 0 as the operation name
      // and index 1 as the description.
      addColumn(new OperationNameColumnDescriptor());
      addColumn(new DescriptionColumnDescriptor());
    }
    catch (Throwable t) {
      // Rethrows the checked ClassNotFoundException from the column constructors unchanged.
      throw sneakyThrow(t);
    }
  }
  
  /**
   * Ensure there aren't duplicate method names
   */
  public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException
  {
    // Only cell edits are checked; other sources are ignored.
    if (!(event.getSource() instanceof ITableCellProperty)) {
      return;
    }
    // only need to check duplicates for the operation-name property
    // (this is always the first column)
    if (!((ITableCellProperty)event.getSource()).getName().equals(MethodNameProperty.METHOD_NAME_PROPERTY_NAME)) {
      return;
    }
    String val = (String)event.getNewValue();
    if (val == null) {// nothing to check
      return;
    }

    // Collects the current non-null names of the first column from every row except the edited
    // one.
    ArrayList list = new ArrayList();
    try {
      int rows = rowCount();
      for(int i = 0; i < rows; i++) {
        ITableCellProperty[] cells = getRowProperties(i);
        String cellname = cells[0].getValueAsString();
        if(cellname!=null && cells[0] != event.getSource())
          list.add(cellname);
      }
    }
    catch (CoreException ce) {// should never happen, just bail
      // If the rows cannot be read, the change is let through.
      return;
    }

    Iterator iter = list.iterator();
    while(iter.hasNext()) {// not a very efficient way to check, but OK for small lists
      String cellname = (String)iter.next();
      // Case is ignored, so "Run" and "run" count as duplicates.
      if(val.equalsIgnoreCase(cellname)) {
        throw new PropertyVetoException(MessageResource.instance().getString("ERR_DUPLICATE_METHOD_NAME", val), event);
      }
    }
    
  }

  /**
   * Add a vetoable change listener to the method-name field.
   */
  public ITableCellProperty[] createNewRow() throws CoreException
  {
    ITableCellProperty[] newrow = super.createNewRow();
    // The first cell gets two listeners: this table for the duplicate check and column descriptor
    // 0 for the name check.
    ITableCellProperty cell = newrow[0];
    ColumnDescriptor[] cds = getColumns();

    if(cell instanceof TableCellProperty)
      ((TableCellProperty)cell).addVetoablePropertyChangeListener(this);
    // add the column descriptor as a vetoable change listener for the
    // set required check
    if (cell instanceof TableCellProperty)
      ((TableCellProperty)cell).addVetoablePropertyChangeListener((IVetoableChangeListener)cds[0]);
    // The second cell is checked by column descriptor 1.
    cell = newrow[1];
    if (cell instanceof TableCellProperty)
      ((TableCellProperty)cell).addVetoablePropertyChangeListener((IVetoableChangeListener)cds[1]);
    return newrow;
  }
  
  public Object clone() throws CloneNotSupportedException {
	    // super.clone shares the rows and column lists with the original, so both are copied
	    // below.
	    OperationsTableProperty copy = (OperationsTableProperty)super.clone();

    // clone the row values
    copy.rows = (ArrayList)rows.clone();
    for(int i = 0; i < copy.rows.size(); i++) {
      // Each row array and each cell are cloned, so edits in the copy never reach the original.
      ITableCellProperty[] cellarray = (ITableCellProperty[])((ITableCellProperty[])copy.rows.get(i)).clone();
      for(int j = 0; j < cellarray.length; j++) {
        cellarray[j] = (ITableCellProperty)cellarray[j].clone();
      }
      copy.rows.set(i, cellarray);
    }

    // clone the column descriptors
    copy.columnDescriptors = (ArrayList)columnDescriptors.clone();
    ColumnDescriptor cds;
    for(int i = 0; i < copy.columnDescriptors.size(); i++) {
      cds = (ColumnDescriptor)copy.columnDescriptors.get(i);
      // Column descriptors are cloned so the copy's listeners are not the original's.
      copy.columnDescriptors.set(i, cds.clone());
    }

    // make sure all the vetoable change listeners are set correctly
    ArrayList val0 = new ArrayList();
    ArrayList val1 = new ArrayList();
    ITableCellProperty[] row = null;
    ColumnDescriptor[] columnd = null;
    
    try {
      columnd = copy.getColumns();
	    int rwCt = copy.rowCount();
	    for(int i = 0; i < rwCt; i++) {
	      row = copy.getRowProperties(i);
	      val0.add(row[0]);
	      val1.add(row[1]);
	    }
    }
    catch (CoreException ce) {// should never be thrown
      // If reading fails, the copy is returned without listeners re-added, so its cells are then
      // unchecked.
      return copy;
    }
    // re-add all the vetoable change listeners
    TableCellProperty cell;
    TableCellProperty cell2;
    
    for(int i = 0; i < val0.size(); i++) {
      cell = (TableCellProperty)val0.get(i);
      cell2 = (TableCellProperty)val1.get(i);
      // Listeners are re-added to the cloned cells, pointing at the copy and its cloned
      // descriptors, the same layout createNewRow sets up.
      cell.addVetoablePropertyChangeListener(copy);
      cell.addVetoablePropertyChangeListener((IVetoableChangeListener)columnd[0]);
      cell2.addVetoablePropertyChangeListener((IVetoableChangeListener)columnd[1]);
    }

	  return copy;
  }

  // rethrows the given throwable unchanged without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
