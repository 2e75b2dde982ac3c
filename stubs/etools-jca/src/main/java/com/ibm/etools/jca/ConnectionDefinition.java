/*
 * Stand-in for ConnectionDefinition of the older tooling's connector model (com.ibm.etools.jca, not served):
 * the part of a resource adapter's META-INF/ra.xml its callers read; filled by RaXmlReader.
 */
package com.ibm.etools.jca;

import java.util.ArrayList;
import java.util.List;

public class ConnectionDefinition {

	String managedConnectionFactoryClass;
	List configProperties = new ArrayList();

	public String getManagedConnectionFactoryClass() {
		return managedConnectionFactoryClass;
	}

	/** @return the {@link ConfigProperty} objects */
	public List getConfigProperties() {
		return configProperties;
	}
}
