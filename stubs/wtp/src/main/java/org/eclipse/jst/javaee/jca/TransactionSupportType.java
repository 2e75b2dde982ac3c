/*
 * Stand-in for org.eclipse.jst.javaee.jca of WTP 3.2 (the Java EE 6 connector model, not served):
 * the part of ra.xml (JCA 1.6) that the plug-ins read and build; filled by standin.wtp.Jca16Reader.
 */
package org.eclipse.jst.javaee.jca;

public enum TransactionSupportType {
	NO_TRANSACTION("NoTransaction"), LOCAL_TRANSACTION("LocalTransaction"), XA_TRANSACTION("XATransaction");

	private final String literal;

	private TransactionSupportType(String literal) {
		this.literal = literal;
	}

	public String getLiteral() {
		return literal;
	}

	/** @return the value with this literal or constant name, or null for any other text */
	public static TransactionSupportType get(String literal) {
		// Unlike EMF's generated get, constant names match too.
		for (TransactionSupportType value : values())
			if (value.literal.equals(literal) || value.name().equals(literal))
				return value;
		return null;
	}
}
