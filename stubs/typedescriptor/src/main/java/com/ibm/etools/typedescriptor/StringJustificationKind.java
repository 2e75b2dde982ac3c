/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class StringJustificationKind extends AbstractEnumerator {
	public static final StringJustificationKind LEFT_JUSTIFIED_LITERAL = new StringJustificationKind(0, "leftJustified");
	public static final StringJustificationKind RIGHT_JUSTIFIED_LITERAL = new StringJustificationKind(1, "rightJustified");
	private static final StringJustificationKind[] VALUES_ARRAY = { LEFT_JUSTIFIED_LITERAL, RIGHT_JUSTIFIED_LITERAL };
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given name, or null. */
	public static StringJustificationKind get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			if (VALUES_ARRAY[i].getName().equals(name)) return VALUES_ARRAY[i];
		}
		return null;
	}

	private StringJustificationKind(int value, String name) {
		super(value, name, name);
	}
}
