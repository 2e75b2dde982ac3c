/*
 * Carries one imported C model element, tagged with the C_CAM import kind that the agent metadata
 * declares, together with the source file it was read from.
 */
package com.ibm.adapter.c;

import com.ibm.adapter.framework.spi.ImportResult;
import com.ibm.etools.j2ee.common.CommonPackage;

import java.io.File;

public class CImportResult extends ImportResult {

	public static final String copyright =
		"Licensed Material - Property of Northwind Systems\n com.ibm.adapter.c\n"
			+ "(C) Copyright Northwind Systems 2004 - All Rights Reserved."
			+ "\nUS Government Users Restricted Rights - Use, duplication "
			+ "or disclosure restricted by GSA ADP Schedule Contract "
			+ "with Northwind Systems.";
	
	/**
	 * Null until CDiscoveryAgent.performImport sets it to the file that validateCFile accepted.
	 */
	private File importFile = null;
	
	/**
	 * The namespace is filled from the QName's own getInternalPrefixOrNsURI after the combined
	 * name has been set.
	 */
	public CImportResult(Object data) {

		setImportData(data);
		setImportKind(CommonPackage.eINSTANCE.getCommonFactory().createQName());
		getImportKind().setCombinedQName("com/ibm/adapter/c:C_CAM");
		getImportKind().setNamespaceURI(getImportKind().getInternalPrefixOrNsURI());
	}
	
	public void setImportFile(File file){
		importFile = file;
	}
	
	public File getImportFile(){
		return importFile;
	}

}
