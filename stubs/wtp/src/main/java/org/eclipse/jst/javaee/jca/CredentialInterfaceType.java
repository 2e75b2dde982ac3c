/*
 * Stand-in for org.eclipse.jst.javaee.jca of WTP 3.2 (the Java EE 6 connector model, not served):
 * the part of ra.xml (JCA 1.6) that the plug-ins read and build; filled by standin.wtp.Jca16Reader.
 */
package org.eclipse.jst.javaee.jca;

public enum CredentialInterfaceType {
	JAVAX_RESOURCE_SPI_SECURITY_PASSWORD_CREDENTIAL("javax.resource.spi.security.PasswordCredential"),
	ORG_IETF_JGSS_GSS_CREDENTIAL("org.ietf.jgss.GSSCredential"),
	JAVAX_RESOURCE_SPI_SECURITY_GENERIC_CREDENTIAL("javax.resource.spi.security.GenericCredential");

	private final String literal;

	private CredentialInterfaceType(String literal) {
		this.literal = literal;
	}

	public String getLiteral() {
		return literal;
	}

	/** @return the value with this literal or constant name, or null for any other text */
	public static CredentialInterfaceType get(String literal) {
		// Unlike EMF's generated get, constant names match here too.
		for (CredentialInterfaceType value : values())
			if (value.literal.equals(literal) || value.name().equals(literal))
				return value;
		return null;
	}
}
