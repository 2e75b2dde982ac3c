/*
 * Stand-in for the marshalling runtime's com.ibm.etools.marshall.util.MarshallResource (not served):
 * the messages the generated data bindings throw, e.g. from evaluateFormula(String, HashMap).
 */
package com.ibm.etools.marshall.util;

public class MarshallResource {

	public static final String MARSHRT_FORMULA_NULL = "MARSHRT_FORMULA_NULL";

	private static final MarshallResource INSTANCE = new MarshallResource();

	public static MarshallResource instance() {
		return INSTANCE;
	}

	/** The message of the key; an unknown key is its own message. */
	public String getString(String key) {
		if (MARSHRT_FORMULA_NULL.equals(key))
			return "The formula is null.";
		return key;
	}
}
