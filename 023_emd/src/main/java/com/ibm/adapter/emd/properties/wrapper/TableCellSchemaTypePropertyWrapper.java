/*
 * Gives the schema-type property wrapper a table cell position, read and set through
 * ITableCellPropertyWrapper, while two-way syncing with the wrapped property comes from
 * SchemaTypePropertyWrapper.
 */
package com.ibm.adapter.emd.properties.wrapper;

import commonj.connector.metadata.discovery.properties.extensions.SchemaTypeProperty;

import org.eclipse.core.runtime.CoreException;

public class TableCellSchemaTypePropertyWrapper extends SchemaTypePropertyWrapper
		implements ITableCellPropertyWrapper {

	/**
	 * Both coordinates start at 0 and the setters accept any int, negative included, without
	 * checks.
	 */
	protected int row_ = 0;
	protected int column_ = 0;

	public TableCellSchemaTypePropertyWrapper(SchemaTypeProperty property,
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
