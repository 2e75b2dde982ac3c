/*
 * Stand-in for org.apache.wsif.providers.jca.toolplugin.ImportDefinition (not served): what a
 * resource adapter's import service returns for the selected operations: a WSDL definition with
 * the schemas and binary files it refers to.
 */
package org.apache.wsif.providers.jca.toolplugin;

import java.io.Serializable;

import javax.wsdl.Definition;

public class ImportDefinition implements Serializable {

	private static final long serialVersionUID = 1L;

	private Definition definition;

	private ImportXSD[] importXSDs;

	private ImportResource[] importResources;

	public ImportDefinition(Definition definition, ImportXSD[] importXSDs, ImportResource[] importResources) {
		this.definition = definition;
		this.importXSDs = importXSDs;
		this.importResources = importResources;
	}

	public Definition getDefinition() {
		return definition;
	}

	public void setDefinition(Definition definition) {
		this.definition = definition;
	}

	/** @return the schemas, or null */
	public ImportXSD[] getImportXSDs() {
		return importXSDs;
	}

	public void setImportXSDs(ImportXSD[] importXSDs) {
		this.importXSDs = importXSDs;
	}

	/** @return the binary files, or null */
	public ImportResource[] getImportResources() {
		return importResources;
	}

	public void setImportResources(ImportResource[] importResources) {
		this.importResources = importResources;
	}
}
