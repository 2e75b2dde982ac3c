/*
 * Gives the single-valued property wrapper a table cell position, read and set through
 * ITableCellPropertyWrapper, while veto handling and event relay come from
 * SingleValuedPropertyWrapper.
 */
package com.ibm.adapter.emd.properties.wrapper;

import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

public class TableCellPropertyWrapper extends SingleValuedPropertyWrapper
		implements ITableCellPropertyWrapper {

	/**
	 * Both coordinates start at 0 and the setters accept any int, negative included, without
	 * checks.
	 */
	protected int row_ = 0;
	protected int column_ = 0;

	public TableCellPropertyWrapper(SingleValuedProperty property,
			String emdVersion) throws CoreException {
		super(property, emdVersion);

	}

	public int getRow() {
		return row_;
	}

	public int getColumn() {
		return column_;
	}

	public void setColumn(int column_) {
		this.column_ = column_;
	}

	public void setRow(int row_) {
		this.row_ = row_;
	}

}
