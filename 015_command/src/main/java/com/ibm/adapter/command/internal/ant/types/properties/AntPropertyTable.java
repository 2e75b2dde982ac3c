/*
 * Builds a table property cell by cell from nested cell elements, creating the table when the
 * first cell arrives.
 */
package com.ibm.adapter.command.internal.ant.types.properties;

import com.ibm.adapter.command.internal.ant.AntPropertyDescriptor;
import com.ibm.propertygroup.ITableCellProperty;
import com.ibm.propertygroup.ITableProperty;
import com.ibm.propertygroup.spi.TableProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * @see com.ibm.propertygroup.spi.TableProperty
 */
public class AntPropertyTable extends AntPropertyDescriptor {

	private ITableProperty table;

	public void addConfigured(AntPropertyCell property) throws CoreException {
		// The table is created lazily with the descriptor's name, so getProperty returns null when
		// no cell was nested.
		if (this.table == null) {
			this.table = new TableProperty(getName(), null, null, null);
		}
		ITableCellProperty sourceCell = property.getProperty();
		// Only the value is copied, into the table's own cell at the parsed row and column, so a
		// second cell at the same position overwrites the first.
		ITableCellProperty destCell = this.table.getCellProperty(sourceCell.getRow(), sourceCell.getColumn());
		destCell.setValue(sourceCell.getValue());
	}

	/**
	 * Returns a TableProperty object
	 * 
	 * @return ITableProperty
	 * 
	 * @see AntPropertyDescriptor#getProperty()
	 */
	public ITableProperty getProperty() {
		return this.table;
	}
}
