/*
 * Gathers one entry per setImportData call in an ArrayList and returns that same list as its
 * import data, so repeated imports accumulate.
 */
package com.ibm.adapter.pli;

import com.ibm.adapter.framework.spi.ImportResult;

import java.util.ArrayList;

/**
 * The IMportResult from the MPO PL/I Discovery Agent.
 * 
 * 
 */
public class MPOPliImportResult extends ImportResult {

	private ArrayList results = new ArrayList();
	
	public MPOPliImportResult() {
		super();
	}

	public void setImportData(Object importData) {
		results.add(importData);
	}

	public Object getImportData() {
		return results;
	}

}
