/*
 * Describes the multiple-output C agent to the framework. It gives a fixed agent name and import
 * kind in the com/ibm/adapter/c namespace, a description, and iteration support.
 */
package com.ibm.adapter.c;

import com.ibm.adapter.framework.spi.BaseDiscoveryAgentMetaData;
import com.ibm.etools.j2ee.common.CommonPackage;

/**
 * Metadata for the discovery agent
 */
public class MPOCDiscoveryAgentMetaData extends BaseDiscoveryAgentMetaData {

	public static final String copyright= "Licensed Material - Property of Example Vendor\n com.ibm.adapter.c\n(C) Copyright Example Vendor Corp. 2004 - All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

    public MPOCDiscoveryAgentMetaData() {
        super();
			supportsIteration = true;
			agentDescription = "Multiple Possible Output C discovery agent"; 
			
			// The name is split into a combined form and an explicit namespace, both in the same
			// namespace.
			agentName = CommonPackage.eINSTANCE.getCommonFactory().createQName();
		  	agentName.setCombinedQName("com/ibm/adapter/c:MPOCDiscoveryAgent");
			agentName.setNamespaceURI("com/ibm/adapter/c");


			// Uses the same combined name, MPO_C_CAM, that MPOCImportResult sets on its import
			// kind.
			importKind = CommonPackage.eINSTANCE.getCommonFactory().createQName();
		  	importKind.setCombinedQName("com/ibm/adapter/c:MPO_C_CAM");
			importKind.setNamespaceURI("com/ibm/adapter/c");

			setImportType(3);
    }
}
