package com.ibm.adapter.j2c.edit;

/**
 * <p>Contains information about the build.</p>
 */
public class BuildInfo
{
  /**
   * Contains the copyright string inserted into source.
   */
  public static final String copyright =
	"Licensed Materials -- Property of IBM\n" +  //$NON-NLS-1$
	"(c) Copyright International Business Machines Corporation, 2001," +  //$NON-NLS-1$
	"2005\nUS Government Users Restricted Rights - Use, " +  //$NON-NLS-1$
	"duplication or disclosure restricted by GSA ADP " +  //$NON-NLS-1$
	"Schedule Contract with IBM Corp.";  //$NON-NLS-1$
  
 }
