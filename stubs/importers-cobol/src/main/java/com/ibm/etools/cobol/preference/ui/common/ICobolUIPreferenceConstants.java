/*
 * Stand-in for the COBOL preference constants (com.ibm.etools.cobol.preference.ui.common): the
 * platform and floating-point format names, in the order their stored indexes refer to.
 */
package com.ibm.etools.cobol.preference.ui.common;

public interface ICobolUIPreferenceConstants {

	/** Platforms: Windows, AIX, z/OS, none. The preference stores the index. */
	String[] PS_ITEM = { "Win32", "AIX", "z/OS", "None" };

	/** Floating-point formats: IEEE, IBM 390 hexadecimal. The preference stores the index. */
	String[] FPF_ITEM = { "IEEE Non-Extended", "IBM 390 Hexadecimal" };
}
