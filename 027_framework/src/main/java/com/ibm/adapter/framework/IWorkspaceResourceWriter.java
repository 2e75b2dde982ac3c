/*
 * Contract for a classified writer tied to an output kind and a set of accepted import kinds.
 * initialize turns an environment and an import result into a property group, and writeToWorkspace
 * takes a property group and an environment and returns a URI.
 */
package com.ibm.adapter.framework;

import com.ibm.adapter.framework.classification.IClassifiedObject;
import com.ibm.propertygroup.IPropertyGroup;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;

public interface IWorkspaceResourceWriter extends IClassifiedObject, Cloneable {
	QName getName();
	String getDisplayName();
	String getDescription();
	QName getOutputKind();
	QName[] getAcceptedImportKinds();
	boolean acceptsImportResult(IImportResult importResult);
	IWorkspaceResourceWriter newInstance();
	IPropertyGroup initialize(IEnvironment environment, IImportResult importResult) throws BaseException;
	URI writeToWorkspace(IPropertyGroup parameters, IEnvironment environment) throws BaseException;
}
