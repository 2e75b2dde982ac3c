/*
 * Provides shared string constants: platform and floating-point format names read by index from
 * the UI preference arrays, plus resource-path prefixes and text separators.
 */
package com.ibm.adapter.cobol;

import com.ibm.etools.cobol.preference.ui.common.ICobolUIPreferenceConstants;

/**
 * COBOL constants available to multiple classes in the CobolDiscoveryAgent plug-in
 */

public interface ICobolConstants  {
	
	/**
	 * Each name is taken by position from PS_ITEM, so reordering that array changes these values.
	 */
	public static final String PLATFORM_WIN = ICobolUIPreferenceConstants.PS_ITEM[0];
	public static final String PLATFORM_AIX = ICobolUIPreferenceConstants.PS_ITEM[1];
	public static final String PLATFORM_ZOS = ICobolUIPreferenceConstants.PS_ITEM[2];
	public static final String PLATFORM_NONE = ICobolUIPreferenceConstants.PS_ITEM[3];

	public static final String FLOAT_IEEE = ICobolUIPreferenceConstants.FPF_ITEM[0];
	public static final String FLOAT_IBM390 = ICobolUIPreferenceConstants.FPF_ITEM[1];

	public static final String IBM_WS_PLATFORM_PREFIX = "platform:/resource";
	public static final String IBM_WS_FILE_PREFIX = "file:";
	/**
	 * The period is followed by a trailing space.
	 */
	public static final String DOT = ". ";
	public static final String NL = "\n";
}
