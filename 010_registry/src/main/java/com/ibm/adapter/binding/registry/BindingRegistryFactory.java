package com.ibm.adapter.binding.registry;

import com.ibm.adapter.binding.registry.internal.BindingRegistry;

/**
 * A factory for obtaining references to the binding registry 
 * API. 
 *
 */
public class BindingRegistryFactory
{
  /**
   * This string is only carried inside the class; nothing in the shown code reads it.
   */
  private static final String copyright = //$NON-NLS-1$
  "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor Corporation 2005, 2006 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
        "restricted by GSA ADP Schedule Contract with Example Vendor Corp.".intern(); //$NON-NLS-1$


  /**
   * The singleton instance of this class
   * 
   */
  private static BindingRegistryFactory _instance;
  
  /**
   * @nowarn No default constructor for singleton
   */
  private BindingRegistryFactory()
  {
    // The constructor is private, so getFactory is the only way to obtain an instance.
    super();
  }

  /**
   * Get the singleton instance of this factory
   * 
   * @return The factory
   */
  public static BindingRegistryFactory getFactory()
  {
    // The instance is created lazily and the check is not synchronized. Two threads making the
    // first call together may each build an instance, but the instances carry no state of their
    // own.
    if ( _instance == null )
    {
      _instance = new BindingRegistryFactory();
    }
    // Every call after the first returns the same factory object.
    return _instance;
  }

  
  /**
   * Returns the singleton instance of the binding registry
   * via its interface IBindingRegistry.
   * 
   * @return The binding registry
   */
  public IBindingRegistry getBindingRegistry()
  {
    // This shares the registry with getBindingRegistrySPI, so changes made through the SPI show up
    // here.
    return BindingRegistry.getRegistry();
  }


  /**
   * Returns the singleton instance of the binding registry
   * via its SPI
   * 
   * @return The binding registry
   */
  public IBindingRegistrySPI getBindingRegistrySPI()
  {
    // This is the same object that getBindingRegistry returns, handed out through the SPI view.
    return BindingRegistry.getRegistry();
  }

}
