/*
 * Stand-in for ActivationSpec of the older tooling's connector model (com.ibm.etools.jca, not served):
 * the part of a resource adapter's META-INF/ra.xml its callers read; filled by RaXmlReader.
 */
package com.ibm.etools.jca;

import java.util.ArrayList;
import java.util.List;

public class ActivationSpec {

	String activationSpecClass;
	List requiredConfigProperties = new ArrayList();

	public String getActivationSpecClass() {
		return activationSpecClass;
	}

	/** @return the {@link RequiredConfigPropertyType} objects */
	public List getRequiredConfigProperties() {
		return requiredConfigProperties;
	}
}
