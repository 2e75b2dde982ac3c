package com.ibm.adapter.j2c.wsdlservice.codegen;



public class BuildInfo  {

	/**
	 * Notice text kept as a public constant so it is carried in the compiled class.
	 */
	public static final String copyright =	"Licensed Materials -- Property of Example Vendor\n" +	"(c) Copyright Example Vendor, 2001,2005\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
