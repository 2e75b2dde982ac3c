package com.ibm.adapter.framework.api.registry;

import com.ibm.adapter.framework.api.IResourceAdapterDescriptor;
import com.ibm.adapter.framework.api.ImportException;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;

/**
 * This interface is used to retrieve Information about ResourceAdapters and
 * Import Enabled ResourceAdapters.
 */
public interface IResourceAdapterRegistry
{
  /**
   * Retrieve the list of all available resource adapters including import enabled 
   * adapters.
   * @return IResourceAdapterDescriptor list
   */
  public IResourceAdapterDescriptor [] getAllResourceAdapters() throws ImportException;
  
  /**
   * Retrieve the list of all available import enabled resource adapters.  
   * @return IResourceAdapterDescriptor list
   */
  public IResourceAdapterDescriptor [] getAllImportEnabledAdapters() throws ImportException;
  
  /**
   * Retrieve the list of all available non-import-enabled resource adapters.  
   * @return IResourceAdapterDescriptor list
   */
  public IResourceAdapterDescriptor [] getAllNonImportAdapters() throws ImportException;

  /**
   * Retrieve the resource adapter that is registered with the specified name, version and type.
   * @param name The name of a resource adapter definition.
   * @param version The version of the resource adapter.
   * @param type The type of the resource adapter.
   * 
   * @return a matching IResourceAdapterDescriptor or null if none were matched
   * @throws ImportException - if an error occurs while processing
   */
  public IResourceAdapterDescriptor getResourceAdapter(String name, String version, String type) throws ImportException;
  
  /**
   * Retrieve an IResourceAdapterDescriptor associated with an {@link org.eclipse.core.resources.IProject}.
   * 
   * @param project The project resource in the local workspace.
   * @return IResourceAdapterDescriptor or null if the specified project is not associated with a resource adapter
   */
  public IResourceAdapterDescriptor getResourceAdapterForProject(IProject project);
    
  /**
   * Retrieve the list of IResourceAdapterDescriptors for all resource adapters referenced 
   * by the {@link org.eclipse.jdt.core.IJavaProject}.
   * 
   * @param jproject The specified java project handle.
   * @return IResourceAdapterDescriptor list
   */
  public IResourceAdapterDescriptor [] getResourceAdaptersReferencedByProject(IJavaProject jproject);
  
  /**
   * Add an IResourceAdapterListener to the ResourceAdapterRegistry.  
   * The listener is notified of added and removed resource adapters.
   * @see ResourceAdapterEvent
   * @param listener The listener to be added.
   */
  public void addResourceAdapterListener(IResourceAdapterListener listener);
  
  /**
   * Remove an IResourceAdapterListener from the ResourceAdapterRegistry.
   * @param listener The listener to be removed.
   */
  public void removeResourceAdapterListener(IResourceAdapterListener listener);
  
  /**
   * Wait until the Registry has finished processing.
   */
  public void waitForRegistryProcessing();
}
