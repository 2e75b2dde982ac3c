package com.ibm.adapter.binding.registry;

import commonj.connector.metadata.BindingConfigurationEdit;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;

/**
 * Represents the underlying model for a data binding handler.
 * 
 */
public interface IBinding
{
  
  /**
   * Returns the name of the data binding handler class that
   * corresponds to this data binding entry. The class may 
   * or may not be resolved/loaded, depending on the type
   * of data binding it represents. In the case of a data
   * binding definition, it must be loaded, and one such as
   * it represents can be cloned or re-instantiated by 
   * loading the class.
   * 
   * @return The name of the data handler class corresponding
   * to this data binding entry.
   */
  public String getClassName();
  
  /**
   * Sets the name of the data binding handler class corresponding 
   * to this data binding entry.
   * 
   * @param className The name of the data binding handler class
   */
  public void setClassName ( String className );
  
  /**
   * Returns the instance of a data binding object contained
   * in this data binding entry. If the handler is a definition 
   * (a defined data binding), this does nothing. It is only
   * intended for use with statically defined data handlers
   * such as deserialisers or generators
   * 
   * @return An instance of a data binding, if one is contained, or null
   *         if either one is not, or if the underlying data binding is a
   *         definition.
   */
  public Object getInstance();
  
  /**
   * Sets an instance of this data binding entry. Useful when
   * the underlying data binding is a data handler, but not
   * relevant to a defined data binding. 
   * 
   * @param instance An instance of a data binding.
   */
  public void setInstance ( Object instance );
  
  /**
   * Returns a description of the data binding
   * 
   * @return A description of the data binding
   */
  public String getDescription();
  
  /**
   * Set the description of the data binding
   * 
   * @param description A description of the data binding
   */
  public void setDescription ( String description );
  
  /**
   * Returns the display name of the data binding
   * 
   * @return The display name of the data binding
   */
  public String getDisplayName();
  
  /**
   * Set the display name of the data binding
   * 
   * @param displayName A display name for the data binding
   */
  public void setDisplayName ( String displayName );

  /**
   * Returns a <code>List</code> of the format types 
   * that are supported by this data binding. 
   * 
   * @return A <code>List</code> of supported data formats
   */
  public List getSupportedTypes();
  
  /**
   * Sets the <code>List</code> of supported data format types
   * for this data binding.
   * 
   * @param supportedTypes A <code>List</code> of supported data format types
   */
  public void setSupportedTypes ( List supportedTypes );
  
  /**
   * Adds a supported data format type
   *  
   * @param supportedType A data format type supported by the data binding
   */
  public void addSupportedType ( String supportedType );
  
  /**
   * Adds a <code>List</code> of supported data format types 
   * for this data binding. 
   * 
   * @param supportedTypes A <code>List</code> of supported formats
   */
  public void addSupportedTypes ( List supportedTypes );
  
  /**
   * Returns a <code>List</code> of supported data type 
   * qualified names ("namespace" URIs) for the binding. The list is 
   * empty if the data binding handles all data types.
   * 
   * @return A <code>List</code> of supported data type qualified names, 
   * empty if there are no restrictions on data type.
   */
  public List getSupportedDataTypes();
  
  /**
   * Set the <code>List</code> of supported data type 
   * qualified names of the binding. Any existing list of
   * supported data types is replaced. 
   *
   * @param supportedDataTypes A <code>List</code> of 
   * qualified names of supported data types
   * 
   */
  public void setSupportedDataTypes ( List supportedDataTypes );
  
  /**
   * Adds a supported data type qualified name 
   * to the binding.
   * 
   * @param dataType The data type qualified name
   */
  public void addSupportedDataType ( QName dataType );
  
  /**
   * Adds a <code>List</code> of supported data type qualified names 
   * to the binding.
   * 
   * @param dataTypes The <code>List</code> of supported data type 
   * qualified names
   */
  public void addSupportedDataTypes ( List dataTypes );

  /**
   * Returns a <code>List</code> of the categories of data that
   * are handled by this data binding. For instance, the "data" 
   * category might indicate a data binding for processing normal
   * request and response data during interactions with an EIS, 
   * while a "fault" category might indicate a data binding used 
   * for handling the fault data of an interaction. 
   * <p>
   * These categories will be used to filter the data bindings that 
   * are applicable within a particular context. For instance, an 
   * Outbound Resource Adapter interface will filter using the 
   * "data" category.
   * 
   * @return A <code>List</code> of data handling categories
   */
  public List getDataCategories();
  
  /**
   * Sets the <code>List</code> of data categories handled 
   * by this data binding.
   * 
   * @param dataCategories A <code>List</code> of data 
   * management categories for the data binding
   */
  public void setDataCategories ( List dataCategories );
  
  /**
   * Adds a single data management category for the 
   * data binding. These categories will be used to 
   * filter the data bindings that are applicable within 
   * a particular context. 
   * 
   * @param dataCategory A data management category
   */
  public void addDataCategory ( String dataCategory );
  
  /**
   * @see #getDataCategories()
   * @param dataCategories
   */
  public void addDataCategories ( List dataCategories );

  /**
   * Returns a <code>List</code> of the ASI Namespaces supported by this
   * data binding. This will be the list of namespaces that can be handled
   * by the data binding. If this list is empty, then it is assumed that 
   * all namespaces can be handled.
   * 
   * @return A <code>List</code> of supported ASI Namespaces
   */
  public List getAsiNamespaces();
  
  /**
   * Sets the <code>List</code> of ASI Namespaces supported by 
   * this data binding. Replaces any existing list
   * 
   * @param asiNamespaces A <code>List</code> of ASI Namespaces supported
   * by this data binding
   */
  public void setAsiNamespaces ( List asiNamespaces );
  
  /**
   * Adds a single ASI Namespace supported by this data binding.
   * 
   * @param asiNamespace An ASI Namespace to add
   */
  public void addAsiNamespace ( String asiNamespace );
  
  /**
   * Adds a <code>List</code> of ASI Namespaces supported by this
   * data binding
   * 
   * @param asiNamespaces A <code>List</code> of ASI Namespaces to add
   */
  public void addAsiNamespaces ( List asiNamespaces );

  /**
   * Returns the type of data binding entry this represents,
   * one of the <code>BINDING_OBJECT_TYPE__</code> values in
   * {@link BindingConstants}.
   * 
   * @return Return the data binding type
   */
  public String getType();
  
  /**
   * Set the type of data binding entry this represents,
   * one of the <code>BINDING_OBJECT_TYPE__</code> values in
   * {@link BindingConstants}.
   * 
   * @param type The data binding type
   */
  public void setType ( String type );
  
  /**
   * Returns the type of the object generated by a data 
   * binding generator data binding. This is only relevant
   * where the data binding generator generates a new
   * data binding definition entry (by setting this to 
   * <code>GENERATED_OBJECT_TYPE__DATA_BINDING</code>) or 
   * a metadata record (by setting this to 
   * <code>GENERATED_OBJECT_TYPE__RECORD</code>). Null is 
   * returned for other binding types.
   * 
   * @return The object type generated by the binding
   * @see BindingConstants#GENERATED_OBJECT_TYPE__DATA_BINDING
   * @see BindingConstants#GENERATED_OBJECT_TYPE__RECORD
   */
  public String getGeneratedType();
  
  /**
   * Sets the object type generated by a data 
   * binding generator data binding.
   * 
   * @param type The object type generated by the binding
   * @see BindingConstants#GENERATED_OBJECT_TYPE__DATA_BINDING
   * @see BindingConstants#GENERATED_OBJECT_TYPE__RECORD
   */
  public void setGeneratedType ( String type );
  
  /**
   * Returns a <code>List</code> of service types that
   * are supported by this data binding entry. An empty
   * list indicates that all data bindings are supported.
   * When this is a definition, at least one of the service
   * types in the list must be satisfied when selecting
   * a data binding definition. This field is ignored
   * when this contains data binding handler that is
   * statically associated with the contained data
   * binding.
   * 
   * @return A <code>List</code> of service type identifiers
   */
  public List getSupportedServiceTypes();
  
  /**
   * Sets the <code>List</code> of service types supported
   * by this data binding entry.
   * 
   * @param serviceTypes A <code>List</code> of service
   * types supported.
   */
  public void setSupportedServiceTypes ( List serviceTypes );
  
  /**
   * Adds a single service type to the list of supported service
   * types to be supported.
   * 
   * @param serviceType The identifier of a service type to support.
   */
  public void addSupportedServiceType ( String serviceType );
  
  /**
   * Adds a <code>List</code> of service types to the list of supported
   * service types.
   * 
   * @param serviceType A <code>List</code> of service types
   */
  public void addSupportedServiceTypes ( List serviceType );
  
  /**
   * Returns a <code>List</code> of tags related to the data binding.
   * These are text values associated with the data binding that
   * do not fit into other more formal classifications of binding and
   * for which there is not a reasonable use of binding properties.  
   * <p>
   * Also, one of the primary benefits of using tags is that they can 
   * be used for filtering during design time while traversing the model,
   * in which case reading binding properties (especially for a resource 
   * data binding definition where a configuration must be instantiated
   * to access the properties) is more costly from a performance standpoint. 
   * <p>
   * So, to summarize, use a tag in preference to a binding property where
   * appropriate.
   * 
   * @return A list of tags associated with the data binding
   */
  public List getTags();
  
  /**
   * Sets the <code>List</code> of tags associated with this data binding.
   * 
   * @param tags a List of tags associated with this data binding
   * 
   */
  public void setTags ( List tags );
  
  /**
   * @see #setTags(List)
   * @param tag
   */
  public void addTag ( String tag );
  
  /**
   * @see #setTags(List)
   * @param tags
   */
  public void addTags ( List tags );
  
  /**
   * @see #requireConfiguration()
   * @param requireConfiguration
   */
  public void setRequireConfiguration ( boolean requireConfiguration );
  
  /**
   * Indicates whether a configuration is required by the data binding. 
   * 
   * @return True if a configuration is required, false otherwise
   */
  public boolean requireConfiguration();
  
  /**
   * The configuration class name is held separately from the configuration instance, so the class
   * can be named before any instance exists.
   */
  public String getConfigurationClassName();
  public void setConfigurationClassName( String configurationClassName );
  
  /**
   * The configuration is stored here as its edit type, BindingConfigurationEdit.
   */
  public BindingConfigurationEdit getConfiguration();
  public void setConfiguration( BindingConfigurationEdit configuration );
  
  /**
   * The properties bean class name and the bean instance are kept in separate fields, in the same
   * way as the configuration above.
   */
  public String getPropertiesJavaBeanClassName();
  public void setPropertiesJavaBeanClassName( String propertiesJavaBeanClassName );
  public Object getPropertiesJavaBean();
  public void setPropertiesJavaBean( Object propertiesJavaBean );   
  
  
  /**
   * The result is one of the LINKAGE__ values in BindingConstants.
   */
  public int getLinkage();
  
  public void setLinkage( int linkage );
  
  /**
   * A project path and an IProject reference are stored as separate values.
   */
  public String getProjectPath();
  public void setProjectPath( String projectPath );
  
  public IProject getProject();
  public void setProject( IProject project );
  
  /**
   * @return Returns a cloned copy of this binding.
   */
  public Object clone();
  
  /**
   * Returns a <code>List</code> of faults associated with the data binding.
   * 
   * @see com.ibm.adapter.binding.registry.IBindingRegistry#getAllFaultDataBindings()
   * 
   * @return A <code>List</code> of {@link IFault} is returned.
   */
  public List getSupportedFaults();
  
  /**
   * Sets the supported {@link IFault} instances of the binding.
   * 
   * @param faults A <code>List</code> of {@link IFault}s
   */
  public void setSupportedFaults(List faults);
  
  /**
   * Adds an {@link IFault} to the binding.
   * @param fault
   */
  public void addSupportedFault(IFault fault);
  
  /**
   * Adds a <code>List</code> of {@link IFault}s to the binding.
   * @param faults
   */
  public void addSupportedFaults(List faults);
  /**
   * Indicates whether this binding can be configured via a configuration dialog.
   * The binding must have a BindingConfigurationEdit class specified in order
   * for this to be true.
   * 
   * @return True if configurable, false if not. 
   */
  public boolean isConfigurable();
  
  /**
   * A fault pairs a native name with the QName of its data type.
   */
  public interface IFault {
      public String getNativeName();
      public void setNativeName(String nativeName);
      public QName getDataType();
      public void setDataType(QName dataType);
  }
  /**
   * This returns a new IFault for the caller to fill in and then pass to addSupportedFault.
   */
  public IFault createFault();
  
  /**
   * Sets the provider description for the data binding. This is helpful in providing
   * information about who the provider is for the data binding.
   * 
   * @param providerDescription The description for the provider
   */
  public void setProviderDescription(String providerDescription);
  
  /**
   * Returns the provider description for the data binding. This is helpful in providing
   * information about who the provider is for the data binding.
   * 
   * @return The description for the provider
   */
  public String getProviderDescription();
}
