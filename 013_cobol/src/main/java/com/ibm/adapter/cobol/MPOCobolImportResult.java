/*
 * Collects the results of repeated imports in one list: each setImportData call appends rather
 * than replaces, and getImportData returns the whole list. The constructor sets an XMI workspace
 * writer and an import kind whose namespace comes from the QName's own prefix or namespace.
 */
package com.ibm.adapter.cobol;

import com.ibm.adapter.cobol.writer.CobolWorkspaceXMIWriter;
import com.ibm.adapter.framework.spi.ImportResult;
import com.ibm.etools.j2ee.common.CommonPackage;

import java.util.ArrayList;

public class MPOCobolImportResult extends ImportResult
{
   private ArrayList results;
   
   public MPOCobolImportResult() 
   {
      super();
      
      results = new ArrayList();
      
      defaultWorkspaceResourceWriter = new CobolWorkspaceXMIWriter();
      
      importKind = CommonPackage.eINSTANCE.getCommonFactory().createQName();
      importKind.setCombinedQName(CobolDiscoveryAgentPlugin.getResourceString("COBOL_MPO_DA_IMPORT_KIND"));
      importKind.setNamespaceURI(importKind.getInternalPrefixOrNsURI());
   }
  
   public void setImportData(Object value)
   {
      // No duplicate check here; MPOCobolDiscoveryAgent runs checkIfImported before calling this.
      results.add(value);
   }

   public Object getImportData()
   {
      return results;
   }
}
