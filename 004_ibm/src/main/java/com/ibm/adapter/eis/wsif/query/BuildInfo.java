package com.ibm.adapter.eis.wsif.query;

/**
 * Build info includes the copyright.
 */
public class BuildInfo {
	/**
	 * Release copyright
	 */
	public static final String copyright =
		"Licensed Materials -- Property of Acme Vendor\n"
			+ "(c) Copyright Acme Vendor Inc., 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor Inc.";

	public BuildInfo() {
		super();
	}
}
