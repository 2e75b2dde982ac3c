package com.ibm.etools.ctc.binding.eis.commands;

public class BuildInfo {
	/**
	 * As a compile-time constant, this string is inlined into any class that reads it.
	 */
	public static final String copyright = "Licensed Materials -- Property of Northwind Software\n(c) Copyright Northwind Software Group, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software Group.";
}
