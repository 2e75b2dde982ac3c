/*
 * Stand-in for TPTP's org.eclipse.hyades.logging.core.Guid (not served): globally unique ids for
 * Common Base Events.
 */
package org.eclipse.hyades.logging.core;

import java.util.UUID;

public final class Guid {

	private Guid() {
	}

	/**
	 * A new id: "CE" followed by 32 upper-case hexadecimal digits (an event id must start with a
	 * letter).
	 */
	public static String generate() {
		UUID uuid = UUID.randomUUID();
		return "CE" + hex(uuid.getMostSignificantBits()) + hex(uuid.getLeastSignificantBits());
	}

	private static String hex(long value) {
		String digits = Long.toHexString(value).toUpperCase();
		StringBuffer buffer = new StringBuffer(16);
		for (int i = digits.length(); i < 16; i++) {
			buffer.append('0');
		}
		return buffer.append(digits).toString();
	}
}
