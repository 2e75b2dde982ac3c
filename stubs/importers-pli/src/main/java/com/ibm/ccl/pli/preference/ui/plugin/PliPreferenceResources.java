/*
 * Stand-in for the PL/I preference page texts (com.ibm.ccl.pli.preference.ui.plugin): the labels
 * and choice values of the DBCS and GRAPHIC compile options.
 */
package com.ibm.ccl.pli.preference.ui.plugin;

public class PliPreferenceResources {

	public static final String DBCS_LABEL = "DBCS";
	public static final String DBCS_VALUE_DBCS = "DBCS";
	public static final String DBCS_VALUE_NODBCS = "NODBCS";

	public static final String GRAPHIC_LABEL = "GRAPHIC";
	public static final String GRAPHIC_VALUE_GRAPHIC = "GRAPHIC";
	public static final String GRAPHIC_VALUE_NOGRAPHIC = "NOGRAPHIC";
}
