package com.ibm.adapter.framework.api.registry;

import com.ibm.adapter.internal.ImportRegistry;
import com.ibm.adapter.internal.ResourceAdapterRegistry;

/**
 *  Factory giving access to the {@link IResourceAdapterRegistry} 
 *  and {@link IImportRegistry} implementations.
 */
public class RegistryFactory
{
  /**
   * Created lazily on the first call to getFactory; nothing guards it, so two threads racing may
   * each build an instance, which is harmless only because the factory holds no state.
   */
  private static RegistryFactory instance = null;
  
  /**
   * Private so that getFactory is the only way to obtain a factory.
   */
  private RegistryFactory() {}
  
  /**
   * Retrieve the singleton RegistryFactory object.
   * @return the registry factory instance.
   */
  public static RegistryFactory getFactory()
  {
    if (instance == null)
      instance = new RegistryFactory();
    
    return instance;
  }
  
  /**
   * Retrieve an instance of an IResourceAdapterRegistry 
   * @return an IResourceAdapterRegistry Object
   */
  public IResourceAdapterRegistry getResourceAdapterRegistry()
  {
    // Each call goes through the internal registry's own accessor, so the factory caches nothing.
    return ResourceAdapterRegistry.getRegistry();
  }
  
  /**
   * Retrieve an instance of an IImportRegistry 
   * @return an ImportRegistry Object
   */
  public IImportRegistry getImportRegistry()
  {
    return ImportRegistry.getRegistry();
  }
}
