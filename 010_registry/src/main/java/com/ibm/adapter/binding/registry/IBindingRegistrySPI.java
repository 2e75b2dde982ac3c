package com.ibm.adapter.binding.registry;

import java.util.List;

/**
 * Provides the SPI interface for manipulating the 
 * <code>IBindingRegistry</code> in an extensible manner. 
 * <p>
 * It provides methods for changing the contents of the internal 
 * binding registry without affecting any external resources. This 
 * includes adding user entries from an xml file or storage area, 
 * and saving the current set of user entries to an encoding, as 
 * well as adding to or removing from the set of system and user 
 * defined entries these individually.
 * <p> 
 * 
 * Note: Data binding end-users should never need to use or integrate
 *       with this interface.
 */
public interface IBindingRegistrySPI
{
  /**
   * This creates an empty entry, which the caller fills in before passing it to addEntry.
   */
  public IBinding createEntry();
  
  /**
   * The boolean result shows whether the entry was added.
   */
  public boolean addEntry( IBinding dataBinding );
  
  /**
   * This replaces an existing user entry with a new one; the result shows whether it succeeded.
   */
  public boolean updateUserEntry( IBinding oldDataBinding, IBinding newDataBinding );

  public void addEntries( IBinding[] dataBindings );
  
  /**
   * An entry is identified by its class name together with its type.
   */
  public boolean removeEntry( String className, String type );
  
  public void removeEntries( IBinding[] dataBindings );
  
  /**
   * The storage identifier is a string naming where the user entries are saved.
   */
  public void saveUserEntries( String outputStorageIdentifier );
  
  /**
   * This returns a list of the entries that were read in.
   */
  public List addUserEntries( String inputStorageIdentifier );
  
  
  
  /**
   * This is separate from addEntry, which only changes the in-memory registry.
   */
  public void persistEntry( IBinding dataBinding );
  
  public void persistEntries( IBinding[] dataBindings );
  
}
