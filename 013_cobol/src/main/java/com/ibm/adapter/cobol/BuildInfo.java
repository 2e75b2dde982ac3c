package com.ibm.adapter.cobol;

/**
 * Holds the copyright notice of this plugin.
 */
public class BuildInfo 
{
	/**
	 * Three lines joined with newline characters; the last line has no trailing newline.
	 */
	public static final String copyright =
		"Licensed Materials -- Property of Sample Vendor\n"
			+ "(c) Copyright Sample Vendor Ltd, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
}
