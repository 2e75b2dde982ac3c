package com.ibm.adapter.framework.api;

/**
 * Various build informations 
 * 
 */
public class BuildInfo {
	public final static String copyright = "Licensed Materials -- Property of ExampleVendor\n" +
			"(c) Copyright ExampleVendor, 2001,2005\n"+
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor.";
}
