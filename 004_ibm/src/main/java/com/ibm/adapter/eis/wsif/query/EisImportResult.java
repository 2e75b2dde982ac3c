package com.ibm.adapter.eis.wsif.query;

import com.ibm.adapter.eis.wsif.writer.EisWsifWorkspaceWriter;
import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.framework.spi.ImportResult;

/**
 * Class to house the EisImportResult object. The purpose of this object is to
 * hold the correct WSDL object (Definition) plus other diagnostic information
 * after a Import command object has been run.
 * 
 * @see com.ibm.adapter.framework.api.IImportResult
 */
public class EisImportResult extends ImportResult {

	private IResourceAdapterDescriptor _descriptor;

	/**
	 * Constructor method for import result object. The import kind is
	 * "WSDL" in the "com/ibm/adapter/agent" namespace.
	 */
	public EisImportResult() {
		super();
		// Marks this result as the "WSDL" kind, which is the kind EisWsifWorkspaceWriter is
		// registered to accept.
		this.importKind = QnameHelper.createQName("com/ibm/adapter/agent",
				"WSDL");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.api.IImportResult#getDefaultWorkspaceResourceWriter()
	 */
	public IWorkspaceResourceWriter getDefaultWorkspaceResourceWriter() {
		return new EisWsifWorkspaceWriter();
	}

	public void setResourceAdapterDescriptor(IResourceAdapterDescriptor descriptor) {
		_descriptor = descriptor;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.adapter.framework.api.IImportResult#getResourceAdapterDescriptor()
	 */
	public IResourceAdapterDescriptor getResourceAdapterDescriptor() {
		return _descriptor;
	}

}
