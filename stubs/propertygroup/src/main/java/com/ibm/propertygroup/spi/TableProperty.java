/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.ITableCellProperty;
import com.ibm.propertygroup.ITableProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.core.runtime.CoreException;

/**
 * A table of single-valued cells. Columns can be declared with {@link #addColumn}; reading a
 * cell past the current size grows the table (new columns hold strings), so a table can be
 * filled cell by cell. Row changes send types 12 to 14; a cell's value and enabled events are
 * passed on with the cell as source.
 */
public class TableProperty implements ITableProperty {

	protected String name;
	protected String displayName;
	protected String description;
	protected String propertyID = IPropertyDescriptor.DEFAULT_PROPERTY_IDENTIFIER;
	protected boolean enabled = true;
	protected boolean expert;
	protected IPropertyDescriptor parent;
	protected List columns = new ArrayList();
	protected List rows = new ArrayList();
	protected PropertyChangeSupport propertyChanges = new PropertyChangeSupport(this);
	private CellListener cellListener = new CellListener();

	public TableProperty(String name, String displayName, String description, BasePropertyGroup parent)
			throws CoreException {
		this.name = name;
		this.displayName = displayName;
		this.description = description;
		if (parent != null)
			parent.addProperty(this);
	}

	private class CellListener implements IPropertyChangeListener {
		public void propertyChange(PropertyChangeEvent event) {
			propertyChanges.firePropertyChange(new PropertyChangeEvent(event.getSource(), event.getOldValue(),
					event.getNewValue(), event.getPropertyChangeType()));
		}
	}

	public int getPropertyFlag() {
		return IPropertyDescriptor.PROPERTY | IPropertyDescriptor.TABLE_PROPERTY;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return (displayName != null) ? displayName : name;
	}

	public String getDescription() {
		return description;
	}

	public String getID() {
		return propertyID;
	}

	public void assignID(String id) throws CoreException {
		propertyID = id;
	}

	public IPropertyDescriptor getParent() {
		return parent;
	}

	public void setParent(IPropertyDescriptor parent) {
		this.parent = parent;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		if (this.enabled == enabled)
			return;
		this.enabled = enabled;
		propertyChanges.firePropertyEnabledChange(enabled);
	}

	public boolean isExpert() {
		return expert;
	}

	public void setExpert(boolean expert) {
		this.expert = expert;
	}

	/** Declares a column; existing rows get an empty cell for it. */
	public ITableProperty.ColumnDescriptor addColumn(String columnName, String columnDisplayName,
			String columnDescription, Class type) throws CoreException {
		TableColumnDescriptor column = new TableColumnDescriptor(columnName, columnDisplayName, columnDescription, type);
		column.setParent(this);
		columns.add(column);
		for (int r = 0; r < rows.size(); r++)
			((List) rows.get(r)).add(newCell(r, columns.size() - 1));
		return column;
	}

	public ITableProperty.ColumnDescriptor[] getColumns() throws CoreException {
		return (ITableProperty.ColumnDescriptor[]) columns.toArray(new ITableProperty.ColumnDescriptor[columns.size()]);
	}

	public int rowCount() {
		return rows.size();
	}

	private TableCellProperty newCell(int row, int column) throws CoreException {
		TableColumnDescriptor descriptor = (TableColumnDescriptor) columns.get(column);
		TableCellProperty cell = new TableCellProperty(descriptor.getName(), descriptor.getDisplayName(),
				descriptor.getDescription(), descriptor.getType().getType(), this);
		cell.setDefaultValue(descriptor.getType().getDefaultValue());
		cell.setRow(row);
		cell.setColumn(column);
		cell.addPropertyChangeListener(cellListener);
		return cell;
	}

	private List newRow(int row) throws CoreException {
		List cells = new ArrayList(columns.size());
		for (int c = 0; c < columns.size(); c++)
			cells.add(newCell(row, c));
		return cells;
	}

	private void renumber() {
		for (int r = 0; r < rows.size(); r++) {
			List cells = (List) rows.get(r);
			for (int c = 0; c < cells.size(); c++)
				((TableCellProperty) cells.get(c)).setRow(r);
		}
	}

	private static ITableCellProperty[] toArray(List cells) {
		return (ITableCellProperty[]) cells.toArray(new ITableCellProperty[cells.size()]);
	}

	/**
	 * The cell at row and column. Past the current size the table grows (rows are appended,
	 * columns added as String columns). Negative indexes give null.
	 */
	public ITableCellProperty getCellProperty(int row, int column) throws CoreException {
		if (row < 0 || column < 0)
			return null;
		while (columns.size() <= column)
			addColumn("Column" + columns.size(), null, null, String.class);
		while (rows.size() <= row)
			createNewRow();
		return (ITableCellProperty) ((List) rows.get(row)).get(column);
	}

	/** The cells of a row, or null for a row that does not exist. */
	public ITableCellProperty[] getRowProperties(int row) throws CoreException {
		if (row < 0 || row >= rows.size())
			return null;
		return toArray((List) rows.get(row));
	}

	/** Appends a row with an empty cell per column. */
	public ITableCellProperty[] createNewRow() throws CoreException {
		List cells = newRow(rows.size());
		rows.add(cells);
		ITableCellProperty[] result = toArray(cells);
		propertyChanges.fireTableRowAdd(result);
		return result;
	}

	/** Inserts a row after the given one (index -1 inserts at the top). */
	public ITableCellProperty[] createNewRow(int index) throws CoreException {
		int at = index + 1;
		if (at < 0 || at > rows.size())
			throw new CoreException(BaseProperty.error("No row " + index + " in table " + name + ".", null));
		List cells = newRow(at);
		rows.add(at, cells);
		renumber();
		ITableCellProperty[] result = toArray(cells);
		propertyChanges.fireTableRowAdd(result);
		return result;
	}

	public void deleteRow(int index) throws CoreException {
		if (index < 0 || index >= rows.size())
			throw new CoreException(BaseProperty.error("No row " + index + " in table " + name + ".", null));
		List cells = (List) rows.remove(index);
		for (int c = 0; c < cells.size(); c++)
			((TableCellProperty) cells.get(c)).removePropertyChangeListener(cellListener);
		renumber();
		propertyChanges.fireTableRowRemove(toArray(cells));
	}

	/** Moves the row at from so that it ends up at index to. */
	public void moveRow(int to, int from) throws CoreException {
		if (from < 0 || from >= rows.size() || to < 0 || to >= rows.size())
			throw new CoreException(BaseProperty.error("Cannot move row " + from + " to " + to + " in table "
					+ name + ".", null));
		if (to == from)
			return;
		rows.add(to, rows.remove(from));
		renumber();
		propertyChanges.fireTableRowMove(to, from);
	}

	/** A table counts as set when it has rows. */
	public boolean isSet() {
		return !rows.isEmpty();
	}

	/** Removes every row. */
	public void unSet() {
		while (!rows.isEmpty()) {
			try {
				deleteRow(rows.size() - 1);
			} catch (CoreException e) {
				return;
			}
		}
	}

	public boolean isValid() {
		return true;
	}

	public String getValidationMessage() {
		return null;
	}

	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		propertyChanges.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		propertyChanges.removePropertyChangeListener(listener);
	}

	/** Copies the table with copies of its columns and cells. */
	public Object clone() throws CloneNotSupportedException {
		TableProperty copy = (TableProperty) super.clone();
		copy.propertyChanges = new PropertyChangeSupport(copy);
		copy.cellListener = copy.new CellListener();
		copy.columns = new ArrayList(columns.size());
		for (int c = 0; c < columns.size(); c++) {
			TableColumnDescriptor column = (TableColumnDescriptor) ((TableColumnDescriptor) columns.get(c)).clone();
			column.setParent(copy);
			copy.columns.add(column);
		}
		copy.rows = new ArrayList(rows.size());
		for (int r = 0; r < rows.size(); r++) {
			List cells = (List) rows.get(r);
			List copiedCells = new ArrayList(cells.size());
			for (int c = 0; c < cells.size(); c++) {
				TableCellProperty cell = (TableCellProperty) ((TableCellProperty) cells.get(c)).clone();
				cell.setParent(copy);
				cell.addPropertyChangeListener(copy.cellListener);
				copiedCells.add(cell);
			}
			copy.rows.add(copiedCells);
		}
		return copy;
	}
}
