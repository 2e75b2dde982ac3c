/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery.properties;

import commonj.connector.metadata.MetadataException;

/**
 * A table of single-valued cell properties described by column descriptors.
 */
public interface TableProperty extends PropertyDescriptor {

	/**
	 * Describes one column of a table property.
	 */
	public interface ColumnDescriptor extends PropertyDescriptor {
		PropertyType getType();
	}

	ColumnDescriptor[] getColumns();

	int rowCount();

	SingleValuedProperty[] createNewRow() throws MetadataException;

	SingleValuedProperty[] createNewRow(int index) throws MetadataException;

	void deleteRow(int index);

	SingleValuedProperty getCellProperty(int row, int column);

	SingleValuedProperty[] getRowProperties(int index);

	boolean isSet();

	void unSet();

	boolean isValid();

	String getValidationMessage();

	boolean isExpert();
}
