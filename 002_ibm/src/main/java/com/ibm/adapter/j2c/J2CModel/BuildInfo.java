package com.ibm.adapter.j2c.J2CModel;

public class BuildInfo {
	/**
	 * The parts are joined at compile time, so the notice is one constant string.
	 */
	static public final String copyright =
	"Licensed Materials -- Property of Contoso\n" +
	"(c) Copyright Contoso Ltd, 2001,2005\n" +
	"US Government Users Restricted Rights - "+
	"Use, duplication or disclosure restricted by GSA ADP Schedule "+
	"Contract with Contoso Ltd.";
}
