/*
 * Declares read-only lookups over the registered discovery agents, import configurations and
 * workspace resource writers, each identified by a QName. Array-returning methods match by an
 * import kind, an output kind, or the name of a related agent or writer. The single-result methods
 * fetch one item by its own name or configuration ID. Every method may throw BaseException.
 */
package com.ibm.adapter.framework.registry;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IImportConfiguration;
import com.ibm.adapter.framework.IWorkspaceResourceWriter;

import javax.xml.namespace.QName;

public interface IImportRegistry {

  public IDiscoveryAgent[] getAllDiscoveryAgents() throws BaseException;

  public IImportConfiguration[] getAllImportConfigurations() throws BaseException;

  public IWorkspaceResourceWriter[] getAllWorkspaceResourceWriters() throws BaseException;

  public IDiscoveryAgent[] getDiscoveryAgentByImportKind(QName importKindName)
      throws BaseException;

  public IDiscoveryAgent getDiscoveryAgentByName(QName discoveryAgentName) throws BaseException;

  public IImportConfiguration getImportConfiguration(QName configurationID) throws BaseException;

  /**
   * Unlike the single-kind lookups around it, takes an import kind and an output kind together.
   */
  public IImportConfiguration[] getImportConfigurationsByKind(QName importKind, QName outputKind)
      throws BaseException;

  public IImportConfiguration[] getImportConfigurationsForDiscoveryAgent(QName discoveryAgentName)
      throws BaseException;

  public IImportConfiguration[] getImportConfigurationsForImportKind(QName importKindName)
      throws BaseException;

  public IImportConfiguration[] getImportConfigurationsForOutputKind(QName outputKindName)
      throws BaseException;

  /**
   * Finds configurations through the name of the writer they use, as the method above does through
   * the agent's name.
   */
  public IImportConfiguration[] getImportConfigurationsForWorkspaceWriter(
      QName workspaceWriterName) throws BaseException;

  public IWorkspaceResourceWriter[] getWorkspaceResourceWriterByImportKind(QName importKindName)
      throws BaseException;

  public IWorkspaceResourceWriter getWorkspaceResourceWriterByName(
      QName workspaceResourceWriterName) throws BaseException;

  public IWorkspaceResourceWriter[] getWorkspaceResourceWriterByOutputKind(QName outputKindName)
      throws BaseException;
}
