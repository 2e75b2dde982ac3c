package com.ibm.adapter.framework.internal.session;

import javax.xml.namespace.QName;

/**
 * This interface is a class that represents the meta-data contained within an IImportConfiguration' session.
 * <p>
 * <strong>
 * Note: The public methods on this class are considered SPI in nature and may undergo in-compatible 
 * changes between releases.  This class should not be implemented by clients.
 * </strong>
 * <p>
 */
public interface IImportConfigurationSession extends IImportSession {

	/**
	 * The proxy calls this without a null check, so an implementation should not return null here.
	 */
	public IDiscoveryAgentSession getDiscoveryAgentSession();
	
	public QName getImportConfigurationName();
	
	/**
	 * Must be non-null for the same reason: the proxy stores the writer's name into it.
	 */
	public IWorkspaceResourceWriterSession getWorkspaceResourceWriterSession();
	
	public void setImportConfigurationName(QName icName);
	
}
