/*
 * Stand-in for org.eclipse.jst.javaee.core.TransactionSupport of WTP 3.2 (not in the served WTP 2.0
 * org.eclipse.jst.j2ee.core, which this fragment extends): the transaction support level of a
 * JCA 1.6 resource adapter, named as in the javax.resource.spi.TransactionSupport annotation.
 */
package org.eclipse.jst.javaee.core;

public enum TransactionSupport {
	NO_TRANSACTION("NoTransaction"), LOCAL_TRANSACTION("LocalTransaction"), XA_TRANSACTION("XATransaction");

	private final String literal;

	private TransactionSupport(String literal) {
		this.literal = literal;
	}

	public String getLiteral() {
		return literal;
	}

	/** @return the level with this literal or constant name, or null for any other text */
	public static TransactionSupport get(String literal) {
		for (TransactionSupport value : values())
			if (value.literal.equals(literal) || value.name().equals(literal))
				return value;
		return null;
	}
}
