/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class LengthEncodingValue extends AbstractEnumerator {
	public static final LengthEncodingValue FIXED_LENGTH_LITERAL = new LengthEncodingValue(0, "fixedLength");
	public static final LengthEncodingValue LENGTH_PREFIX_LITERAL = new LengthEncodingValue(1, "lengthPrefix");
	public static final LengthEncodingValue NULL_TERMINATED_LITERAL = new LengthEncodingValue(2, "nullTerminated");
	private static final LengthEncodingValue[] VALUES_ARRAY = { FIXED_LENGTH_LITERAL, LENGTH_PREFIX_LITERAL, NULL_TERMINATED_LITERAL };
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given name, or null. */
	public static LengthEncodingValue get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			if (VALUES_ARRAY[i].getName().equals(name)) return VALUES_ARRAY[i];
		}
		return null;
	}

	private LengthEncodingValue(int value, String name) {
		super(value, name, name);
	}
}
