package com.ibm.etools.ctc.binding.eis.resourcelistener;

public class BuildInfo {

	/**
	 * Holds the license notice for this package as a constant that other code can read.
	 */
	public static final String copyright = "Licensed Materials -- Property of Examplesoft\n"
		+ "(c) Copyright Examplesoft Ltd., 2001,2005\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	
}
