package com.ibm.adapter.pli;

import com.ibm.adapter.framework.spi.ImportResult;

import java.io.File;

/**
 * The IMportResult from the PL/I Discovery Agent.
 * 
 * 
 */
public class PliImportResult extends ImportResult {
	private File importFile;
	

	/**
	 * The data is a PLIElement for a PL/I selection or a URI for a Java file, and the duplicate
	 * check tells the two apart by type.
	 */
	public PliImportResult(Object data) {
		super();
		importData = data;
	}

	/**
	 * @param newImportFile the file the data was imported from
	 */
	public void setImportFile(File newImportFile) {
		// This must be set before the result is stored, because the MPO duplicate check compares
		// these files.
		importFile = newImportFile;
	}
	
	/**
	 * @return the file the data was imported from
	 */
	public File getImportFile() {
		return importFile;
	}

}
