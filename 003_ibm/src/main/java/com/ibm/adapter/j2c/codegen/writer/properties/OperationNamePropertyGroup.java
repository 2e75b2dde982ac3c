package com.ibm.adapter.j2c.codegen.writer.properties;

import com.ibm.adapter.j2c.internal.MessageResource;
import com.ibm.propertygroup.ITableCellProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import commonj.connector.metadata.description.FunctionDescription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;

/**
 * The operations of a service: a table with one row per function of the service, the function's
 * name as method name and its comment as description. The user may rename the methods; the
 * functions map tells which method each function became.
 */
public class OperationNamePropertyGroup extends BasePropertyGroup {

	public final static String OPERATION_NAME_PG_NAME = "OPERATION_NAME_PG"; //$NON-NLS-1$

	private OperationsTableProperty tp_;

	/** The function name of each row. */
	private List<String> functionNames = new ArrayList<String>();

	public OperationNamePropertyGroup(FunctionDescription[] functions) throws CoreException {
		super(OPERATION_NAME_PG_NAME, MessageResource.METHOD_TREE_PG_DISPLAY_NAME,
				MessageResource.METHOD_TREE_PG_DESCRIPTION);
		assignID("com.ibm.adapter.j2c.codegen.writer.properties.OperationNamePropertyGroup"); //$NON-NLS-1$
		tp_ = new OperationsTableProperty(this);
		// A null functions array gives an empty table.
		for (int i = 0; functions != null && i < functions.length; i++) {
			ITableCellProperty[] row = tp_.createNewRow();
			// The function name is recorded before the cells are set, so row r always belongs to
			// function r, even when a cell's value is vetoed.
			functionNames.add(functions[i].getName());
			try {
				// The table's veto compares names with the other rows, ignoring case. For
				// functions "getData" and "GetData", the second row's method name stays unset.
				row[0].setValue(functions[i].getName());
			} catch (CoreException e) {
				// a function name that is no method name is left for the user to give
			}
			try {
				row[1].setValue(functions[i].getComment());
			} catch (CoreException e) {
				// a comment with markup is left out
			}
		}
	}

	public OperationsTableProperty getTableProperty() {
		return tp_;
	}

	/**
	 * @return the method name of each function, by function name
	 */
	public Map<String, String> getFunctionsMap() {
		Map<String, String> functions = new HashMap<String, String>();
		// Only rows that have both a function name and a table row are mapped. If two rows share a
		// function name, the later row's method name wins.
		for (int r = 0; r < functionNames.size() && r < tp_.rowCount(); r++) {
			try {
				functions.put(functionNames.get(r), tp_.getCellProperty(r, 0).getValueAsString());
			} catch (CoreException e) {
				// the row cannot be read
			}
		}
		return functions;
	}

	public Object clone() throws CloneNotSupportedException {
		OperationNamePropertyGroup copy = (OperationNamePropertyGroup) super.clone();
		// The field is pointed at the table found in the copy by name, so the copy reads and
		// writes its own table and not this one's.
		copy.tp_ = (OperationsTableProperty) copy.getProperty(OperationsTableProperty.OPERATIONS_TABLE_PROPERTY_NAME);
		// The copy gets its own list, so the two groups share no list.
		copy.functionNames = new ArrayList<String>(functionNames);
		return copy;
	}
}
