/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class NumeralShapes extends AbstractEnumerator {
	public static final NumeralShapes NOMINAL_LITERAL = new NumeralShapes(0, "Nominal");
	public static final NumeralShapes NATIONAL_LITERAL = new NumeralShapes(1, "National");
	public static final NumeralShapes CONTEXTUAL_LITERAL = new NumeralShapes(2, "Contextual");
	public static final NumeralShapes ANY_LITERAL = new NumeralShapes(3, "Any");
	private static final NumeralShapes[] VALUES_ARRAY = { NOMINAL_LITERAL, NATIONAL_LITERAL, CONTEXTUAL_LITERAL, ANY_LITERAL };
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given name, or null. */
	public static NumeralShapes get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			if (VALUES_ARRAY[i].getName().equals(name)) return VALUES_ARRAY[i];
		}
		return null;
	}

	private NumeralShapes(int value, String name) {
		super(value, name, name);
	}
}
