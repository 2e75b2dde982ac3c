/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class FloatValue extends AbstractEnumerator {
	public static final FloatValue IEEE_NON_EXTENDED_LITERAL = new FloatValue(0, "IEEENonExtended");
	public static final FloatValue IEEE_EXTENDED_INTEL_LITERAL = new FloatValue(1, "IEEEExtendedIntel");
	public static final FloatValue IEEE_EXTENDED_AIX_LITERAL = new FloatValue(2, "IEEEExtendedAIX");
	public static final FloatValue IEEE_EXTENDED_OS390_LITERAL = new FloatValue(3, "IEEEExtendedOS390");
	public static final FloatValue IBM390_HEX_LITERAL = new FloatValue(4, "IBM390Hex");
	private static final FloatValue[] VALUES_ARRAY = { IEEE_NON_EXTENDED_LITERAL, IEEE_EXTENDED_INTEL_LITERAL, IEEE_EXTENDED_AIX_LITERAL, IEEE_EXTENDED_OS390_LITERAL, IBM390_HEX_LITERAL };
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given name, or null. */
	public static FloatValue get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			if (VALUES_ARRAY[i].getName().equals(name)) return VALUES_ARRAY[i];
		}
		return null;
	}

	private FloatValue(int value, String name) {
		super(value, name, name);
	}
}
