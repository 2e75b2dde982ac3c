package com.ibm.adapter.util;

/**
 * Holds the copyright notice for this package.
 */
public class BuildInfo {

	/**
	 * Kept as a constant so the notice is embedded in the compiled class.
	 */
	public final static String copyright = "Licensed Materials -- Property of IBM\n" //$NON-NLS-1$
			+ "(c) Copyright International Business Machines Corporation, 2001,2005\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
}
