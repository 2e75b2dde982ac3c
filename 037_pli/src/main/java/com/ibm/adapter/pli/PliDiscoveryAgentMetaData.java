package com.ibm.adapter.pli;

import com.ibm.adapter.framework.spi.discovery.BaseDiscoveryAgentMetaData;
import com.ibm.adapter.framework.util.QNameHelper;

/**
 * The Meta Data object for the Discovery Agent that is used
 * to import PL/I import files.
 * 
 * 
 */
public class PliDiscoveryAgentMetaData extends BaseDiscoveryAgentMetaData {

	/**
	 * Instantiates the Meta Data for the Discovery Agent
	 */
	public PliDiscoveryAgentMetaData() {
		super();
		this.agentDescription = PliDiscoveryAgentPlugin.getResourceString("PLI_DA_DESCRIPTION");//$NON-NLS-1$
		this.agentName = QNameHelper.createQName(PliDiscoveryAgentPlugin.getResourceString("PLI_DA_QNAME"));//$NON-NLS-1$
		// This matches the MPO agent's import type of 3.
		this.importType = 3;
	}
}
