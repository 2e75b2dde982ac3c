package com.ibm.adapter.j2c.J2CModel.util;

public class BuildInfo
{
	/**
	 * Joined at compile time from three lines; only the first two end in a newline.
	 */
	public static final String copyright =
		"Licensed Materials -- Property of IBM\n" //$NON-NLS-1$
			+ "(c) Copyright International Business Machines Corporation, 2001,2005\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
}
