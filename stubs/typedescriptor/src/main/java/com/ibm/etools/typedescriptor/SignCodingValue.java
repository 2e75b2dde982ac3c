/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class SignCodingValue extends AbstractEnumerator {
	public static final SignCodingValue TWOS_COMPLEMENT_LITERAL = new SignCodingValue(0, "twosComplement");
	public static final SignCodingValue ONES_COMPLEMENT_LITERAL = new SignCodingValue(1, "onesComplement");
	public static final SignCodingValue SIGN_MAGNITUDE_LITERAL = new SignCodingValue(2, "signMagnitude");
	private static final SignCodingValue[] VALUES_ARRAY = { TWOS_COMPLEMENT_LITERAL, ONES_COMPLEMENT_LITERAL, SIGN_MAGNITUDE_LITERAL };
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given name, or null. */
	public static SignCodingValue get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			if (VALUES_ARRAY[i].getName().equals(name)) return VALUES_ARRAY[i];
		}
		return null;
	}

	private SignCodingValue(int value, String name) {
		super(value, name, name);
	}
}
