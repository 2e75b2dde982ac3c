package com.ibm.adapter.j2c.taghandlers;

public class BuildInfo {

	public final static String copyright = "Licensed Materials -- Property of Acme\n"
			+ "(c) Copyright Acme Holdings, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

}
