/*
 * Collects the imports gathered by MPOCDiscoveryAgent as an ordered list. Each setImportData call
 * appends rather than replaces, and getImportData returns the list itself. The import kind uses
 * the same combined name as the agent metadata.
 */
package com.ibm.adapter.c;

import com.ibm.adapter.framework.spi.ImportResult;
import com.ibm.etools.j2ee.common.CommonPackage;

import java.util.ArrayList;

/**
 * Import result for the discovery agent
 */
public class MPOCImportResult extends ImportResult {
	public static final String copyright= "Licensed Material - Property of Example Vendor\n com.ibm.adapter.c\n(C) Copyright Example Vendor Corp. 2004 - All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

  /**
   * Never null after construction; grows by one for each accepted import.
   */
  private ArrayList results = null;
	
	/**
	 * MPOCImportResult constructor.
	 */
	public MPOCImportResult() {
		super();
		results = new ArrayList();
	
				importKind =
				    CommonPackage.eINSTANCE.getCommonFactory().createQName();
			    importKind.setCombinedQName("com/ibm/adapter/c:MPO_C_CAM");
					// The namespace comes from the name's own prefix or namespace, not from a
					// literal as in the metadata.
					importKind.setNamespaceURI(importKind.getInternalPrefixOrNsURI());
	}
		
	/**
	 * @see com.ibm.adapter.framework.spi.ImportResult#setImportData(Object)
	 */
	public void setImportData(Object importData) {
		// Appends, so the agent can call this once per performImport and keep earlier results; no
		// duplicate check happens here.
		results.add(importData);
	}
	
	
	/**
	 * @see com.ibm.adapter.framework.spi.ImportResult#getImportData()
	 */
	public Object getImportData() {
		// Callers see later additions, since the list itself is returned rather than a copy.
		return results;
	}
}
