// Stand-in for the older release of the outside com.ibm.propertygroup API, written from the
// project's callers (the v1 plug-ins); only the members they use.
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.api.IPropertyType;
import com.ibm.propertygroup.api.ITableCellProperty;
import com.ibm.propertygroup.api.ITableProperty.ColumnDescriptor;

import org.eclipse.core.runtime.CoreException;

/**
 * A cell of a table row: named and typed like its column, starting with the column type's
 * default value and valid values, and taking the column's required and read-only state.
 */
public class TableCellProperty extends BaseSingleValuedProperty implements ITableCellProperty {

	public TableCellProperty(ColumnDescriptor column) throws CoreException {
		super(column.getName(), column.getDisplayName(), column.getDescription(), typeOf(column), null);
		IPropertyType columnType = column.getType();
		if (columnType != null) {
			setValidValues(columnType.getValidValues());
			setDefaultValue(columnType.getDefaultValue());
		}
		if (column instanceof AbstractBaseProperty) {
			setRequired(((AbstractBaseProperty) column).required);
			setReadOnly(((AbstractBaseProperty) column).readOnly);
		}
	}

	private static Class typeOf(ColumnDescriptor column) {
		IPropertyType columnType = column.getType();
		return columnType == null ? Object.class : columnType.getType();
	}
}
