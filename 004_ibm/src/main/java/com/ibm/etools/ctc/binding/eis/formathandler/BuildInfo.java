package com.ibm.etools.ctc.binding.eis.formathandler;

public class BuildInfo {
	
 public static final String copyright = "Licensed Materials -- Property of Acme Ltd\n(c) Copyright Acme Ltd, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

}
