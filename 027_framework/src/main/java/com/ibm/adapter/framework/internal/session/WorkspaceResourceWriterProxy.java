/*
 * Wraps a workspace resource writer so that the write settings it is given are recorded in an
 * IWorkspaceResourceWriterSession. The constructor finds the writer in the registry by the
 * session's writer name and rejects a passed instance that is not equal to it. Every method
 * delegates to that writer, and only writeToWorkspace also writes to the session.
 */
package com.ibm.adapter.framework.internal.session;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.classification.Classification;
import com.ibm.adapter.framework.common.RegistryFactory;
import com.ibm.adapter.framework.internal.MessageResource;
import com.ibm.propertygroup.IPropertyGroup;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;

public class WorkspaceResourceWriterProxy implements IWorkspaceResourceWriter{
	protected IWorkspaceResourceWriter writer;
	protected IWorkspaceResourceWriterSession session;

	public WorkspaceResourceWriterProxy(IWorkspaceResourceWriterSession session, 
			IWorkspaceResourceWriter workspaceResourceWriter) throws BaseException{
		if (session != null){
			this.session = session;
	 		// The session's writer name must already be set; ImportConfigurationProxy copies it
	 		// from the import configuration before building this proxy.
	 		this.writer =RegistryFactory.getFactory().getRegistry().getWorkspaceResourceWriterByName(session.getWorkspaceResourceWriterName());
	 		if (this.writer == null){
	 			throw BaseException.createException(MessageResource.MSG_ERROR__WRW_NOT_FOUND, null);
	 		}
	 		// A null passed writer skips this check; a non-null one only confirms the writer from
	 		// the registry and is not itself used.
	 		if ((workspaceResourceWriter != null) && !(this.writer.equals(workspaceResourceWriter))){
	 			throw BaseException.createException(MessageResource.MSG_ERROR__WRW_NOT_MATCHED, null);
	 		}
		}
		else{
			throw BaseException.createException(MessageResource.MSG_ERROR__SESSION_NULL, null);
		}

	}
	
	public boolean acceptsImportResult(IImportResult result) {
		return writer.acceptsImportResult(result);
	}

	public QName[] getAcceptedImportKinds() {
		return writer.getAcceptedImportKinds();
	}

	public String getDescription() {
		return writer.getDescription();
	}

	public String getDisplayName() {
		return writer.getDisplayName();
	}

	public QName getName() {
		return writer.getName();
	}

	public QName getOutputKind() {
		return writer.getOutputKind();
	}

	public IPropertyGroup initialize(IEnvironment importEnvironment,
			IImportResult importResult) throws BaseException {
		return writer.initialize(importEnvironment, importResult);
	}

	/**
	 * The new instance is returned unwrapped, so writes through it are not recorded in the
	 * session.
	 */
	public IWorkspaceResourceWriter newInstance() {
		return writer.newInstance();
	}

	public URI writeToWorkspace(IPropertyGroup writeProperties,
			IEnvironment environment) throws BaseException {
		// The write properties are stored before delegating, so the session holds them even if the
		// write throws.
		session.setWriteSettings(writeProperties);
		return writer.writeToWorkspace(writeProperties, environment);
	}

	public Classification[] getClassification() {
		return writer.getClassification();
	}

	public void setClassification(Classification[] classification) {
		writer.setClassification(classification);
	}

}
