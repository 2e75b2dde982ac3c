package com.ibm.adapter.framework.common;

public class BuildInfo {
	
	public static final String copyright = 
		"Licensed Materials -- Property of Acme Widgets\n" +
		"(c) Copyright Acme Widgets Company, 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted" +
		" by GSA ADP Schedule Contract with Acme Widgets.";	
}
