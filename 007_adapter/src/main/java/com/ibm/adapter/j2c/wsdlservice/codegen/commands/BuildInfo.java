package com.ibm.adapter.j2c.wsdlservice.codegen.commands;

public class BuildInfo {
    /**
     * Concatenation joins three notice lines with newline separators.
     */
    public static final String copyright = 
        "Licensed Materials -- Property of ExampleVendor" + 
		"\n" + 
        "(c) Copyright ExampleVendor, 2001,2005" + 
		"\n" + 
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with ExampleVendor.";
}
