package com.ibm.adapter.framework.api.session;

import com.ibm.adapter.framework.api.IImportSession;
import com.ibm.etools.j2ee.common.QName;

/**
 * Contains the settings recorded for a specific 
 * {@link com.ibm.adapter.framework.api.IImportConfiguration}.<br>
 * <br>
 * It gives access to the session objects associated
 * with an import's {@link IDiscoveryAgentSession discovery agent session} and 
 * {@link com.ibm.adapter.framework.api.session.IWorkspaceResourceWriterSession workspace writer session}.
 *
 */
public interface IImportConfigurationSession extends IImportSession
{
  public QName getImportConfigurationName();
  
  public void setImportConfigurationName(QName name);
  
  /**
   * DiscoveryAgentProxy and WorkspaceResourceWriterProxy each take their own sub-session from
   * here.
   */
  public IDiscoveryAgentSession getDiscoveryAgentSession();
  
  public IWorkspaceResourceWriterSession getWorkspaceResourceWriterSession();
  
}
