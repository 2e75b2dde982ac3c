/*
 * Lazily creates one shared factory whose two getters both return
 * PersistenceRegistry.getRegistry(), typed as the public or the SPI IRegistry.
 */
package com.ibm.adapter.framework.persistence;

import com.ibm.adapter.framework.internal.registry.PersistenceRegistry;

/**
 * 
 * The class that clients need to use to get the registry
 *
 */
public class PersistenceRegistryFactory
{
  private static PersistenceRegistryFactory instance = null;
  
  public static PersistenceRegistryFactory getFactory()
  {
    if (instance == null)
      instance = new PersistenceRegistryFactory();
    return instance;
  }
  
  /**
   * Private, so getFactory is the only way to obtain an instance.
   */
  private PersistenceRegistryFactory()
  {
    
  }
  
  public IRegistry getRegistry()
  {
    return PersistenceRegistry.getRegistry();
  }

  public com.ibm.adapter.framework.spi.persistence.IRegistry getSPIRegistry()
  {
    return PersistenceRegistry.getRegistry();
  }
}
