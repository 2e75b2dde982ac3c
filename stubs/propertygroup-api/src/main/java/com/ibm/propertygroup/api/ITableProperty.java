// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.api;

import org.eclipse.core.runtime.CoreException;

/**
 * A table: columns described by column descriptors and rows of cells.
 */
public interface ITableProperty extends IPropertyDescriptor {

	/**
	 * Describes one column; each new row gets a cell of this name and type, starting with the
	 * type's default value.
	 */
	public interface ColumnDescriptor extends IPropertyDescriptor {

		IPropertyType getType();
	}

	ColumnDescriptor[] getColumns();

	int rowCount();

	ITableCellProperty[] getRowProperties(int row) throws CoreException;

	/** Appends a row with one cell for each column and returns its cells. */
	ITableCellProperty[] createNewRow() throws CoreException;
}
