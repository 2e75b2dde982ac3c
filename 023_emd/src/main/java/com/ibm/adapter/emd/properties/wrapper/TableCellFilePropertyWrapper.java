/*
 * Gives the file property wrapper a table cell position, read and set through
 * ITableCellPropertyWrapper, while all property behaviour comes from FilePropertyWrapper.
 */
package com.ibm.adapter.emd.properties.wrapper;

import commonj.connector.metadata.discovery.properties.extensions.FileProperty;

import org.eclipse.core.runtime.CoreException;

public class TableCellFilePropertyWrapper extends FilePropertyWrapper implements
		ITableCellPropertyWrapper
{

	/**
	 * Both coordinates start at 0 and the setters accept any int, negative included, without
	 * checks.
	 */
	protected int row_ = 0;
	protected int column_ = 0;

	public TableCellFilePropertyWrapper(FileProperty property, String version) throws CoreException
	{
		super(property, null, version);
	}

	public int getRow()
	{
		return row_;
	}

	public int getColumn()
	{
		return column_;
	}

	public void setColumn(int column_)
	{
		this.column_ = column_;
	}

	public void setRow(int row_)
	{
		this.row_ = row_;
	}

}
