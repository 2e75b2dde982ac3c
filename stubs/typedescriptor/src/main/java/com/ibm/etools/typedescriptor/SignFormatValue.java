/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class SignFormatValue extends AbstractEnumerator {
	public static final SignFormatValue TRAILING_LITERAL = new SignFormatValue(0, "trailing");
	public static final SignFormatValue LEADING_LITERAL = new SignFormatValue(1, "leading");
	public static final SignFormatValue TRAILING_SEPARATE_LITERAL = new SignFormatValue(2, "trailingSeparate");
	public static final SignFormatValue LEADING_SEPARATE_LITERAL = new SignFormatValue(3, "leadingSeparate");
	private static final SignFormatValue[] VALUES_ARRAY = { TRAILING_LITERAL, LEADING_LITERAL, TRAILING_SEPARATE_LITERAL, LEADING_SEPARATE_LITERAL };
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given name, or null. */
	public static SignFormatValue get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			if (VALUES_ARRAY[i].getName().equals(name)) return VALUES_ARRAY[i];
		}
		return null;
	}

	private SignFormatValue(int value, String name) {
		super(value, name, name);
	}
}
