/*
 * Stand-in for the XSD editor of the Web Tools Platform (org.eclipse.wst.xsd.ui), whose internal
 * extension hooks no registry serves. Written from the callers in com.ibm.adapter.asi.
 */
package org.eclipse.wst.xsd.ui.internal.common.properties.sections.appinfo;

import org.eclipse.wst.xsd.ui.internal.common.commands.ExtensibleAddExtensionCommand;
import org.eclipse.wst.xsd.ui.internal.common.commands.ExtensibleRemoveExtensionNodeCommand;
import org.eclipse.wst.xsd.ui.internal.common.properties.sections.appinfo.custom.NodeFilter;

/**
 * One extensions schema offered by the editor: its namespace, where the schema file is, and the
 * commands and filter that add and remove its elements in annotations.
 */
public class SpecificationForExtensionsSchema {

	private String displayName;
	private String namespaceURI;
	private String location;
	private boolean fromCatalog;
	private String classification;
	private NodeFilter nodeFilter;
	private ExtensibleAddExtensionCommand addCommand;
	private ExtensibleRemoveExtensionNodeCommand removeCommand;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getNamespaceURI() {
		return namespaceURI;
	}

	public void setNamespaceURI(String namespaceURI) {
		this.namespaceURI = namespaceURI;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setFromCatalog(boolean fromCatalog) {
		this.fromCatalog = fromCatalog;
	}

	public void setClassification(String classification) {
		this.classification = classification;
	}

	public void setNodeFilter(NodeFilter nodeFilter) {
		this.nodeFilter = nodeFilter;
	}

	/** The command is told which schema it adds elements of. */
	public void setExtensibleAddExtensionCommand(ExtensibleAddExtensionCommand addCommand) {
		this.addCommand = addCommand;
		if (addCommand != null)
			addCommand.setSchemaProperties(this);
	}

	public ExtensibleAddExtensionCommand getExtensibleAddExtensionCommand() {
		return addCommand;
	}

	public void setExtensibleRemoveExtensionNodeCommand(ExtensibleRemoveExtensionNodeCommand removeCommand) {
		this.removeCommand = removeCommand;
	}

	public ExtensibleRemoveExtensionNodeCommand getExtensibleRemoveExtensionNodeCommand() {
		return removeCommand;
	}
}
