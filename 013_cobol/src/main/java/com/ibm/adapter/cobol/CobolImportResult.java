package com.ibm.adapter.cobol;

import com.ibm.adapter.cobol.writer.CobolWorkspaceXMIWriter;
import com.ibm.adapter.framework.spi.ImportResult;
import com.ibm.etools.j2ee.common.CommonPackage;

import java.io.File;

/**
 * The result of a COBOL Importer import operation.
 *  
 */
public class CobolImportResult extends ImportResult {

    private File importFile;

    /**
     * Constructor for the COBOL Import Results object.
     * 
     * @param data
     *            The data object representing the contents of the import.
     */
    public CobolImportResult(Object data) {
        super();
        importData = data;
        // Results are written to the workspace as XMI by default.
        defaultWorkspaceResourceWriter = new CobolWorkspaceXMIWriter();

        importKind = CommonPackage.eINSTANCE.getCommonFactory().createQName();
        importKind.setCombinedQName(CobolDiscoveryAgentPlugin
                .getResourceString(CobolDiscoveryAgentPlugin.COBOL_DA_IMPORT_KIND));
        // The namespace is taken from the prefix or namespace held by the qualified name just set.
        importKind.setNamespaceURI(importKind.getInternalPrefixOrNsURI());

    }

    public void setImportFile(File file) {
        this.importFile = file;
    }

    public File getImportFile() {
        return importFile;
    }
}
