/*
 * Stand-in for the data-binding code generator's utilities (com.ibm.etools.marshall.codegen, not
 * served): a size or offset is either a number or a formula naming other fields.
 */
package com.ibm.etools.marshall.codegen;

public class CodeGenUtils {

	/** True when the text is not a plain non-negative number (for example "10+COUNT*4"). */
	public static boolean isFormula(String value) {
		if (value == null)
			return false;
		String text = value.trim();
		if (text.length() == 0)
			return false;
		for (int i = 0; i < text.length(); i++) {
			if (!Character.isDigit(text.charAt(i)))
				return true;
		}
		return false;
	}
}
