/*
 * Wraps an IDiscoveryAgent so that its use during an import is recorded in an
 * IDiscoveryAgentSession. The constructor resolves the real agent from the import registry by the
 * session's agent name, and the other methods delegate to that agent. The initialize methods,
 * queries on the wrapped search tree and performImport also store their input in the session.
 */
package com.ibm.adapter.framework.api.session;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IDiscoveryAgentMetaData;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeResponse;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.adapter.framework.api.registry.RegistryFactory;
import com.ibm.adapter.plugin.MessageResource;
import com.ibm.propertygroup.api.IPropertyGroup;

/**
 * This implementation acts as a proxy for IDiscoveryAgent implementations, recording
 * the settings passed to the discovery agent in the associated session.
 */
public class DiscoveryAgentProxy implements IDiscoveryAgent
{
  protected IDiscoveryAgent discoveryAgent;
  /**
   * Receives all recorded settings; the three-argument initialize replaces it with its next
   * iteration.
   */
  protected IDiscoveryAgentSession session;

  /**
   * Constructor.
   * @param session the session to be used
   * @param discoveryAgent the discoveryAgent implementation
   * @throws ImportException
   */
  public DiscoveryAgentProxy(IDiscoveryAgentSession session, IDiscoveryAgent discoveryAgent) throws ImportException
  {
    if (null!=session)
    {
      this.session = session;      
      // The lookup uses the name already stored in the session, so that name must be set first;
      // ImportConfigurationProxy sets it before constructing this proxy.
      this.discoveryAgent = RegistryFactory.getFactory().getImportRegistry().getDiscoveryAgentByName(session.getDiscoveryAgentName());
      if (null==this.discoveryAgent)
      { throw new ImportException(MessageResource.instance().getString("MSG_ERROR__COULD_NOT_LOCATE_MATCHING_DA"),null); }      
      // The supplied agent serves only as a check: null is accepted, while a non-null one must
      // equal the registry entry, which is the agent actually used.
      if (null!=discoveryAgent && !this.discoveryAgent.equals(discoveryAgent))
      { throw new ImportException(MessageResource.instance().getString("MSG_ERROR__DA_NOT_IN_REG"),null); }
    } 
    else
    { throw new ImportException(MessageResource.instance().getString("MSG_ERROR__SESSION_NULL"),null); }
  }
  
  public void close() throws ImportException
  {
    discoveryAgent.close();
  }
  
  public IPropertyGroup getImportParameters() throws ImportException
  {
    return discoveryAgent.getImportParameters();    
  }
  
  public IPropertyGroup getInitializeProperties() throws ImportException
  {
    return discoveryAgent.getInitializeProperties();
  }
  
  public IDiscoveryAgentMetaData getMetaData()
  {
    return discoveryAgent.getMetaData();
  }
  
  public void initialize(IImportEnvironment environment,IPropertyGroup initializeProperties) throws ImportException
  {
    discoveryAgent.initialize(environment,initializeProperties);
    // Settings are recorded only after the agent has accepted them; if initialize throws, they are
    // not stored in the session.
    session.setInitializeSettings(initializeProperties);
  }
  
  public void initialize(IImportEnvironment environment,IPropertyGroup initializeProperties, IImportResult importResult) throws ImportException
  {
    // Advances to the next iteration first, so these settings are stored there; without a next
    // iteration an ImportException is raised and the agent is not called.
    session = session.getNextIteration();
    if (null!=session)
    {
      discoveryAgent.initialize(environment,initializeProperties,importResult);      
      session.setInitializeSettings(initializeProperties);
    }
    else
    { throw new ImportException(MessageResource.instance().getString("MSG_ERROR__SESSION_ITER_NOT_SUPPORTED"),null); }
  }
  
  public IDiscoveryAgent newInstance() throws ImportException
  {
    // delegates directly; the new instance is not wrapped in a proxy
    return discoveryAgent.newInstance();
  }
  
  public ISearchTree getSearchTree() throws ImportException
  {
    final ISearchTree searchTree = discoveryAgent.getSearchTree();
    return new ISearchTree() {
      
      public IResultNodeSelection createResultNodeSelection()
      {
        return searchTree.createResultNodeSelection();
      }
      
      public IPropertyGroup getFilterProperties()
      {
        return searchTree.getFilterProperties();
      }

      public IResultNode getResultNode(String nodePath, IImportEnvironment env) throws ImportException
      {
        return searchTree.getResultNode(nodePath, env);     
      }
      
      public int getSelectionStyle()
      {
        return searchTree.getSelectionStyle();     
      }
      
      public IResultNodeResponse performQuery(IPropertyGroup properties, IImportEnvironment env) throws ImportException
      {
        // set query properties for session
        session.setSearchSettings(properties);        
        // Properties are stored before the query runs, so they stay recorded even if performQuery
        // throws.
        return searchTree.performQuery(properties, env);
      }
      
    };
  }
  
  public IImportResult performImport(IImportEnvironment environment, IResultNodeSelection imports, IPropertyGroup propertyData) 
    throws ImportException
  {
    // record the selection settings in the session
    final IResultNode[] selections = imports.getSelection();
    // A null selection array leaves the session's selections as they were; an empty array stores
    // an empty array.
    if (null!=selections)
    {
      // One record per node, in order: two selected nodes give an array of length 2, each holding
      // that node's location and configuration parameters.
      QueryResultSelection[] qselections = new QueryResultSelection[selections.length];
      // iterate the selections and for each add a query result selection
      for (int i=0; i<selections.length; i++)
      {
        QueryResultSelection selection = new QueryResultSelection();
        selection.setLocation(selections[i].getLocation());
        selection.setNodeSettings(selections[i].getConfigurationParameters());
        qselections[i] = selection;
      }
      // Reached only if every getConfigurationParameters call succeeded; an ImportException from
      // any node stops the method before the session is updated or the import runs.
      session.setQuerySelections(qselections);
    }    
    // now delegate
    return discoveryAgent.performImport(environment, imports, propertyData);
  }
  
}
