package com.ibm.adapter.j2c.codegen.writer.properties;

import com.ibm.adapter.j2c.internal.MessageResource;
import com.ibm.propertygroup.ITableCellProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.IVetoableChangeListener;
import com.ibm.propertygroup.spi.PropertyVetoException;
import com.ibm.propertygroup.spi.TableCellProperty;
import com.ibm.propertygroup.spi.TableProperty;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;

/**
 * The operations to publish: one row per operation with its method name (column 0) and
 * description (column 1). A method name must be a Java method name that no other row has
 * (ignoring case); a description must hold no markup.
 */
public class OperationsTableProperty extends TableProperty implements IVetoableChangeListener {

	public static String OPERATIONS_TABLE_PROPERTY_NAME = "OPERATIONS_TABLE_PROPERTY"; //$NON-NLS-1$

	public OperationsTableProperty(BasePropertyGroup pg) throws CoreException {
		super(OPERATIONS_TABLE_PROPERTY_NAME, MessageResource.METHOD_TREE_PG_DISPLAY_NAME,
				MessageResource.METHOD_TREE_PG_DISPLAY_NAME, pg);
		assignID("com.ibm.adapter.j2c.codegen.writer.properties.OperationsTableProperty"); //$NON-NLS-1$
		// Column 0 holds the method name and column 1 the description; vetoableChange relies on
		// this order.
		addColumn(MethodNameProperty.METHOD_NAME_PROPERTY_NAME, MessageResource.METHOD_NAME_PROPERTY_DISPLAY_NAME,
				MessageResource.METHOD_NAME_PROPERTY_DESCRIPTION, String.class);
		addColumn(DescriptionProperty.DESCRIPTION_PROPERTY_NAME, MessageResource.DESCRIPTION_PROPERTY_DISPLAY_NAME,
				MessageResource.DESCRIPTION_PROPERTY_DESCRIPTION, String.class);
	}

	/**
	 * The new row's cells are checked by this table before their values change.
	 */
	public ITableCellProperty[] createNewRow() throws CoreException {
		ITableCellProperty[] row = super.createNewRow();
		// Both createNewRow overloads register this table on each new cell; rows the base class
		// makes in other ways are not checked.
		listenTo(row);
		return row;
	}

	public ITableCellProperty[] createNewRow(int index) throws CoreException {
		ITableCellProperty[] row = super.createNewRow(index);
		listenTo(row);
		return row;
	}

	private void listenTo(ITableCellProperty[] row) {
		for (int i = 0; i < row.length; i++) {
			// Only TableCellProperty cells can take the listener; other cells go unchecked.
			if (row[i] instanceof TableCellProperty)
				((TableCellProperty) row[i]).addVetoablePropertyChangeListener(this);
		}
	}

	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
		if (!(event.getSource() instanceof TableCellProperty))
			return;
		TableCellProperty cell = (TableCellProperty) event.getSource();
		// Every column other than 1 is checked as a method name.
		if (cell.getColumn() == 1) {
			DescriptionProperty.vetoMarkup(event);
			return;
		}
		// This runs first, so getNewValue is not null on the next line.
		MethodNameProperty.vetoMethodName(event);
		String name = event.getNewValue().toString();
		// With "getData" in row 0, setting row 1 to "GetData" is vetoed. Row 0 may be given its
		// own name again because the edited row is skipped.
		for (int r = 0; r < rowCount(); r++) {
			if (r == cell.getRow())
				continue;
			try {
				String other = getCellProperty(r, 0).getValueAsString();
				if (name.equalsIgnoreCase(other))
					throw new PropertyVetoException(NLS.bind(MessageResource.ERR_DUPLICATE_METHOD_NAME, name), event);
			} catch (CoreException e) {
				// a row that cannot be read holds no name
			}
		}
	}

	/**
	 * The copy's cells are checked by the copy.
	 */
	public Object clone() throws CloneNotSupportedException {
		OperationsTableProperty copy = (OperationsTableProperty) super.clone();
		for (int r = 0; r < copy.rowCount(); r++) {
			try {
				// Each of the copy's rows registers the copy, so edits to the copy are checked
				// against the copy's rows. A row that cannot be read fails the whole clone.
				copy.listenTo(copy.getRowProperties(r));
			} catch (CoreException e) {
				throw new CloneNotSupportedException(e.getLocalizedMessage());
			}
		}
		return copy;
	}
}
