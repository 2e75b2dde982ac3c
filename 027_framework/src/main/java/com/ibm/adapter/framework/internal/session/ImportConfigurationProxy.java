/*
 * Builds proxies for an import configuration's discovery agent and workspace resource writer, both
 * tied to one IImportConfigurationSession. The configuration is looked up in the registry by the
 * session's configuration name. Its agent and writer names are copied into the matching
 * sub-sessions before each proxy is built, because each proxy finds its target by that name.
 */
package com.ibm.adapter.framework.internal.session;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IImportConfiguration;
import com.ibm.adapter.framework.common.RegistryFactory;
import com.ibm.adapter.framework.internal.MessageResource;

public class ImportConfigurationProxy {
	protected IImportConfiguration importConfiguration;
	protected DiscoveryAgentProxy discoveryProxy;
	protected WorkspaceResourceWriterProxy writerProxy;
	protected IImportConfigurationSession session;

	public ImportConfigurationProxy(IImportConfigurationSession session) throws BaseException{

		try{
			if(session != null){
				this.session = session;
				this.importConfiguration = RegistryFactory.getFactory().getRegistry().getImportConfiguration(session.getImportConfigurationName());
				
				if(this.importConfiguration == null){
					throw BaseException.createException(MessageResource.MSG_ERROR__IC_NOT_FOUND, null);	
				}
					
				session.getDiscoveryAgentSession().setDiscoveryAgentName(importConfiguration.getDiscoveryAgent().getMetaData().getAgentName());
				discoveryProxy = new DiscoveryAgentProxy(session.getDiscoveryAgentSession(), importConfiguration.getDiscoveryAgent());
				
				session.getWorkspaceResourceWriterSession().setWorkspaceResourceWriterName(importConfiguration.getWorkspaceResourceWriter().getName());
				writerProxy = new WorkspaceResourceWriterProxy(session.getWorkspaceResourceWriterSession(), importConfiguration.getWorkspaceResourceWriter());				
			}	
			
			else{
				throw BaseException.createException(MessageResource.MSG_ERROR__SESSION_NULL, null);
			}
		}
		
		catch(NullPointerException e){
			// A NullPointerException anywhere in the chain, such as a missing sub-session or a
			// configuration without an agent or writer, becomes a BaseException. BaseExceptions
			// thrown above pass through unchanged.
			throw BaseException.createException(e.getLocalizedMessage(), e);
		}	
		
		
	}
	
	public DiscoveryAgentProxy getDiscoveryAgentProxy(){
		return this.discoveryProxy;
	}
	
	public WorkspaceResourceWriterProxy getWorkspaceResourceWriterProxy(){
		return this.writerProxy;
	}
}
