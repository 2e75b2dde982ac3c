package com.ibm.adapter.binding.registry;

import javax.xml.namespace.QName;

/**
 * Provides the client interface for manipulating system
 * "bindings" -- the simpler, internal representation of 
 * definitions and declarations of data handlers such
 * as Deserialisers, Serialisers, Data Binding Generators,
 * and Function Selectors. These are used to help manage the
 * model, identifying data handlers that can be used within 
 * a particular context (such as within the available data 
 * binding definitions that are applicable for use in a 
 * Namespace Profile) rather than actually managing the data
 * handlers themselves (for instance, deserialisers are
 * only referenced in the model either via a defined data
 * binding definition or via a static association on an
 * ASI).
 * <p>
 * The functionality available includes adding and removing
 * items from the registry while the system is running, as
 * well as retrieving filtered or unfiltered lists of 
 * bindings.
 * <p>
 * Unfiltered lists can be discarded or retained as there
 * is protection inherent in the design of bindings to 
 * protect against direct modification by a client. One 
 * can be sure that only valid bindings are present in the
 * registry (from a factual standpoint anyway), and that 
 * direct manipulation of the binding within the registry
 * is not possible.
 * <p>
 * Unlike other artifact registries, the data handler 
 * client interface (such as obtaining references to the 
 * generic implementations of a deserialiser, serialiser, 
 * and so on) is not found here. Generic serialisers, 
 * deserialisers and such are obtained from (in so far as 
 * is possible for user plugins) the binding itself 
 * (ie. each IBinding instance can provide the reference
 * to the relevant serialiser/deserialiser for that binding), 
 * while the client interface to instances of those data 
 * handlers is provided by the ASI and IRecord interfaces, 
 * which serve as the interfaces to hold and invoke 
 * individual instances of those data handlers appropriate 
 * to their respective dispatched service and data instance.
 */
public interface IBindingRegistry
{
  
  /**
   * Listeners receive the change notifications defined in IBindingRegistryListener.
   */
  public void addListener( IBindingRegistryListener listener );
  
  public void removeListener( IBindingRegistryListener listener );
  
  // =========================================================================
  //    Filtering Methods
  // =========================================================================
  
  
  
  //    Data Binding Lookups
  //
  public IBinding[] getAllDataBindings();
  /**
   * These three lookups split getAllDataBindings by the LINKAGE__ values in BindingConstants.
   */
  public IBinding[] getUserDefinedDataBindings();
  public IBinding[] getPluginDefinedDataBindings();
  public IBinding[] getResourceAdapterDefinedDataBindings();
  
  /**
   * Each lookup that takes an array matches a binding against the values in that array.
   */
  public IBinding[] getDataBindings( String keyword );
  public IBinding[] getDataBindingsBySupportedServiceType( String[] serviceTypes );
  public IBinding[] getDataBindingsBySupportedDataType( QName[] dataTypes );
  public IBinding[] getDataBindingsByDataCategory( String[] dataCategories );
  public IBinding[] getDataBindingsByASINamespace( String[] asiNamespaces );
  public IBinding[] getDataBindingsByTag( String[] tags );
  /**
   * The three configuration lookups split bindings into none, optional and required configuration.
   */
  public IBinding[] getDataBindingsWithNoConfiguration();
  public IBinding[] getDataBindingsWithOptionalConfiguration();
  public IBinding[] getDataBindingsWithRequiredConfiguration();
  /**
   * These variants combine the service type filter with one of the configuration filters.
   */
  public IBinding[] getDataBindingsBySupportedServiceTypeWithNoConfiguration( String[] serviceTypes );
  public IBinding[] getDataBindingsBySupportedServiceTypeWithOptionalConfiguration( String[] serviceTypes );
  public IBinding[] getDataBindingsBySupportedServiceTypeWithRequiredConfiguration( String[] serviceTypes );
  /**
   * This matches bindings whose configuration is either absent or optional, leaving out those that
   * require one.
   */
  public IBinding[] getDataBindingsBySupportedServiceTypeWithNoOrOptionalConfiguration( String[] serviceTypes );

  
  //    Fault Data Binding Lookups
  //
  public IBinding[] getAllFaultDataBindings();
  /**
   * The fault data binding lookups have the same shape as the data binding lookups above.
   */
  public IBinding[] getUserDefinedFaultDataBindings();
  public IBinding[] getPluginDefinedFaultDataBindings();
  public IBinding[] getResourceAdapterDefinedFaultDataBindings();
  
  public IBinding[] getFaultDataBindings( String keyword );
  public IBinding[] getFaultDataBindingsBySupportedServiceType( String[] serviceTypes );
  public IBinding[] getFaultDataBindingsBySupportedDataType( QName[] dataTypes );
  public IBinding[] getFaultDataBindingsByDataCategory( String[] dataCategories );
  public IBinding[] getFaultDataBindingsByASINamespace( String[] asiNamespaces );
  public IBinding[] getFaultDataBindingsByTag( String[] tags );
  public IBinding[] getFaultDataBindingsWithNoConfiguration();
  public IBinding[] getFaultDataBindingsWithOptionalConfiguration();
  public IBinding[] getFaultDataBindingsWithRequiredConfiguration();
  public IBinding[] getFaultDataBindingsBySupportedServiceTypeWithNoConfiguration( String[] serviceTypes );
  public IBinding[] getFaultDataBindingsBySupportedServiceTypeWithOptionalConfiguration( String[] serviceTypes );
  public IBinding[] getFaultDataBindingsBySupportedServiceTypeWithRequiredConfiguration( String[] serviceTypes );
  public IBinding[] getFaultDataBindingsBySupportedServiceTypeWithNoOrOptionalConfiguration( String[] serviceTypes );
  
  
  
  //    Data Handlers
  //
  public IBinding[] getAllDataHandlers();
  /**
   * Data handlers have no resource adapter defined lookup.
   */
  public IBinding[] getUserDefinedDataHandlers();
  public IBinding[] getPluginDefinedDataHandlers();
 
  /**
   * The data handler lookups use the same filters as the data binding lookups.
   */
  public IBinding[] getDataHandlers( String keyword );
  public IBinding[] getDataHandlersBySupportedServiceType( String[] serviceTypes );
  public IBinding[] getDataHandlersBySupportedDataType( QName[] dataTypes );
  public IBinding[] getDataHandlersByDataCategory( String[] dataCategories );
  public IBinding[] getDataHandlersByASINamespace( String[] asiNamespaces );
  public IBinding[] getDataHandlersByTag( String[] tags );
  public IBinding[] getDataHandlersWithNoConfiguration();
  public IBinding[] getDataHandlersWithOptionalConfiguration();
  public IBinding[] getDataHandlersWithRequiredConfiguration();
  public IBinding[] getDataHandlersBySupportedServiceTypeWithNoConfiguration( String[] serviceTypes );
  public IBinding[] getDataHandlersBySupportedServiceTypeWithOptionalConfiguration( String[] serviceTypes );
  public IBinding[] getDataHandlersBySupportedServiceTypeWithRequiredConfiguration( String[] serviceTypes );
  public IBinding[] getDataHandlersBySupportedServiceTypeWithNoOrOptionalConfiguration( String[] serviceTypes );
 
  
  //    Data Binding Generators
  //
  public IBinding[] getAllDataBindingGenerators();
  /**
   * Generators have no tag, category or configuration filters.
   */
  public IBinding[] getDataBindingGenerators( String keyword );
  public IBinding[] getDataBindingGeneratorsBySupportedServiceType( String[] serviceTypes );
  /**
   * The argument is one of the GENERATED_OBJECT_TYPE__ values.
   */
  public IBinding[] getDataBindingGeneratorsByGeneratedType( String generatedType );
  public IBinding[] getResourceAdapterDefinedDataBindingGenerators();
  public IBinding[] getPluginDefinedDataBindingGenerators();

  
  //    All Entries
  //      
  public IBinding[] getAllDataBindingsAndDataBindingGenerators();
  /**
   * This matches data bindings and data binding generators together in one call.
   */
  public IBinding[] getAllDataBindingsAndDataBindingGeneratorsBySupportedServiceType( String[] serviceTypes );
  
  
  //    Function Selectors
  //
  public IBinding[] getAllFunctionSelectors();
  /**
   * Function selectors have no data type or data category filters.
   */
  public IBinding[] getUserDefinedFunctionSelectors();
  public IBinding[] getPluginDefinedFunctionSelectors();
  public IBinding[] getResourceAdapterDefinedFunctionSelectors();
  
  public IBinding[] getFunctionSelectors( String keyword );
  public IBinding[] getFunctionSelectorsBySupportedServiceType( String[] serviceTypes );
  public IBinding[] getFunctionSelectorsByASINamespace( String[] asiNamespaces );
  public IBinding[] getFunctionSelectorsByTag( String[] tags );
  public IBinding[] getFunctionSelectorsWithNoConfiguration();
  public IBinding[] getFunctionSelectorsWithOptionalConfiguration();
  public IBinding[] getFunctionSelectorsWithRequiredConfiguration();
  public IBinding[] getFunctionSelectorsBySupportedServiceTypeWithNoConfiguration( String[] serviceTypes );
  public IBinding[] getFunctionSelectorsBySupportedServiceTypeWithOptionalConfiguration( String[] serviceTypes );
  public IBinding[] getFunctionSelectorsBySupportedServiceTypeWithRequiredConfiguration( String[] serviceTypes );
  public IBinding[] getFunctionSelectorsBySupportedServiceTypeWithNoOrOptionalConfiguration( String[] serviceTypes );

    
  //    Fault Selectors
  //
  public IBinding[] getAllFaultSelectors();
  /**
   * Fault selectors offer the same lookups as function selectors, plus a lookup by fault data
   * type.
   */
  public IBinding[] getUserDefinedFaultSelectors();
  public IBinding[] getPluginDefinedFaultSelectors();
  public IBinding[] getResourceAdapterDefinedFaultSelectors();
  
  public IBinding[] getFaultSelectors( String keyword );
  public IBinding[] getFaultSelectorsBySupportedServiceType( String[] serviceTypes );
  public IBinding[] getFaultSelectorsByASINamespace( String[] asiNamespaces );
  public IBinding[] getFaultSelectorsByTag( String[] tags );
  public IBinding[] getFaultSelectorsWithNoConfiguration();
  public IBinding[] getFaultSelectorsWithOptionalConfiguration();
  public IBinding[] getFaultSelectorsWithRequiredConfiguration();
  public IBinding[] getFaultSelectorsBySupportedServiceTypeWithNoConfiguration( String[] serviceTypes );
  public IBinding[] getFaultSelectorsBySupportedServiceTypeWithOptionalConfiguration( String[] serviceTypes );
  public IBinding[] getFaultSelectorsBySupportedServiceTypeWithRequiredConfiguration( String[] serviceTypes );
  public IBinding[] getFaultSelectorsBySupportedServiceTypeWithNoOrOptionalConfiguration( String[] serviceTypes );
  /**
   * This matches against the data types of the IFault entries returned by getSupportedFaults.
   */
  public IBinding[] getFaultSelectorsBySupportedFaultDataType(QName[] faultDataTypes);
  
  /**
   * Gets the user defined bindings
   * @return Returns an array of IBinding objects which are user defined.
   */
  public IBinding[] getUserDefinedBindings();
}
