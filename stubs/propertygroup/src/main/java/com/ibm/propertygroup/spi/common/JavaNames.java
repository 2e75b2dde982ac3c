/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.spi.common;

/**
 * Syntax checks of Java names used by the Java-related properties.
 */
class JavaNames {

	private JavaNames() {
	}

	static boolean isIdentifier(String s) {
		if (s == null || s.length() == 0 || !Character.isJavaIdentifierStart(s.charAt(0)))
			return false;
		for (int i = 1; i < s.length(); i++)
			if (!Character.isJavaIdentifierPart(s.charAt(i)))
				return false;
		return true;
	}

	/** Dot-separated identifiers, such as a package or a fully qualified class name. */
	static boolean isQualifiedName(String s) {
		if (s == null || s.length() == 0 || s.startsWith(".") || s.endsWith("."))
			return false;
		String[] parts = s.split("\\.", -1);
		for (int i = 0; i < parts.length; i++)
			if (!isIdentifier(parts[i]))
				return false;
		return true;
	}
}
