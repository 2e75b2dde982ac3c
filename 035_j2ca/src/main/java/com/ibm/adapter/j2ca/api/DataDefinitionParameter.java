/*
 * Method parameter carrying a DataDefinition, which only subclasses can assign.
 */
package com.ibm.adapter.j2ca.api;

public abstract class DataDefinitionParameter extends MethodParameter {
	
	protected DataDefinition dataDefinition;

	public DataDefinition getDataDefinition() {
		return dataDefinition;
	}

}
