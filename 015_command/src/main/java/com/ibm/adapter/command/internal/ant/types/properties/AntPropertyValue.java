/*
 * Holds one value and an optional position, both as text, and the array and element types parse
 * the index as a decimal int when they add the value.
 */
package com.ibm.adapter.command.internal.ant.types.properties;

import org.apache.tools.ant.types.DataType;

public class AntPropertyValue extends DataType {
	
	private String value;
	private String index;
	
	public void setValue(String param) {
		this.value = param;
	}
	
	public String getValue() {
		return this.value;
	}
	
	public void setIndex(String index) {
		this.index = index;
	}
	
	public String getIndex() {
		return this.index;
	}
}
