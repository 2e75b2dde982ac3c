package com.ibm.adapter.cobol.writer;

public class BuildInfo {
  /**
   * Constant notice text; nothing here reads it.
   */
  public final static String copyright =
        "Licensed Materials -- Property of Acme Vendor\n" +
	"(c) Copyright Acme Vendor Ltd., 2001,2005\n" +
	"US Government Users Restricted Rights - Use, duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with Acme Vendor Ltd.";
}
