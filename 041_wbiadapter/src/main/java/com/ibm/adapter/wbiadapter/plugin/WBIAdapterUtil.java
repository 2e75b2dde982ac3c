package com.ibm.adapter.wbiadapter.plugin;

/**
 * This class contains common utility methods for the WBI adapter.
 *
 */
public class WBIAdapterUtil {
	//Public Constants
	public static final String copyright = "Licensed Material - Property of Acme  5724-I66 (C) Copyright Acme Corporation 2005, 2011 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with Acme Corp.".intern(); //$NON-NLS-1$
	
	/**
	 * Converts the specified string to a regular expression
	 * 
	 * @param str The string to convert
	 * @return A regular expression version of the specified string
	 */
	public static String convertToRegEx(String str) {
		// A null str throws NullPointerException.
		StringBuffer buf = new StringBuffer(str.length());

		// wasEscaped means the last character was a single backslash, so the next "*", "?" or "\"
		// is taken as plain text.
		boolean wasEscaped = false;
		// inQuotes means a \Q block is open; every path that adds a pattern symbol closes it first
		// with \E.
		boolean inQuotes = false;
		// Example: "a*b?" becomes "\Qa\E.*\Qb\E.", and the escaped form "a\*b" becomes "\Qa*b\E".
		for (int ii = 0; ii < str.length();) {
			char c = str.charAt(ii++);
			if (c == '*' && !wasEscaped) {
				if (inQuotes) {
					buf.append("\\E"); //$NON-NLS-1$
					inQuotes = false;
				}
				buf.append(".*"); //$NON-NLS-1$
				wasEscaped = false;
			} else if (c == '?' && !wasEscaped) {
				if (inQuotes) {
					buf.append("\\E"); //$NON-NLS-1$
					inQuotes = false;
				}
				buf.append("."); //$NON-NLS-1$
				wasEscaped = false;
			} else if (c == '\\' && !wasEscaped) {
				// Adds nothing yet; what happens depends on the next character.
				wasEscaped = true;
			} else if (c == '\\' && wasEscaped) {
				wasEscaped = false;
				if (inQuotes) {
					buf.append("\\E"); //$NON-NLS-1$
					inQuotes = false;
				}
				// A double backslash becomes the escaped regex "\\", added outside any quoted
				// block.
				buf.append("\\\\"); //$NON-NLS-1$
			} else {
				if (!inQuotes) {
					buf.append("\\Q"); //$NON-NLS-1$
					inQuotes = true;
				}
				// After a backslash, a plain character keeps that backslash in the output inside
				// the quoted block.
				if (wasEscaped && (c != '*' && c != '?' && c != '\\')) {
					buf.append('\\');
				}
				buf.append(c);
				wasEscaped = (c == '\\');
			}
		}

		// Closes a quoted block left open at the end, so the pattern is well formed. A lone
		// backslash at the very end is dropped.
		if (inQuotes) {
			buf.append("\\E"); //$NON-NLS-1$
		}

		return buf.toString();
	}
	
		
	
}
