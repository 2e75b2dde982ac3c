/*
 * Stand-in for org.eclipse.jst.javaee.jca of WTP 3.2 (the Java EE 6 connector model, not served):
 * the part of ra.xml (JCA 1.6) that the plug-ins read and build; filled by standin.wtp.Jca16Reader.
 */
package org.eclipse.jst.javaee.jca;

public enum ConfigPropertyTypeType {
	JAVA_LANG_BOOLEAN("java.lang.Boolean"), JAVA_LANG_STRING("java.lang.String"), JAVA_LANG_INTEGER("java.lang.Integer"),
	JAVA_LANG_DOUBLE("java.lang.Double"), JAVA_LANG_BYTE("java.lang.Byte"), JAVA_LANG_SHORT("java.lang.Short"),
	JAVA_LANG_LONG("java.lang.Long"), JAVA_LANG_FLOAT("java.lang.Float"), JAVA_LANG_CHARACTER("java.lang.Character");

	private final String literal;

	private ConfigPropertyTypeType(String literal) {
		this.literal = literal;
	}

	public String getLiteral() {
		return literal;
	}

	/** @return the value with this literal or constant name, or null for any other text */
	public static ConfigPropertyTypeType get(String literal) {
		// Unlike EMF's generated get, constant names match here as well.
		for (ConfigPropertyTypeType value : values())
			if (value.literal.equals(literal) || value.name().equals(literal))
				return value;
		return null;
	}
}
