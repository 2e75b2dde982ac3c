// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.MessageResource;
import com.ibm.propertygroup.api.IPropertyChangeEvent;
import com.ibm.propertygroup.api.ITableCellProperty;
import com.ibm.propertygroup.api.ITableProperty;
import com.ibm.propertygroup.api.PropertyChangeEvent;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A table property: the columns are described by column descriptors; each row is an array with a
 * TableCellProperty per column. Adding a row goes through the table's vetoable-change listeners
 * (event type VALUE_ADDED, the new row as new value) and is then told to its property-change
 * listeners.
 */
public class TableProperty extends AbstractBaseProperty implements ITableProperty {

	/** The rows, each an ITableCellProperty[] in column order. */
	protected ArrayList rows = new ArrayList();

	/** The ColumnDescriptor of each column. */
	protected ArrayList columnDescriptors = new ArrayList();

	public TableProperty(String name, String displayName, String description, BasePropertyGroup parent)
			throws CoreException {
		super(name, displayName, description, parent);
	}

	public int getPropertyFlag() {
		return 0x108;
	}

	public void addColumn(ColumnDescriptor column) {
		addOnce(columnDescriptors, column);
	}

	public ColumnDescriptor[] getColumns() {
		return (ColumnDescriptor[]) columnDescriptors.toArray(new ColumnDescriptor[columnDescriptors.size()]);
	}

	public int rowCount() {
		return rows.size();
	}

	public ITableCellProperty[] getRowProperties(int row) throws CoreException {
		if (row < 0 || row >= rows.size()) {
			throw new CoreException(new Status(IStatus.ERROR, PropertyVetoException.PLUGIN_ID, IStatus.ERROR,
					MessageResource.instance().getString("ERR_NO_SUCH_ROW", //$NON-NLS-1$
							new Object[] { new Integer(row), getName(), new Integer(rows.size()) }), null));
		}
		return (ITableCellProperty[]) rows.get(row);
	}

	public ITableCellProperty[] createNewRow() throws CoreException {
		ColumnDescriptor[] columns = getColumns();
		ITableCellProperty[] row = new ITableCellProperty[columns.length];
		for (int i = 0; i < columns.length; i++) {
			row[i] = new TableCellProperty(columns[i]);
		}
		PropertyChangeEvent event = new PropertyChangeEvent(this, null, row, IPropertyChangeEvent.VALUE_ADDED);
		PropertyVetoException warning = fireVetoableChange(event);
		rows.add(row);
		firePropertyChange(event);
		if (warning != null) {
			throw warning;
		}
		return row;
	}

	/** Copies the columns and every row's cells. */
	public Object clone() throws CloneNotSupportedException {
		TableProperty copy = (TableProperty) super.clone();
		copy.columnDescriptors = new ArrayList();
		for (int i = 0; i < columnDescriptors.size(); i++) {
			copy.columnDescriptors.add(((ColumnDescriptor) columnDescriptors.get(i)).clone());
		}
		copy.rows = new ArrayList();
		for (int i = 0; i < rows.size(); i++) {
			ITableCellProperty[] row = (ITableCellProperty[]) rows.get(i);
			ITableCellProperty[] rowCopy = new ITableCellProperty[row.length];
			for (int j = 0; j < row.length; j++) {
				rowCopy[j] = (ITableCellProperty) row[j].clone();
			}
			copy.rows.add(rowCopy);
		}
		CloneSupport.relinkListeners(this, copy);
		return copy;
	}
}
