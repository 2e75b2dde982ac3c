package com.ibm.adapter.eis.wsif.discovery;

public class BuildInfo
{
  /**
   * Joining only literals makes this a compile-time constant, so code that refers to it gets the
   * text fixed when that code is compiled.
   */
  public final static String copyright = "Licensed Materials -- Property of Example Corp\n" + 
                                         "(c) Copyright Example Corporation, 2001,2005\n" +
                                         "US Government Users Restricted Rights - Use, duplication or " +
                                         "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
