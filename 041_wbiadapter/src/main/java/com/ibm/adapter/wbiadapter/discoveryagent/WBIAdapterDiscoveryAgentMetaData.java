/*
 * Describes the discovery agent to the framework by setting its qualified agent name, an import
 * type of 0, and a display name and description read from the plugin properties.
 */
package com.ibm.adapter.wbiadapter.discoveryagent;

import com.ibm.adapter.framework.spi.discovery.BaseDiscoveryAgentMetaData;
import com.ibm.adapter.framework.util.QNameHelper;
import com.ibm.adapter.wbiadapter.plugin.WBIAdapterDiscoveryAgentPlugin;

public class WBIAdapterDiscoveryAgentMetaData extends BaseDiscoveryAgentMetaData {

	public static final String copyright = "Licensed Material - Property of Acme "
			+ " 5724-I66 (C) Copyright Acme Corporation 2005, 2011 - All Rights Reserved. "
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication"
			+ " or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."
					.intern();

	public WBIAdapterDiscoveryAgentMetaData() {
		setAgentName(QNameHelper
				.createQName("com/ibm/adapter/wbiadapter",
						"WBIAdapterArtifactImporter"));

		setImportType(0);

		setDisplayName(WBIAdapterDiscoveryAgentPlugin
				.getStringFromPluginProperties("DA_DISPLAYNAME"));

		setAgentDescription(WBIAdapterDiscoveryAgentPlugin
				.getStringFromPluginProperties("DA_DESCRIPTION"));
	}
}
