package com.ibm.adapter.framework.classloader;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of IBM\n" //$NON-NLS-1$
			                                + "(c) Copyright International Business Machines Corporation, 2001,2005\n" //$NON-NLS-1$
			                                + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
}
