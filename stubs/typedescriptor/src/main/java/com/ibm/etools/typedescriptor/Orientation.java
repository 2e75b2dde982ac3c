/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class Orientation extends AbstractEnumerator {
	public static final Orientation LTR_LITERAL = new Orientation(0, "LTR");
	public static final Orientation RTL_LITERAL = new Orientation(1, "RTL");
	public static final Orientation CONTEXTUAL_LTR_LITERAL = new Orientation(2, "ContextualLTR");
	public static final Orientation CONTEXTUAL_RTL_LITERAL = new Orientation(3, "ContextualRTL");
	private static final Orientation[] VALUES_ARRAY = { LTR_LITERAL, RTL_LITERAL, CONTEXTUAL_LTR_LITERAL, CONTEXTUAL_RTL_LITERAL };
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given name, or null. */
	public static Orientation get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			if (VALUES_ARRAY[i].getName().equals(name)) return VALUES_ARRAY[i];
		}
		return null;
	}

	private Orientation(int value, String name) {
		super(value, name, name);
	}
}
