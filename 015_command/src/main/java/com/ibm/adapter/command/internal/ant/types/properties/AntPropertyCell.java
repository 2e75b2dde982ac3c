/*
 * Describes one table cell from the Ant attributes row, column and value, and converts it into a
 * TableCellProperty. Row and column stay as text until getProperty parses them, so bad numbers
 * surface only then.
 */
package com.ibm.adapter.command.internal.ant.types.properties;

import com.ibm.adapter.command.internal.ant.SingleValuedProperty;
import com.ibm.propertygroup.ITableCellProperty;
import com.ibm.propertygroup.spi.TableCellProperty;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * @see com.ibm.propertygroup.spi.TableCellProperty
 */
public class AntPropertyCell extends SingleValuedProperty {

	//instance variables
	private String row;
	private String column;
	private String value;

	/**
	 * Constructor
	 * 
	 */
	public AntPropertyCell() {
		super();
	}

	public void setRow(String row) {
		this.row = row;
	}

	public void setColumn(String column) {
		this.column = column;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Returns a ITableCellProperty object
	 * 
	 * @return ITableCellProperty
	 * 
	 * @see SingleValuedProperty#getProperty()
	 */
	public ITableCellProperty getProperty() throws CoreException {
		//local variables
		TableCellProperty property;

		//assignments, etc
		String name = getName();

		property = new TableCellProperty(name, null, null, String.class, null);
		try {
			// Column is parsed before row. A missing or non-numeric row or column throws
			// NumberFormatException, which is wrapped in a CoreException with the plug-in id and
			// an empty message.
			property.setColumn(Integer.parseInt(this.column));
			property.setRow(Integer.parseInt(this.row));
			property.setValueAsString(this.value);
		} catch (NumberFormatException ex) {
			Status status = new Status(IStatus.ERROR, "com.ibm.adapter.command", IStatus.ERROR, "", ex); //$NON-NLS-1$ //$NON-NLS-2$
			throw new CoreException(status);
		}
		return property;
	}
}
