package com.ibm.adapter.framework.api.query;

/**
 * Holds the copyright text of this package.
 */
public class BuildInfo
{
  /**
   * The text is built from literal pieces only, so the constant is fixed when compiled and needs
   * no runtime setup.
   */
  public final static String copyright = "Licensed Materials -- Property of Example Software Ltd.\n" //$NON-NLS-1$
      + "(c) Copyright " //$NON-NLS-1$
      + "Example Software Ltd., 2001,2005" //$NON-NLS-1$
      + "\n" //$NON-NLS-1$
      + "US Government Users Restricted Rights " //$NON-NLS-1$
      + "- Use, duplication or disclosure restricted by GSA " //$NON-NLS-1$
      + "ADP Schedule Contract with Example Software Ltd.";//$NON-NLS-1$
   
}
