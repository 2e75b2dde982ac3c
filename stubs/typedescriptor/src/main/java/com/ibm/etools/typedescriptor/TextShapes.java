/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class TextShapes extends AbstractEnumerator {
	public static final TextShapes NOMINAL_LITERAL = new TextShapes(0, "Nominal");
	public static final TextShapes SHAPED_LITERAL = new TextShapes(1, "Shaped");
	public static final TextShapes INITIAL_LITERAL = new TextShapes(2, "Initial");
	public static final TextShapes MIDDLE_LITERAL = new TextShapes(3, "Middle");
	public static final TextShapes FINAL_LITERAL = new TextShapes(4, "Final");
	public static final TextShapes ISOLATED_LITERAL = new TextShapes(5, "Isolated");
	private static final TextShapes[] VALUES_ARRAY = { NOMINAL_LITERAL, SHAPED_LITERAL, INITIAL_LITERAL, MIDDLE_LITERAL, FINAL_LITERAL, ISOLATED_LITERAL };
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given name, or null. */
	public static TextShapes get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			if (VALUES_ARRAY[i].getName().equals(name)) return VALUES_ARRAY[i];
		}
		return null;
	}

	private TextShapes(int value, String name) {
		super(value, name, name);
	}
}
