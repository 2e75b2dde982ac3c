/*
 * Fills in the inherited metadata fields that describe the COBOL discovery agent to the framework.
 * The description, agent name and import kind are read from the plugin's resource bundle; when a
 * key is missing, the key text itself is used. Both qualified names share the namespace stored
 * under COBOL_KIND_NAMESPACE.
 */
package com.ibm.adapter.cobol;

import com.ibm.adapter.framework.spi.BaseDiscoveryAgentMetaData;
import com.ibm.etools.j2ee.common.CommonPackage;

/**
 * Meta data definition for the Cobol Discovery Agent.
 *
 */
public class CobolDiscoveryAgentMetaData extends BaseDiscoveryAgentMetaData
{    
    /**
     * Default constructor for the Cobol Discovery Agent meta data.
     */
    public  CobolDiscoveryAgentMetaData()
    {
        agentDescription = CobolDiscoveryAgentPlugin.getResourceString(
        	CobolDiscoveryAgentPlugin.COBOL_DA_DESCRIPTION);
        
        // A new QName object is created for the agent name, then given its combined name and
        // namespace.
        agentName = CommonPackage.eINSTANCE.getCommonFactory().createQName();
        agentName.setCombinedQName( CobolDiscoveryAgentPlugin.getResourceString(
        		CobolDiscoveryAgentPlugin.COBOL_DA_QNAME) );
        agentName.setNamespaceURI( CobolDiscoveryAgentPlugin.getResourceString(
				CobolDiscoveryAgentPlugin.COBOL_KIND_NAMESPACE));
        
        importKind = CommonPackage.eINSTANCE.getCommonFactory().createQName();
        importKind.setCombinedQName( CobolDiscoveryAgentPlugin.getResourceString(
        		CobolDiscoveryAgentPlugin.COBOL_DA_IMPORT_KIND) );
        importKind.setNamespaceURI( CobolDiscoveryAgentPlugin.getResourceString(
				CobolDiscoveryAgentPlugin.COBOL_KIND_NAMESPACE));
        
        // The import type is a fixed numeric code with no bundle lookup.
        importType = 3;
    }
}
