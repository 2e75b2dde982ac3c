/*
 * Holds an import's output by storing whatever object it is given as the import data; the
 * discovery agent passes the root result node tree here.
 */
package com.ibm.adapter.wbiadapter.discoveryagent;

import com.ibm.adapter.framework.spi.ImportResult;


public class WBIAdapterImportResult extends ImportResult {

	public WBIAdapterImportResult() {
	}

	public WBIAdapterImportResult(Object importData) {
		this();
		setImportData(importData);
	}

	public static final String copyright = "Licensed Material - Property of Acme "
			+ " 5724-I66 (C) Copyright Acme Corporation 2005, 2011 - All Rights Reserved. "
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication"
			+ " or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."
					.intern();
}
