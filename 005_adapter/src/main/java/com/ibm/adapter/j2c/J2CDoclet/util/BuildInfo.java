package com.ibm.adapter.j2c.J2CDoclet.util;

public class BuildInfo {

	/**
	 * Joining only literals makes this a compile-time constant, copied into any class that reads
	 * it.
	 */
	public final static String copyright = "Licensed Materials -- Property of Acme Widgets\n" +
														   "(c) Copyright Acme Widgets, 2001,2005\n" +
											               "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";
}
