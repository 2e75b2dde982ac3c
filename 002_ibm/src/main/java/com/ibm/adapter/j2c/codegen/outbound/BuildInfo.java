package com.ibm.adapter.j2c.codegen.outbound;

public class BuildInfo {
	  /**
	   * A compile-time constant, so referencing classes copy its value into their own code.
	   */
	  public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
