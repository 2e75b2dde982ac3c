package com.ibm.adapter.framework.spi;

import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.etools.j2ee.common.QName;

/**
 * Simple implementation of an <code>IImportResult</code>, providing access
 * to the import data, the import kind and a default Workspace Resource
 * Writer.
 */

public class ImportResult implements IImportResult, com.ibm.adapter.framework.IImportResult {

	/**
	 * May be null. BaseWorkspaceResourceWriter.acceptsImportResult matches it against its accepted
	 * kinds.
	 */
	protected QName importKind;
	/**
	 * Stored as the same reference that was passed in, with no copy and no type check.
	 */
	protected Object importData;
	/**
	 * Nothing in this class sets it on its own; it stays null until
	 * setDefaultWorkspaceResourceWriter is called.
	 */
	protected IWorkspaceResourceWriter defaultWorkspaceResourceWriter;

	public ImportResult() {

	}

	/**
	 * This method provides the {@link com.ibm.etools.j2ee.common.QName}
	 * value describing the kind of the import data. The import kind may be
	 * null.
	 * 
	 * @return QName - the import kind.
	 */
	public QName getImportKind() {
		return importKind;
	}

	/**
	 * This method provides the object data, retreived by the
	 * <b> Discovery Agent </b> implementation.
	 * 
	 * @return Object - the components meta data
	 */
	public Object getImportData() {
		return this.importData;
	}


	/**
	 * This method sets the default <b>Workspace Resource Writer</b>
	 * for this import result.
	 * 
	 * @param defaultWorkspaceResourceWriter
	 */
	public void setDefaultWorkspaceResourceWriter(
		IWorkspaceResourceWriter defaultWorkspaceResourceWriter) {
		this.defaultWorkspaceResourceWriter = defaultWorkspaceResourceWriter;
	}
	/**
	 * This method provides the default <b>Workspace Resource Writer</b>
	 * for this import result.
	 * 
	 * @return IWorkspaceResourceWriter that is the default writer.
	 */
	public IWorkspaceResourceWriter getDefaultWorkspaceResourceWriter() {
		return defaultWorkspaceResourceWriter;
	}
	
	
	/**
	 * This method sets the import data.
	 * 
	 * @param importData
	 *            - the data retrieved by the import.
	 */
	public void setImportData(Object importData) {
		this.importData = importData;
	}

	/**
	 * This method sets the {@link com.ibm.etools.j2ee.common.QName} value
	 * describing the kind of the import data. The import kind may be null.
	 * 
	 * 
	 * @param importKind -
	 *            the import kind.
	 */
	public void setImportKind(QName importKind) {
		this.importKind = importKind;
	}

	
}
