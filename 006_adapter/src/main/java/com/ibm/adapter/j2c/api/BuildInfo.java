/*
 * Holds one public string constant with a three-part legal notice built by concatenation, and has
 * no behavior.
 */
package com.ibm.adapter.j2c.api;

public class BuildInfo {
	
	public static final String copyright= "Licensed Materials -- Property of Example Corp\n"+ //$NON-NLS-1$
										  "(c) Copyright Example Corp, 2001,2005\n"+ //$NON-NLS-1$
										  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
}
