/*
 * Describes the C discovery agent to the framework with a plain description, an agent QName and an
 * import-kind QName, both in the com/ibm/adapter/c namespace. The C_CAM import kind matches the
 * one each CImportResult sets, which ties results back to this agent.
 */
package com.ibm.adapter.c;

import com.ibm.adapter.framework.spi.BaseDiscoveryAgentMetaData;
import com.ibm.etools.j2ee.common.CommonPackage;

public class CDiscoveryAgentMetaData extends BaseDiscoveryAgentMetaData {

	public static final String copyright =
		"Licensed Material - Property of Northwind Systems\n com.ibm.adapter.c\n"
			+ "(C) Copyright Northwind Systems 2004 - All Rights Reserved."
			+ "\nUS Government Users Restricted Rights - Use, duplication "
			+ "or disclosure restricted by GSA ADP Schedule Contract "
			+ "with Northwind Systems.";
	
	public CDiscoveryAgentMetaData() {
		super();
		setAgentDescription("C discovery agent");
		setAgentName(CommonPackage.eINSTANCE.getCommonFactory().createQName());
		getAgentName().setCombinedQName("com/ibm/adapter/c:CDiscoveryAgent");
		getAgentName().setNamespaceURI("com/ibm/adapter/c");
		setImportKind(CommonPackage.eINSTANCE.getCommonFactory().createQName());
		getImportKind().setCombinedQName("com/ibm/adapter/c:C_CAM");
		getImportKind().setNamespaceURI("com/ibm/adapter/c");
		setImportType(3);
	}
}
