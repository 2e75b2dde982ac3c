package com.ibm.adapter.framework;

import com.ibm.adapter.framework.classification.IClassifiedObject;

import javax.xml.namespace.QName;

/**
 * Each import configuration registers itself with a discovery agent with a unique factory interface
 * that it registers with the discovery agent through this configuration.
 * 
 */
public interface IImportConfiguration extends IClassifiedObject, Cloneable {
	/**
	 * Qualified name of this configuration; the display name and description below are the
	 * readable forms of it.
	 */
	QName getName();
	String getDisplayName();
	String getDescription();
	QName getImportKind();
	int getImportType();
	QName getOutputKind();
	/**
	 * Agent this configuration registers its factory interface with.
	 */
	IDiscoveryAgent getDiscoveryAgent();
	IWorkspaceResourceWriter getWorkspaceResourceWriter();
}
