/*
 * Stand-in for OutboundResourceAdapter of the older tooling's connector model (com.ibm.etools.jca, not served):
 * the part of a resource adapter's META-INF/ra.xml its callers read; filled by RaXmlReader.
 */
package com.ibm.etools.jca;

import java.util.ArrayList;
import java.util.List;

public class OutboundResourceAdapter {

	List connectionDefinitions = new ArrayList();

	/** @return the {@link ConnectionDefinition} objects */
	public List getConnectionDefinitions() {
		return connectionDefinitions;
	}
}
