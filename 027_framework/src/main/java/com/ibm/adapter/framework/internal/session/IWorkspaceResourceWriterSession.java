package com.ibm.adapter.framework.internal.session;

import com.ibm.propertygroup.IPropertyGroup;

import javax.xml.namespace.QName;

/**
 * This interface is a class that represents the meta-data contained within an WorkspaceResourceWriter' session.
 * <p>
 * <strong>
 * Note: The public methods on this class are considered SPI in nature and may undergo in-compatible 
 * changes between releases.  This class should not be implemented by clients.
 * </strong>
 * <p>
 */

public interface IWorkspaceResourceWriterSession extends IImportSession {
	
	/**
	 * Name used to look up the writer in the registry.
	 */
	public QName getWorkspaceResourceWriterName();
	
	public IPropertyGroup getWriteSettings();
	
	public void setWorkspaceResourceWriterName(QName workspaceResourceWriterName);
	
	/**
	 * The proxy sets this just before each write to the workspace.
	 */
	public void setWriteSettings(IPropertyGroup writeSettings);

}
