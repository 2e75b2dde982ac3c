/*
 * Stand-in for the integration tooling (com.ibm.wbit.*), which no registry serves. Written from
 * the callers in the EIS import/export writer (026): only the members it uses.
 */
package com.ibm.wbit.adapter.utils.helpers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The short names of the EIS types of the adapters the tooling knows, by the EIS type the
 * adapters' deployment descriptors give; used to name new imports and exports.
 */
public class EISTypeDisplayNames {

	public static final Map NAMES;

	static {
		Map names = new HashMap();
		names.put("SAP", "SAP"); //$NON-NLS-1$ //$NON-NLS-2$
		names.put("Siebel", "Siebel"); //$NON-NLS-1$ //$NON-NLS-2$
		names.put("PeopleSoft", "PeopleSoft"); //$NON-NLS-1$ //$NON-NLS-2$
		names.put("JD Edwards EnterpriseOne", "JDE"); //$NON-NLS-1$ //$NON-NLS-2$
		names.put("JDBC", "JDBC"); //$NON-NLS-1$ //$NON-NLS-2$
		names.put("Oracle", "Oracle"); //$NON-NLS-1$ //$NON-NLS-2$
		names.put("Email", "EMail"); //$NON-NLS-1$ //$NON-NLS-2$
		names.put("Local File System", "FlatFile"); //$NON-NLS-1$ //$NON-NLS-2$
		names.put("Remote File System", "FTP"); //$NON-NLS-1$ //$NON-NLS-2$
		names.put("ios", "ISeries"); //$NON-NLS-1$ //$NON-NLS-2$
		names.put("IMS TM", "IMS"); //$NON-NLS-1$ //$NON-NLS-2$
		names.put("CICS", "CICS"); //$NON-NLS-1$ //$NON-NLS-2$
		NAMES = Collections.unmodifiableMap(names);
	}
}
