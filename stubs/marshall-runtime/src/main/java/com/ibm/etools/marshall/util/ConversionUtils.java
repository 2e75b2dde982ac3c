/*
 * Stand-in for the marshalling runtime's com.ibm.etools.marshall.util.ConversionUtils (not served):
 * the byte dump the generated data bindings' toString writes.
 */
package com.ibm.etools.marshall.util;

public class ConversionUtils {

	/** Appends the bytes in hexadecimal, 16 to a line, each line after its offset. */
	public static void dumpBytes(StringBuffer sb, byte[] bytes) {
		if (bytes == null)
			return;
		for (int i = 0; i < bytes.length; i++) {
			if (i % 16 == 0)
				sb.append(i == 0 ? "" : "\n").append(Integer.toHexString(0x10000 | i).substring(1)).append(':');
			sb.append(' ').append(Integer.toHexString(0x100 | (bytes[i] & 0xff)).substring(1));
		}
	}
}
