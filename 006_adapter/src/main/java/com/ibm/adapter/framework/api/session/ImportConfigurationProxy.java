package com.ibm.adapter.framework.api.session;

import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.registry.RegistryFactory;
import com.ibm.adapter.plugin.MessageResource;

/**
 * This class proxies requests to an IImportConfiguration - returning wrapped values for
 * the DiscoveryAgentProxy and WorkspaceResourceWriterProxy objects.
 *
 */
public class ImportConfigurationProxy
{
  protected IImportConfiguration importConfiguration;
  protected IImportConfigurationSession session;
  
  protected DiscoveryAgentProxy discoveryProxy;
  protected WorkspaceResourceWriterProxy writerProxy;
  
  /**
   * Constructor
   * @param session
   * @throws ImportException
   */
  public ImportConfigurationProxy(IImportConfigurationSession session) throws ImportException
  {
    // Any NullPointerException raised in the wiring below, for example from a null sub-session or
    // a null agent, comes out as an ImportException.
    try {
    if (null==session)
      throw new ImportException(MessageResource.instance().getString("MSG_ERROR__SESSION_NULL"),null);
    else
      this.session = session;
    // The configuration always comes from the registry under the name in the session; a missing
    // one is reported below.
    importConfiguration = RegistryFactory.getFactory().getImportRegistry().getImportConfiguration(session.getImportConfigurationName());    
    
    if (null==importConfiguration)
      throw new ImportException(MessageResource.instance().getString("MSG_ERROR__IC_NOT_FOUND"),null);
    
    // wire up the session objects to represent the right discovery agent.
    this.session.getDiscoveryAgentSession().setDiscoveryAgentName(importConfiguration.getDiscoveryAgent().getMetaData().getAgentName());
    // The agent name must already be in the session, because the proxy constructor looks the agent
    // up by that name.
    this.discoveryProxy = new DiscoveryAgentProxy(session.getDiscoveryAgentSession(), importConfiguration.getDiscoveryAgent());
    
    // wire up the writer
    this.session.getWorkspaceResourceWriterSession().settWorkspaceResourceWriterName(importConfiguration.getWorkspaceResourceWriter().getName());
    // The writer name must already be in the session, because the proxy constructor looks the
    // writer up by that name.
    this.writerProxy = new WorkspaceResourceWriterProxy(session.getWorkspaceResourceWriterSession(), importConfiguration.getWorkspaceResourceWriter());
 
    } catch(NullPointerException e) { throw new ImportException(e.getLocalizedMessage(),e); }    
  }
  
  /**
   * Proxies access to the underlying IImportConfiguration's DiscoveryAgent
   * @return the discovery agent proxy
   */
  public DiscoveryAgentProxy getDiscoveryAgentProxy()
  {
    return discoveryProxy;    
  }
  
  /**
   * Proxies access to the underlying IImportConfiguration's WorkspaceResourceWriter 
   * @return the workspace resource writer proxy
   */
  public WorkspaceResourceWriterProxy getWorkspaceResourceWriterProxy()
  {
    return writerProxy;
  }
}
