package com.ibm.adapter.command.ant.tasks;

/**
 * Contains IBM copyright notice
 */
public class BuildInfo {
	
	/**
	 * Copyright Strings
	 */
	public static final String copyright = "Licensed Materials -- Property of IBM\n" //$DUR-SAVEONLY-IBM$
		+ "(c) Copyright International Business " //$DUR-SAVEONLY-IBM$
		+ "Machines Corporation, 2001,2005\n" //$DUR-SAVEONLY-IBM$
		+ "US Government Users Restricted Rights - " //$DUR-SAVEONLY-IBM$
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract " //$DUR-SAVEONLY-IBM$
		+ "with IBM Corp."; //$DUR-SAVEONLY-IBM$
}
