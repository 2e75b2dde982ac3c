/*
 * Holds only a public license notice string constant for this package; no behavior.
 */
package com.ibm.etools.ctc.binding.eis.classloader;

public class BuildInfo {
  public static final String copyright = "Licensed Materials -- Property of Example Corp.\n(c) Copyright Example Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
