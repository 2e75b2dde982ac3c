/*
 * Stand-in for the type descriptor model (com.ibm.etools.typedescriptor) that the types-to-XSD
 * commands fill and the data-binding generators read back: only the members the callers use.
 */
package com.ibm.etools.typedescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class ExternalDecimalSignValue extends AbstractEnumerator {
	public static final ExternalDecimalSignValue ASCII_LITERAL = new ExternalDecimalSignValue(0, "ASCII");
	public static final ExternalDecimalSignValue EBCDIC_LITERAL = new ExternalDecimalSignValue(1, "EBCDIC");
	public static final ExternalDecimalSignValue EBCDIC_CUSTOM_LITERAL = new ExternalDecimalSignValue(2, "EBCDICCustom");
	private static final ExternalDecimalSignValue[] VALUES_ARRAY = { ASCII_LITERAL, EBCDIC_LITERAL, EBCDIC_CUSTOM_LITERAL };
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given name, or null. */
	public static ExternalDecimalSignValue get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			if (VALUES_ARRAY[i].getName().equals(name)) return VALUES_ARRAY[i];
		}
		return null;
	}

	private ExternalDecimalSignValue(int value, String name) {
		super(value, name, name);
	}
}
