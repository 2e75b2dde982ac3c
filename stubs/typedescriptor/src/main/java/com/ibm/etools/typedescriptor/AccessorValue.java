/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class AccessorValue extends AbstractEnumerator {
	public static final AccessorValue READ_WRITE_LITERAL = new AccessorValue(0, "readWrite");
	public static final AccessorValue READ_ONLY_LITERAL = new AccessorValue(1, "readOnly");
	public static final AccessorValue WRITE_ONLY_LITERAL = new AccessorValue(2, "writeOnly");
	public static final AccessorValue NO_ACCESS_LITERAL = new AccessorValue(3, "noAccess");
	private static final AccessorValue[] VALUES_ARRAY = { READ_WRITE_LITERAL, READ_ONLY_LITERAL, WRITE_ONLY_LITERAL, NO_ACCESS_LITERAL };
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given name, or null. */
	public static AccessorValue get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			if (VALUES_ARRAY[i].getName().equals(name)) return VALUES_ARRAY[i];
		}
		return null;
	}

	private AccessorValue(int value, String name) {
		super(value, name, name);
	}
}
