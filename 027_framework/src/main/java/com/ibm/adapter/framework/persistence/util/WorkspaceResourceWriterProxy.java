package com.ibm.adapter.framework.persistence.util;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.classification.Classification;
import com.ibm.adapter.framework.persistence.IDiscoveryPersistableClient;
import com.ibm.adapter.framework.persistence.model.IDiscoveryObject;
import com.ibm.propertygroup.IPropertyGroup;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;

/**Composite class for collecting persistence actions for a workspace 
 * resource writer.  All operations are currently stubs.
 * 
 */
public class WorkspaceResourceWriterProxy implements IWorkspaceResourceWriter, 
													 IDiscoveryPersistableClient {
	
	/**
	 * Always false, so no import result is ever accepted by this writer.
	 */
	public boolean acceptsImportResult(IImportResult result) {
		// TODO: Implementation
		return false;
	}
	
	/**
	 * Null, not an empty array; check before iterating.
	 */
	public QName[] getAcceptedImportKinds() {
		// TODO: Implementation
		return null;
	}
	
	public String getDescription() {
		// TODO: Implementation
		return null;
	}
	
	public String getDisplayName() {
		// TODO: Implementation
		return null;
	}
	
	/**
	 * A null name cannot be matched against any writer name kept in metadata.
	 */
	public QName getName() {
		// TODO: Implementation
		return null;
	}
	
	public QName getOutputKind() {
		// TODO: Implementation
		return null;
	}
	
	/**
	 * The environment and result are not kept, and no write property group is returned.
	 */
	public IPropertyGroup initialize(IEnvironment importEnvironment, IImportResult importResult)
			throws BaseException {
		// TODO: Implementation
		return null;
	}
	
	/**
	 * Returns null instead of a fresh proxy.
	 */
	public IWorkspaceResourceWriter newInstance() {
		// TODO: Implementation
		return null;
	}
	
	/**
	 * No workspace resource is written; the null URI means no location was produced.
	 */
	public URI writeToWorkspace(IPropertyGroup writeProperties, IEnvironment environment)
			throws BaseException {
		// TODO: Implementation
		return null;
	}
	
	/**
	 * Always null, even after setDiscoveryObject.
	 */
	public IDiscoveryObject getDiscoveryObject() {
		// TODO: Implementation
		return null;
	}
	
	/**
	 * The object is dropped, so it cannot be read back.
	 */
	public void setDiscoveryObject(IDiscoveryObject object) {
		// TODO: Implementation

	}

	public Classification[] getClassification() {
		// TODO: Implementation
		return null;
	}
	
	/**
	 * The classification is not kept; getClassification still returns null.
	 */
	public void setClassification(Classification[] classification) {
		// TODO: Implementation

	}

}
