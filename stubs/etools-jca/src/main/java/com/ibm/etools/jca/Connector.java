/*
 * Stand-in for Connector of the older tooling's connector model (com.ibm.etools.jca, not served):
 * the part of a resource adapter's META-INF/ra.xml its callers read; filled by RaXmlReader.
 */
package com.ibm.etools.jca;

public class Connector {

	String displayName;
	String vendorName;
	String version;
	String eisType;
	String specVersion;
	ResourceAdapter resourceAdapter;

	public String getDisplayName() {
		return displayName;
	}

	public String getVendorName() {
		return vendorName;
	}

	/** @return the version of the resource adapter (not of the connector specification) */
	public String getVersion() {
		return version;
	}

	public String getEisType() {
		return eisType;
	}

	/** @return the connector specification version as written, e.g. "1.0" or "1.5" */
	public String getSpecVersion() {
		return specVersion;
	}

	/** @return the specification version as a number: 10 for "1.0", 15 for "1.5", 16 for "1.6" */
	public int getVersionID() {
		if (specVersion == null)
			return 0;
		return Integer.parseInt(specVersion.trim().replace(".", "")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public ResourceAdapter getResourceAdapter() {
		return resourceAdapter;
	}
}
