package com.ibm.adapter.j2c.J2CModel.impl;

public class BuildInfo {
	/**
	 * The concatenated literals form a compile-time constant, so any referencing classes embed the
	 * text and need recompiling after edits.
	 */
	public static final String copyright = "Licensed Materials -- Property of Acme\n(c)" +
		" Copyright Acme Limited, 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with Acme Ltd.";

}
