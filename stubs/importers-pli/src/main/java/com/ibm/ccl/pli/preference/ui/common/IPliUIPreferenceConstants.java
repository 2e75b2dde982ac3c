/*
 * Stand-in for the PL/I preference constants (com.ibm.ccl.pli.preference.ui.common): the platform
 * and floating-point format names, in the order their stored indexes refer to.
 */
package com.ibm.ccl.pli.preference.ui.common;

import com.ibm.ccl.pli.importer.IPliPreferenceConstants;

public interface IPliUIPreferenceConstants {

	/** Platforms: Windows, z/OS, none. The preference stores the index. */
	String[] PS_ITEM = { "Win32", "z/OS", IPliPreferenceConstants.PLATFORM_NONE };

	/** Floating-point formats: IEEE, IBM 390 hexadecimal. The preference stores the index. */
	String[] FPF_ITEM = { "IEEE Binary", "IBM 390 Hexadecimal" };
}
