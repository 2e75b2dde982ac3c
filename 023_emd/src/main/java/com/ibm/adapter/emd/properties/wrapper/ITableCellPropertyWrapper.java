package com.ibm.adapter.emd.properties.wrapper;

import com.ibm.propertygroup.ITableCellProperty;

/**
 * Interface for a table cell property which adheres to the original ITableCell
 * property but also provides methods that set the row and column index in the
 * table that the cell resides in.
 * 
 */
public interface ITableCellPropertyWrapper extends ITableCellProperty {

	/**
	 * Set the row index for this cell in the table
	 * 
	 * @param rowIndex
	 *            - row
	 */
	public void setRow(int rowIndex);
	
	/**
	 * Set the column index for this cell in the table
	 * 
	 * @param columnIndex
	 *            - column
	 */
	public void setColumn(int columnIndex);
}
