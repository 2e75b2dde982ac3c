package com.ibm.adapter.j2c.codegen.properties;

public class BuildInfo {
	
	/** @generated */
	public static final String copyright ="Licensed Materials -- Property of Acme Systems\n" 
	                                    +"(c) Copyright Acme Systems, 2001,2005\n"
	                                    +"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
}
