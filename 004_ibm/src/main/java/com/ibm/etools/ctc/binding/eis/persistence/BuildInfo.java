package com.ibm.etools.ctc.binding.eis.persistence;

/**
 * Build information.
 *
 */
public class BuildInfo
{
  /**
   * Copyright.
   */
  public static final String copyright =
    "Licensed Materials -- Property of Northwind Systems\n(c) Copyright Northwind Systems, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";
}
