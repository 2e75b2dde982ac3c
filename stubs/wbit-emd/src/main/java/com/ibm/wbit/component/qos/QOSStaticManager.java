/*
 * Stand-in for the integration tooling (com.ibm.wbit.*), which no registry serves. Written from
 * the callers in the EIS import/export writer (026): only the members it uses.
 */
package com.ibm.wbit.component.qos;

import com.ibm.wsspi.sca.scdl.Part;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies the quality of service policies of the runtime to the parts it is given. The headless
 * host defines no policies, so applying them leaves the parts as they are.
 */
public class QOSStaticManager {

	private final List<Part> parts = new ArrayList<Part>();

	public void manageQOSFor(Part part) {
		parts.add(part);
	}

	/**
	 * @return the parts the policies were applied to
	 */
	public List<Part> applyQOSpolicies() {
		return parts;
	}
}
