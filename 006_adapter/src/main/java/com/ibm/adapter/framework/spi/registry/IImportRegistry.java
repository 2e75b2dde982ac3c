package com.ibm.adapter.framework.spi.registry;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.etools.j2ee.common.QName;

/**
 * 
 * The <code>IImportRegistry</code> represents the interface used to 
 * register and remove participants in the import of reusable assets including 
 * <code>{@link IDiscoveryAgent}</code>, 
 * <code>{@link IWorkspaceResourceWriter}</code>, and
 * <code>{@link IImportConfiguration}</code>.
 * 
 */
public interface IImportRegistry 
{
		
    /**
     * Registers a <code>IDiscoveryAgent</code> that can be associated to an
     * <code>IResourceAdapterDescriptor</code>.
     *
     * @param discoveryAgent the <code>IDiscoveryAgent</code> to be registered.
     */
    public void registerDiscoveryAgent(IDiscoveryAgent discoveryAgent) throws ImportException;
    
    /**
     * Removes a registered <code>IDiscoveryAgent</code>.
     *
     * @param discoveryAgentName the qualified name of the <code>IDiscoveryAgent</code> to remove.
     */
    public void removeDiscoveryAgent(QName discoveryAgentName) throws ImportException;
    
    /**
     * Registers an <code>IWorkspaceResourceWriter</code>.
     *
     * @param resourceWriter the <code>IWorkspaceResourceWriter</code> to be registered.
     */
    public void registerWorkspaceResourceWriter(IWorkspaceResourceWriter resourceWriter) throws ImportException;
    
    /**
     * Removes a registered <code>IWorkspaceResourceWriter</code>.
     *
     * @param resourceWriterName the qualified name of the <code>IWorkspaceResourceWriter</code> 
     * to remove.
     */
    public void removeWorkspaceResourceWriter(QName resourceWriterName)throws ImportException;
    	
    /**
     * Registers an <code>IImportConfiguration</code> associated to an
     * <code>IDiscoveryAgent</code>.
     *
     * @param importConfig the <code>IImportConfiguration</code> to be registered.
     */
    public void registerImportConfiguration(IImportConfiguration importConfig)throws ImportException;
    
    /**
     * Removes a registered <code>IImportConfiguration</code> associated to an 
     * <code>IDiscoveryAgent</code>
     *
     * @param qname the qualified name of the <code>IImportConfiguration</code> 
     * to remove.
     */
    public void removeImportConfiguration(QName qname)throws ImportException;
    
}
