/*
 * Stand-in for AdminObject of the older tooling's connector model (com.ibm.etools.jca, not served):
 * the part of a resource adapter's META-INF/ra.xml its callers read; filled by RaXmlReader.
 */
package com.ibm.etools.jca;

import java.util.ArrayList;
import java.util.List;

public class AdminObject {

	String adminObjectInterface;
	String adminObjectClass;
	List configProperties = new ArrayList();

	public String getAdminObjectInterface() {
		return adminObjectInterface;
	}

	public String getAdminObjectClass() {
		return adminObjectClass;
	}

	/** @return the {@link ConfigProperty} objects */
	public List getConfigProperties() {
		return configProperties;
	}
}
