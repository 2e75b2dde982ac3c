package com.ibm.adapter.framework.spi.util;

/**
 * Class to house build information for the SPI
 * util package
 * 
 */
public class BuildInfo 
{

	/**
	 * The copyright notice and license
	 */
	public static final String copyright = 
	
		"Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
		"(c) Copyright International Business Machines Corporation, 2001,2005\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

}
