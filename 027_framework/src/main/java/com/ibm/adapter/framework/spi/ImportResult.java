package com.ibm.adapter.framework.spi;

import com.ibm.adapter.framework.IImportResult;

/**
 * Holds one converted result; the value is stored as given and may be null until set.
 */
public class ImportResult implements IImportResult {

	protected Object importData;

	/**
	 * Get the Import Data (may be the outbound end result, after parsing and conversion of
	 * the resource)
	 * @return Object the result of the conversion from imported data to the outbound data
	 */
	public Object getImportData() {
		// Returns null when setImportData has not been called.
		return importData;
	}	
	

	/**
	 * Set the Import Data (may be the outbound end result, after parsing and conversion of
	 * the resource)
	 * @param data the result of the conversion from imported data to the outbound data
	 */	
	public void setImportData( Object data ) {
		importData = data;
	}	

}
