/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup;

import org.eclipse.core.runtime.CoreException;

public interface ITableProperty extends IProperty {

	/** Describes one column: its name and the type of its cells. */
	interface ColumnDescriptor extends IPropertyDescriptor {
		IPropertyType getType();
	}

	ColumnDescriptor[] getColumns() throws CoreException;

	int rowCount();

	ITableCellProperty getCellProperty(int row, int column) throws CoreException;

	ITableCellProperty[] getRowProperties(int row) throws CoreException;

	ITableCellProperty[] createNewRow() throws CoreException;

	/** Inserts a row after the given index. */
	ITableCellProperty[] createNewRow(int index) throws CoreException;

	void deleteRow(int index) throws CoreException;

	void moveRow(int to, int from) throws CoreException;
}
