/*
 * Holds shared constants for metadata processing, including the import kind as a QName built from
 * a namespace and a local part.
 */
package com.ibm.adapter.emd.internal;

import com.ibm.adapter.framework.util.QNameHelper;

import javax.xml.namespace.QName;

/**
 *
 * Constants used through out the Metadata processing
 */
public class EmdConstants {

	private static final String copyright = "Licensed Material - Property of Example Corp  " //$NON-NLS-1$
		+ "5724-I66 " //$NON-NLS-1$
		+ "(C) Copyright Example Corporation 2005 - All Rights Reserved. " //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

	/**
	 * defaults
	 */
	public static final String IMPORT_KIND_LOCAL_PART = "EMD"; //$NON-NLS-1$
	public static final String IMPORT_KIND_LOCAL_NS = "com/ibm/adapter/agent"; //$NON-NLS-1$
	/**
	 * Uses IMPORT_KIND_LOCAL_NS as the namespace and IMPORT_KIND_LOCAL_PART as the local part;
	 * both are constant strings, so they are already set when this is evaluated.
	 */
	public static final QName IMPORT_KIND = QNameHelper.createQName(IMPORT_KIND_LOCAL_NS,IMPORT_KIND_LOCAL_PART);


	public static final String EMD_PLUGIN_ID = "com.ibm.adapter.emd"; //$NON-NLS-1$

	public static final String EMD_DESCRIPTOR = "EMD_DESCRIPTOR"; //$NON-NLS-1$

	
}
