package com.ibm.adapter.c.common;

public class BuildInfo 
{
	
	
	static public final String
			copyright = "Licensed Materials -- Property of Example Vendor\n" +
			            "(c) Copyright Example Vendor "+
						"Corporation, 2001,2005\n" +
						"US Government Users Restricted Rights -"+
						" Use, duplication or disclosure restricted by"+
						" GSA ADP Schedule Contract with Example Vendor Corp.";

	public BuildInfo() {
		super();
	}
}
