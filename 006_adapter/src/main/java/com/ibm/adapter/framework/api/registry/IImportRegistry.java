package com.ibm.adapter.framework.api.registry;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportConfiguration;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.etools.j2ee.common.QName;

/**
 * This interface combines definitions for {@link IDiscoveryAgent}s,
 * {@link IImportConfiguration}s, and {@link IWorkspaceResourceWriter}s as part 
 * of a registry.
 */
public interface IImportRegistry
{
  /**
   * Retrieve a list of all registered DiscoveryAgents.
   * @return a possibly empty list of all Discovery Agents
   * @throws ImportException
   */
  public IDiscoveryAgent [] getAllDiscoveryAgents() throws ImportException;
  
  /**
   * Retrieve a list of all registered ImportConfigurations.
   * @return a possibly empty list of all Import Configurations
   * @throws ImportException
   */
  public IImportConfiguration[] getAllImportConfigurations() throws ImportException;
  
  /**
   * Retrieve a list of all WorkspaceResourceWriters.
   * @return a possibly empty list of all Resource Writers
   * @throws ImportException
   */
  public IWorkspaceResourceWriter[] getAllWorkspaceResourceWriters() throws ImportException;
  
  /**
   * Retrieve all registered WorkspaceResourceWriters for a given import kind.
   * @param importKind the kind of import a resource writer is able to handle
   * @return a possibly empty list of valid WorkspaceResourceWriters
   * @throws ImportException
   */
  public IWorkspaceResourceWriter [] getWorkspaceResourceWriterByImportKind(QName importKind)throws ImportException;
  
  /**
   * Retrieve all registered WorkspaceResourceWriters for a given output kind.
   * @param outputKind the kind of output a resource writer is able to output
   * @return a possibly empty list of valid WorkspaceResourceWriters able to process the OutputKind
   * @throws ImportException
   */
  public IWorkspaceResourceWriter [] getWorkspaceResourceWriterByOutputKind(QName outputKind)throws ImportException;
  
  
  /**
   * Retrieve the registered WorkspaceResourceWriter with the given name.
   * 
   * @param name
   * @return the IWorkspaceResourceWriter that matches the given name. null if none matches
   * @throws ImportException
   */
  public IWorkspaceResourceWriter getWorkspaceResourceWriterByName(QName name)throws ImportException;
  
  /**
   * Retrieve the registered DiscoveryAgent with the given name.
   * 
   * @param name - the QName of the Discovery Agent
   * @return the IDiscoveryAgent that matches the given name. null if no IDiscoveryAgent matches
   * @throws ImportException
   */
  public IDiscoveryAgent getDiscoveryAgentByName(QName name) throws ImportException;

  /**
   * Retrieve a list of all DiscoveryAgents for a given import kind.
   * @param importKind - the QName of the Import Kind
   * @return a possibly empty list of valid Discovery Agents
   * @throws ImportException
   */
  public IDiscoveryAgent [] getDiscoveryAgentByImportKind(QName importKind)throws ImportException;
  
  /**
   * Retrieve all registered ImportConfigurations for a given discovery agent.
   * @param discAgentName
   * @return a possible empty list of valid ImportConfigurations
   * @throws ImportException
   */
  public IImportConfiguration [] getImportConfigurationsForDiscoveryAgent(QName discAgentName) throws ImportException;
  
  /**
   * Retrieve the registered ImportConfigurations for a given workspace resource writer
   * 
   * @param workspaceWriterName - the QName of the workspaceResourceWriter
   * @return the IImportConfigurations that match the given workspace resource writer
   * @throws ImportException
   */
  public IImportConfiguration [] getImportConfigurationsForWorkspaceWriter(QName workspaceWriterName) throws ImportException;
  
  /**
   * Retrieve the registered ImportConfigurations for a given import kind.
   * @param importKind
   * @return the registered ImportConfigurations for a given import kind
   * @throws ImportException
   */
  public IImportConfiguration [] getImportConfigurationsForImportKind(QName importKind) throws ImportException;
  
  /**
   * Retrieve the registered ImportConfigurations for a given output kind.
   * @param outputKind
   * @return the registered ImportConfigurations for a given output kind
   * @throws ImportException
   */
  public IImportConfiguration [] getImportConfigurationsForOutputKind(QName outputKind) throws ImportException;
  
  /**
   * Retrieve the ImportConfigurations that are able to take an 
   * import of the specified import kind and turn it into the specified output kind.
   * 
   * @param importKind - the QName of the Import Kind
   * @param outputKind - the QName of the generated Output Kind
   * @return the IImportConfigurations that match the given import kind and output kind
   * @throws ImportException
   */
  public IImportConfiguration[]  getImportConfigurationsByKind(QName importKind, QName outputKind) throws ImportException;

  /**
   * Retrieve an ImportConfiguration from the ImportRegistry by its name 
   * 
   * @param name - the QName of the IImportConfiguration
   * @return the IImportConfiguration that matches the given name. null if no IImportConfiguration matches
   * @throws ImportException
   */
  public IImportConfiguration getImportConfiguration(QName name) throws ImportException;
  
}
