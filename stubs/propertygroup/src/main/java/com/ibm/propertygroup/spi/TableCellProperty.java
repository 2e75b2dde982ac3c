/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.ITableCellProperty;
import org.eclipse.core.runtime.CoreException;

/**
 * One cell of a table: a single-valued property that knows its row and column.
 */
public class TableCellProperty extends BaseSingleValuedProperty implements ITableCellProperty {

	protected int row;
	protected int column;

	public TableCellProperty(String name, String displayName, String description, Class type,
			TableProperty table) throws CoreException {
		super(name, displayName, description, type, null);
		if (table != null)
			setParent(table);
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
	}
}
