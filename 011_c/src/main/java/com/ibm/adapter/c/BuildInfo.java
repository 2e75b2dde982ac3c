package com.ibm.adapter.c;

public class BuildInfo {

	public static final String copyright = 
		"Licensed Materials -- Property of Northwind Systems\n"+
		"(c) Copyright Northwind Systems, 2001,2005\n"+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

}
