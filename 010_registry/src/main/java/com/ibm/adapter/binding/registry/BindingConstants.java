package com.ibm.adapter.binding.registry;

/**
 * Contains common literals used by bindings
 * 
 */
public interface BindingConstants {

  /**
   * Valid data binding object types
   * 
   */
  String BINDING_OBJECT_TYPE__DATA_HANDLER = "DataHandler";
  /**
   * Only the data handler constant has a comment above it; the rest of this group are further
   * values that IBinding.getType may return.
   */
  String BINDING_OBJECT_TYPE__DATA_BINDING = "DataBinding";
  String BINDING_OBJECT_TYPE__DATA_BINDING_GENERATOR = "DataBindingGenerator";
  String BINDING_OBJECT_TYPE__FUNCTION_SELECTOR = "FunctionSelector";
  String BINDING_OBJECT_TYPE__FAULT_SELECTOR = "FaultSelector";
  String BINDING_OBJECT_TYPE__FAULT_DATA_BINDING = "FaultDataBinding";
  
  /**
   * Valid data binding generator generated object types
   * 
   */
  String GENERATED_OBJECT_TYPE__DATA_BINDING = "DataBinding";
  /**
   * These are the values IBinding.getGeneratedType may hold, and they matter only for data binding
   * generator entries.
   */
  String GENERATED_OBJECT_TYPE__RECORD = "Record";

  /**
   * A suffix used as part of the name of a data binding configuration interface/type.
   *  
   */
  String BINDING_CONFIGURATION_SUFFIX = "Configuration"; //$NON-NLS-1$
  
  /**
   * A suffix used as part of the name of a data binding properties
   * java bean interface/type.
   * 
   */
  String BINDING_PROPERTIES_JAVA_BEAN_SUFFIX = "Properties"; //$NON-NLS-1$  
  
  /**
   * Valid data binding data categories
   * 
   */
  String DATA_CATEGORY__FAULT = "Fault"; //$NON-NLS-1$
  /**
   * These categories are stored on a binding through setDataCategories and addDataCategory, and
   * are then used to filter bindings.
   */
  String DATA_CATEGORY__RUNTIME_EXCEPTION = "RuntimeException"; //$NON-NLS-1$
  String DATA_CATEGORY__DATA = "Data"; //$NON-NLS-1$
  
  /**
   * Valid data binding linkages
   * 
   */
  int LINKAGE__PLUGIN = 0;
  /**
   * IBinding.getLinkage returns one of these values, and they are compared as plain ints.
   */
  int LINKAGE__RESOURCE_ADAPTER = 1;
  int LINKAGE__USER = 2;

}
