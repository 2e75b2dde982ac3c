/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class TypeOfText extends AbstractEnumerator {
	public static final TypeOfText IMPLICIT_LITERAL = new TypeOfText(0, "Implicit");
	public static final TypeOfText VISUAL_LITERAL = new TypeOfText(1, "Visual");
	private static final TypeOfText[] VALUES_ARRAY = { IMPLICIT_LITERAL, VISUAL_LITERAL };
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given name, or null. */
	public static TypeOfText get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			if (VALUES_ARRAY[i].getName().equals(name)) return VALUES_ARRAY[i];
		}
		return null;
	}

	private TypeOfText(int value, String name) {
		super(value, name, name);
	}
}
