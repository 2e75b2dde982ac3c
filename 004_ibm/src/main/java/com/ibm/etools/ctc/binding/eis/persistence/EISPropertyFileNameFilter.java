package com.ibm.etools.ctc.binding.eis.persistence;

import java.io.File;
import java.io.FilenameFilter;

/**
 * This implementation of the Java FilenameFilter interface is for filtering the preference
 * file list to get only Resource Adapter preference file from the Java IO. 
 */
public class EISPropertyFileNameFilter implements FilenameFilter {
	/**
	 * Copyright.
	 */
	private static final String copyright =
	  "Licensed Material - Property of Northwind Systems <<PART NUMBER - 5724-D15>> (C) Copyright Northwind Systems 2001, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.".intern();
	
	/**
	 * Suffix shared by the filter and the registry store when naming preference files.
	 */
	public static final String RA_PREF_FILE_EXT = ".rapref" ; //$NON-NLS-1$
	
	/** 
	 * Returns true if the file is a preference file with extension .rapref
	 * @param dir This is the directory to filter
	 * @param name This is the name of the file. 
	 * @return boolean true if file is .rapref false otherwise
	 */ 
	public boolean accept( File dir, String name ) {
		// The match is case sensitive and looks only at the name; dir is not checked, so a
		// directory ending in .rapref is accepted too.
		if (name.endsWith( RA_PREF_FILE_EXT )) {
			return true ;
		}
		return false ;
	}	  	
}
