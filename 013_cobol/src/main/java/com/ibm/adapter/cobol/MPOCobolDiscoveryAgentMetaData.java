/*
 * Fills in the descriptive metadata for the MPO COBOL discovery agent. It turns on iteration
 * support and sets the description, the agent's qualified name and its import kind, all from
 * plugin resource strings. The name and the import kind are fresh QNames from the common factory
 * and share one COBOL namespace string.
 */
package com.ibm.adapter.cobol;

import com.ibm.adapter.framework.spi.BaseDiscoveryAgentMetaData;
import com.ibm.etools.j2ee.common.CommonPackage;

public class MPOCobolDiscoveryAgentMetaData extends BaseDiscoveryAgentMetaData
{
   public MPOCobolDiscoveryAgentMetaData()
   {
      supportsIteration = true;
      
      // Description and name for the discovery agent
      agentDescription = 
         CobolDiscoveryAgentPlugin.getResourceString("COBOL_MPO_DA_DESCRIPTION");
      
      agentName = CommonPackage.eINSTANCE.getCommonFactory().createQName();
      agentName.setCombinedQName(
         CobolDiscoveryAgentPlugin.getResourceString("COBOL_MPO_DA_QNAME"));
      agentName.setNamespaceURI(
         CobolDiscoveryAgentPlugin.getResourceString("COBOL_KIND_NAMESPACE"));
      
      // Name for the import resulting from this adapter 
      importKind = CommonPackage.eINSTANCE.getCommonFactory().createQName();
      importKind.setCombinedQName(
         CobolDiscoveryAgentPlugin.getResourceString("COBOL_MPO_DA_IMPORT_KIND"));
      importKind.setNamespaceURI(
         CobolDiscoveryAgentPlugin.getResourceString("COBOL_KIND_NAMESPACE"));
      
      importType = 3;
   }
}
