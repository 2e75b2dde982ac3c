/*
 * Stand-in for the data-binding code generator's level-88 condition (com.ibm.etools.marshall.codegen.common,
 * not served): a named value of a field, tested by a generated is<Name>() method.
 */
package com.ibm.etools.marshall.codegen.common;

public class Level88 {

	/** The type of the field the condition tests. */
	public String level88Type;
	public String level88Name;
	public String level88Value;

	public Level88(String typeName, String name, String value) {
		level88Type = typeName;
		level88Name = name;
		level88Value = value;
	}

	public String getTypeName() {
		return level88Type;
	}

	public String getName() {
		return level88Name;
	}

	public String getValue() {
		return level88Value;
	}
}
