/*
 * Stand-in for ResourceAdapter of the older tooling's connector model (com.ibm.etools.jca, not served):
 * the part of a resource adapter's META-INF/ra.xml its callers read; filled by RaXmlReader.
 */
package com.ibm.etools.jca;

import java.util.ArrayList;
import java.util.List;

public class ResourceAdapter {

	String resourceAdapterClass;
	String managedConnectionFactoryClass;
	List configProperties = new ArrayList();
	List adminObjects = new ArrayList();
	OutboundResourceAdapter outboundResourceAdapter;
	InboundResourceAdapter inboundResourceAdapter;

	public String getResourceAdapterClass() {
		return resourceAdapterClass;
	}

	/** @return the managed connection factory class of a 1.0 adapter */
	public String getManagedConnectionFactoryClass() {
		return managedConnectionFactoryClass;
	}

	/** @return the {@link ConfigProperty} objects of the resource adapter */
	public List getConfigProperties() {
		return configProperties;
	}

	/** @return the {@link AdminObject} objects */
	public List getAdminObjects() {
		return adminObjects;
	}

	public OutboundResourceAdapter getOutboundResourceAdapter() {
		return outboundResourceAdapter;
	}

	public InboundResourceAdapter getInboundResourceAdapter() {
		return inboundResourceAdapter;
	}
}
