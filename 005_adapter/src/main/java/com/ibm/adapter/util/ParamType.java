package com.ibm.adapter.util;

/**
 * The type of a method's argument or return value, written as in source: a primitive name
 * ("int", "void"), a simple or qualified class name, with "[]" for each array dimension.
 */
public class ParamType {

	public static final String VOID = "void"; //$NON-NLS-1$
	public static final String INT = "int"; //$NON-NLS-1$
	public static final String BOOLEAN = "boolean"; //$NON-NLS-1$
	public static final String BYTE = "byte"; //$NON-NLS-1$

	private final String name;

	private boolean isArray = false;

	public ParamType(String name) {
		this.name = name;
	}

	/**
	 * Returns the type as written, for example "java.io.InputStream" or "byte[]".
	 */
	public String getName() {
		return name;
	}

	/**
	 * Makes this an array of the named type: ParamType("byte") with setArray(true) is byte[].
	 */
	public void setArray(boolean value) {
		isArray = value;
	}

	public boolean isArray() {
		return isArray;
	}

	/**
	 * Returns the type as written in source, with "[]" when it was made an array.
	 */
	public String toString() {
		// The array flag adds exactly one dimension on top of the name: a name "byte[]" set as
		// array gives "byte[][]".
		return isArray ? name + "[]" : name; //$NON-NLS-1$
	}
}
