package com.ibm.adapter.binding.registry.internal;

import com.ibm.adapter.binding.registry.BindingConstants;
import com.ibm.adapter.binding.registry.IBinding;
import com.ibm.adapter.binding.registry.IBindingRegistry;
import com.ibm.adapter.binding.registry.IBindingRegistryListener;
import com.ibm.adapter.binding.registry.IBindingRegistrySPI;
import com.ibm.adapter.binding.registry.ServiceTypes;
import com.ibm.adapter.binding.registry.util.BindingRegistryHelper;
import com.ibm.adapter.binding.registry.util.QNameUtil;

import commonj.connector.metadata.BindingConfigurationEdit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Registry implementation class for IBinding
 * 
 */
public class BindingRegistry implements IBindingRegistry, IBindingRegistrySPI, BindingConstants, BindingRegistryConstants {

    private static final String copyright =
        "Licensed Material - Property of Sample Vendor  5724-I66 (C) Copyright Sample Vendor 2006 - All Rights Reserved. " +
            "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
            ("restricted by GSA ADP Schedule Contract with Sample Vendor." ); //$NON-NLS-1$


    /** BindingRegistry instance. */
    private static BindingRegistry	instance;

    /** DataBinding real map, keyed by the binding java class name */ 
	private Map dataBindings = Collections.synchronizedMap( new HashMap() );

	/** DataHandler real map, keyed by the binding java class name */
	private Map dataHandlers = Collections.synchronizedMap( new HashMap() );

	/** DataBindingGenerator real map, keyed by the binding java class name */
	private Map dataBindingGenerators = Collections.synchronizedMap( new HashMap() );

	/** FunctionSelector real map, keyed by the binding java class name */
	private Map functionSelectors = Collections.synchronizedMap( new HashMap() );
	
	/** FaultDataBinding real map, keyed by the binding java class name */ 
	private Map faultDataBindings = Collections.synchronizedMap( new HashMap() );
	
	/** FaultSelector real map, keyed by the binding java class name */
	private Map faultSelectors = Collections.synchronizedMap( new HashMap() );
	
    // Vector of listeners for registry changes.
    private Vector listeners		= new Vector();

    // Sorts bindings by display name in descending order
    class SortedBindings implements Comparator {
    	
        /**
         * The map uses this comparator, so two bindings whose trimmed display names are equal
         * count as one key and the later put replaces the earlier; the sorted result can be
         * shorter than the input.
         */
        TreeMap bindingSetDescend = new TreeMap(this);

       	public synchronized void addDescend(IBinding binding) {
       		bindingSetDescend.put(binding, binding);
       	}

    	public int compare(Object binding1, Object binding2) {
    		String displayName1 = ((IBinding) binding1).getDisplayName().trim();
    		String displayName2 = ((IBinding) binding2).getDisplayName().trim();
    		// The arguments are swapped to sort in descending order, so "Beta" comes before
    		// "Alpha"; the comparison is case-sensitive, so "beta" sorts before "Alpha".
    		return displayName2.compareTo(displayName1);
    	}

       	public IBinding[] getSortedElements(){
    		// The array's runtime type is Binding, so every element must be a Binding instance or
    		// toArray throws ArrayStoreException.
    		IBinding[] elements = new com.ibm.adapter.binding.registry.internal.Binding[bindingSetDescend.size()];
    		return (IBinding[]) bindingSetDescend.values().toArray(elements);
       	}
    }
    
    /**
     * Returns single instance of the registry.
     */
    public synchronized static BindingRegistry getRegistry() {
        if (instance == null) {
            // The instance is assigned before priming, so a nested getRegistry call on the same
            // thread during priming gets this instance instead of building a second one.
            instance = new BindingRegistry();
            // Prime the registry with any persistent store entries
		    BindingRegistryPersistence.primeRegistryFromPersistentStoreEntries();
        }
        return instance;
    }

    /**
     * Constructor
     */
    private BindingRegistry() {
    	
    	// Reads every contribution to the bindings extension point; each element becomes at most
    	// one plugin-defined entry.
    	IConfigurationElement[] bindingList = Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.adapter.binding.registry.Bindings");
        boolean hasBindings = (bindingList != null && bindingList.length > 0);
        
        if (hasBindings) {
            for (int i=0; i < bindingList.length; i++) {
               	
            	IConfigurationElement bindingElement = bindingList[i];
                                
            	String description = bindingElement.getAttribute("description");
            	String displayName = bindingElement.getAttribute("displayName");
            	String className = bindingElement.getAttribute("className");
            	String supportedTypes = bindingElement.getAttribute("supportedType");
            	String dataTypes = bindingElement.getAttribute("supportedDataType");
            	String dataCategories = bindingElement.getAttribute("dataCategory");
            	String asiNSURIs = bindingElement.getAttribute("asiNamespaceURI");
            	String type = bindingElement.getAttribute("type");
            	String generatedType = bindingElement.getAttribute("generatedType");
            	String serviceTypes = bindingElement.getAttribute("supportedServiceType");
            	String tags = bindingElement.getAttribute("tag");
            	String requireConfiguration = bindingElement.getAttribute("requireConfiguration");
            	String configurationClassName = bindingElement.getAttribute("configurationClassName");
            	String propertiesJavaBeanClassName = bindingElement.getAttribute("propertiesJavaBeanClassName");  
               
            	// This local variable hides the static singleton field for the rest of the loop
            	// body.
            	Object instance = null;
            	BindingConfigurationEdit configuration = null;
            	Object propertiesJavaBean = null;
            	            		
                String extensionContributor = bindingElement.getContributor().getName();
                // Errors are collected instead of stopping at the first one, so every missing
                // required attribute of one contribution is logged before the contribution is
                // skipped.
                boolean invalidExtension = false;
                
                // Verify the required "description" attribute
            	if ( description == null ) { 
                    // Log an error when a required property is null
                    IStatus status = new Status(IStatus.ERROR, 
                            "com.ibm.adapter.binding.registry", IStatus.ERROR, 
                            NLS.bind(MessageResource.ERR_BINDING_OBJECT_REQUIRED_PROPERTY_NULL, "description", extensionContributor),   
                            null);
                	LogFacility.logErrorMessage(status);
                	invalidExtension = true;
            	}
            	
                // Verify the required "displayName" attribute
                if ( displayName == null ) { 
                    // Log an error when a required property is null
                    IStatus status = new Status(IStatus.ERROR, 
                            "com.ibm.adapter.binding.registry", IStatus.ERROR, 
                            NLS.bind(MessageResource.ERR_BINDING_OBJECT_REQUIRED_PROPERTY_NULL, "displayName", extensionContributor),   
                            null);
                	LogFacility.logErrorMessage(status);
                	invalidExtension = true;
                }	
                               		
                // Verify the required "className" attribute
                if ( className == null ) { 
                    // Log an error when a required property is null
                    IStatus status = new Status(IStatus.ERROR, 
                            "com.ibm.adapter.binding.registry", IStatus.ERROR, 
                            NLS.bind(MessageResource.ERR_BINDING_OBJECT_REQUIRED_PROPERTY_NULL, "className", extensionContributor),   
                            null);
                	LogFacility.logErrorMessage(status);
                	invalidExtension = true;
                }
                else {
				    try {
				    	// If the class cannot be instantiated, the instance stays null and the
				    	// binding is still registered.
				    	instance = bindingElement.createExecutableExtension("className");
                    }
                    catch (CoreException ce) {
                    	// A binding instance that can't be created is left null
                    }
                }	
      	
                // Verify the required "supportedServiceType" attribute
                if ( serviceTypes == null ) { 
                    // Log an error when a required property is null
                    IStatus status = new Status(IStatus.ERROR, 
                            "com.ibm.adapter.binding.registry", IStatus.ERROR, 
                            NLS.bind(MessageResource.ERR_BINDING_OBJECT_REQUIRED_PROPERTY_NULL, "supportedServiceType", extensionContributor),   
                            null);
                	LogFacility.logErrorMessage(status);
                	invalidExtension = true;
                }	

             	// Verify the required "type" attribute
                if ( type == null ) { 
                    IStatus status = new Status(IStatus.ERROR, 
                            "com.ibm.adapter.binding.registry", IStatus.ERROR, 
                            NLS.bind(MessageResource.ERR_BINDING_OBJECT_REQUIRED_PROPERTY_NULL, "type", extensionContributor),   
                            null);
                	LogFacility.logErrorMessage(status);
                	invalidExtension = true;
                }
                else if ( !hasValidType(type) ) {
                	// Bad "type" attribute value
                	IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.binding.registry", 
                			IStatus.ERROR, 
                			NLS.bind(MessageResource.ERR_BINDING_OBJECT_INVALID_PROPERTY_VALUE, "type"), 
                			null);
                	LogFacility.logErrorMessage(status);
                	invalidExtension = true;
                }
                else if ( "DataBindingGenerator".equals(type) && !hasValidGeneratedType(generatedType) ) {
                	// Bad "generatedType" attribute value
                	IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.binding.registry", 
                			IStatus.ERROR, 
                			NLS.bind(MessageResource.ERR_BINDING_OBJECT_INVALID_PROPERTY_VALUE, "generatedType"), 
                			null);
                	LogFacility.logErrorMessage(status);
                	invalidExtension = true;
                }  
                
                // If requireConfiguration is true then propertiesJavaBeanClassName is required;
                // configurationClassName is optional.
                if ( requireConfiguration != null && !requireConfiguration.equals("") 
                		&& requireConfiguration.equals(Boolean.TRUE.toString()) ) {
                	
                    // Verify the required "propertiesJavaBeanClassName" attribute
                    if ( propertiesJavaBeanClassName == null ) { 
                        // Log an error when a required property is null
                        IStatus status = new Status(IStatus.ERROR, 
                                "com.ibm.adapter.binding.registry", IStatus.ERROR, 
                                NLS.bind(MessageResource.ERR_BINDING_OBJECT_REQUIRED_PROPERTY_NULL, "propertiesJavaBeanClassName", extensionContributor),   
                                null);
                    	LogFacility.logErrorMessage(status);
                    	invalidExtension = true;
                    }
                	else {
    				    try {
    				    	propertiesJavaBean = bindingElement.createExecutableExtension("propertiesJavaBeanClassName"); 
                        } 
                        catch (CoreException ce) {
                        	LogFacility.logErrorMessage(ce.getStatus());
                        	invalidExtension = true;
                        }
                	}
                    
                    // Create the optional configuration instance
                    if ( configurationClassName != null ) { 
    				    try {
    				    	configuration = (BindingConfigurationEdit) bindingElement.createExecutableExtension("configurationClassName");
                        } 
                        catch (CoreException ce) {
                        	LogFacility.logErrorMessage(ce.getStatus());
                        	invalidExtension = true;
                        }
                    }
                }
                
                // Each SupportedFault child maps a dataType to a nativeName; a contribution with
                // no such children has no faults.
                IConfigurationElement[] faultList = bindingElement.getChildren("SupportedFault");
                boolean hasFaults = (faultList != null && faultList.length > 0);
                Map faultAttributeMap = new HashMap();
                
                if ( hasFaults ) {
                    for (int j=0; j < faultList.length; j++) {
                        IConfigurationElement faultElement = faultList[j];
                        
                        String dataType = faultElement.getAttribute("dataType");
                        if ( dataType == null ) { 
                            IStatus status = new Status(IStatus.ERROR, 
                                    "com.ibm.adapter.binding.registry", IStatus.ERROR, 
                                    NLS.bind(MessageResource.ERR_BINDING_OBJECT_REQUIRED_PROPERTY_NULL, 
                                            "dataType", extensionContributor),   
                                    null);
                        	LogFacility.logErrorMessage(status);
                        	invalidExtension = true;
                        	// The loop stops at the first incomplete fault, so faults after it are
                        	// not read or logged; the whole contribution is dropped anyway.
                        	break;
                        }
                        
                        String nativeName = faultElement.getAttribute("nativeName");
                        if ( nativeName == null ) { 
                            IStatus status = new Status(IStatus.ERROR, 
                                    "com.ibm.adapter.binding.registry", IStatus.ERROR, 
                                    NLS.bind(MessageResource.ERR_BINDING_OBJECT_REQUIRED_PROPERTY_NULL, 
                                            "nativeName", extensionContributor),   
                                    null);
                        	LogFacility.logErrorMessage(status);
                        	invalidExtension = true;
                        	break;
                        }
                         
                        // A repeated dataType keeps only the last nativeName given for it.
                        faultAttributeMap.put(dataType, nativeName);
                    }
                }
                
                if ( !invalidExtension ) {
	            	IBinding binding = new Binding();
	            	binding.setDescription(description);
	                binding.setDisplayName(displayName);   		
	                binding.setClassName(className);
	                binding.setInstance(instance);
	                binding.setType(type);
	                binding.setGeneratedType(generatedType);
	                
	                // If requireConfiguration is true then propertiesJavaBeanClassName is required, so 
	                // we potentially have other non-null configuration data
	                if ( requireConfiguration != null ) {
	                	binding.setRequireConfiguration(Boolean.valueOf(requireConfiguration));
	                	binding.setConfigurationClassName(configurationClassName);
	                	binding.setConfiguration(configuration);
	                	binding.setPropertiesJavaBeanClassName(propertiesJavaBeanClassName);
	                	binding.setPropertiesJavaBean(propertiesJavaBean);
	                }
	                
	                if ( !faultAttributeMap.isEmpty() ) {
	                	Iterator it = faultAttributeMap.entrySet().iterator();
	                	while ( it.hasNext() ) {
	                		Map.Entry entry = (Map.Entry) it.next();
	                		IBinding.IFault fault = new FaultBinding();
	                		// Faults are added in HashMap iteration order, not in the order they
	                		// were declared.
	                		fault.setDataType(QNameUtil.qnameFromString((String)entry.getKey()));
	                		fault.setNativeName((String)entry.getValue());
	                		binding.addSupportedFault(fault);
	                	}
	                }
	                
	                // Linkage 0 marks plugin-defined entries; addEntry rejects a second linkage-0
	                // entry for the same class name and type, and removeEntry never removes one.
	                binding.setLinkage(0);            	
	                
	                // ------------------------------------------------------
	                // Set the serviceType information, tokenizing it if necessary.
	                // Service types are given as QNames and mapped to service tags.
	                String[] serviceTypeTokens = serviceTypes.split(",");
	                List serviceNames = new ArrayList();

	                for ( int j=0; j < serviceTypeTokens.length; ++j ) {
                		QName serviceTypeQName = QNameUtil.qnameFromString(serviceTypeTokens[j].trim());
	                
	                	// Only add the service tag name if not already present
	                	String serviceTag = ServiceTypes.serviceQName2ServiceTagMap.get(serviceTypeQName);
	      				// Unknown service QNames are dropped and repeated ones collapse, so "a, a,
	      				// unknown" gives one tag. If every token is unknown, the list is empty and
	      				// isValidEntry rejects the binding.
	      				if ( serviceTag != null && !serviceNames.contains(serviceTag) ) {
	      					serviceNames.add(serviceTag);
	      				}
	                }
	            	
	                binding.setSupportedServiceTypes(serviceNames);
	                // ------------------------------------------------------
	                
	                // Set the supported Java type information for a tokenized value
	                if ( supportedTypes != null && !"".equals(supportedTypes) ) {
		                // Values are comma-separated and trimmed, so "x, y" gives ["x", "y"]; an
		                // empty field as in "x,,y" is kept as "".
		                String[] supportedTypeTokens = supportedTypes.split(",");
		                List supportedTypeNames = new ArrayList();
	
		                for ( int j=0; j < supportedTypeTokens.length; ++j ) {
		                	supportedTypeNames.add(supportedTypeTokens[j].trim());  		                	
		                }
		                
		                binding.setSupportedTypes(supportedTypeNames);
	                }
	                
	                // Set the supported Data type information for a tokenized value
	                if ( dataTypes != null && !"".equals(dataTypes) ) {
		                String[] dataTypeTokens = dataTypes.split(",");
		                List dataTypeQNames = new ArrayList();
	
		                for ( int j=0; j < dataTypeTokens.length; ++j ) {
		                	dataTypeQNames.add(QNameUtil.qnameFromString(dataTypeTokens[j].trim()));                	                  		                	
		                }
		                
		                binding.setSupportedDataTypes(dataTypeQNames);
	                }
		            
		            // Set the supported ASI namespace information for a tokenized value
	                if ( asiNSURIs != null && !"".equals(asiNSURIs) ) {    	
		                String[] asiNSURITokens = asiNSURIs.split(",");
		                List asiNamespaces = new ArrayList();
	
		                for ( int j=0; j < asiNSURITokens.length; ++j ) {   
		                	asiNamespaces.add(asiNSURITokens[j].trim());  		                	
		                }
	
		                binding.setAsiNamespaces(asiNamespaces);
	                }
	                
		            // Set the tag names for a multiple tags tokenized value
	                if ( tags != null && !"".equals(tags) ) {
		                String[] tagTokens = tags.split(",");
		                List tagNames = new ArrayList();
	
		                for ( int j=0; j < tagTokens.length; ++j ) {
		                	tagNames.add(tagTokens[j].trim());  		                	
		                }
		                
		                binding.setTags(tagNames);
		            }
	                
		            // Set the dataCategory names for a multiple dataCategories tokenized value
	                if ( dataCategories != null && !"".equals(dataCategories) ) {
		                String[] dataCategoryTokens = dataCategories.split(",");
		                List dataCategoryNames = new ArrayList();
	
		                for ( int j=0; j < dataCategoryTokens.length; ++j ) {
		                	dataCategoryNames.add(dataCategoryTokens[j].trim());  		                	
		                }
		                
		                binding.setDataCategories(dataCategoryNames);
                	}
                	                    		    		                
                	// The contributor name is used in the error messages isValidEntry logs for
                	// this entry.
                	binding.setProviderDescription(extensionContributor);
            		       		    
                	// addEntry can still reject the binding, for example as a duplicate
                	// plugin-defined class name; that rejection is not logged here.
                	addEntry(binding);    		               		
                }       
            }       
        }       
    }
    
    /**
     * Returns the given bindings in descending display-name order; bindings with equal trimmed
     * names keep only the last one given.
     */
    private IBinding[] getSortedBindings(IBinding[] bindings) {
    	SortedBindings sortedBindings = new SortedBindings();
    	for(int i = 0; i < bindings.length; i++){
        	sortedBindings.addDescend(bindings[i]);
        }
        return sortedBindings.getSortedElements();
    }
    
    /**
     * Adds the given entry to the Entries collection conditional upon the validity of the
     * given entry and/or its associated values.
     * 
     * @param entry Entry instance to add.
     * @return true if successful, else false.
     */   
    public synchronized boolean addEntry(IBinding entry) {
    	    	  
    	boolean added = false;
        
        if ( isValidEntry(entry) ) {
        	
        	String type = entry.getType();
        	String className = entry.getClassName();
        	int linkage = entry.getLinkage();
        	
        	if ( "DataBinding".equals(type) ) {
        		
        		if ( !dataBindings.containsKey(className) ) {
        			List entries = new ArrayList();
        			entries.add(entry);
        			dataBindings.put(className, entries);
        			added = true;
        		}
        		else {
        			// A plugin-defined entry can never join an existing class-name list, even when
        			// its contents differ.
        			if ( linkage == 0 ) {
        				// Disallow duplicate plugin-defined bindings
        				return false;
        			}
        			else {
                    	// Entries that are not plugin-defined
        				List entries = (List) dataBindings.get(className);
        				// Duplicates among non-plugin entries are found with IBinding.equals, so
        				// the rule depends on how equals is defined.
        				if ( entries.contains(entry) ) {
        					if ( LogFacility.trace ) {
	        					// Trace level 30; getProject must be non-null here when tracing is
	        					// on.
	        					LogFacility.Trace((NLS.bind(MessageResource.ERR_BINDING_OBJECT_ALREADY_EXISTS, entry.getClassName(), entry.getProject().getName())), 
	        							(short) 30);
        					}
        					
        					return false;
        				}
        				else {
        					entries.add(entry);
                			added = true;
        				}
        			}        			
        		}
        	}
        	else if ( "DataHandler".equals(type) ) {
        		
        		if ( !dataHandlers.containsKey(className) ) {
        			List entries = new ArrayList();
        			entries.add(entry);
        			dataHandlers.put(className, entries);
        			added = true;
        		}
        		else {        		
        			if ( linkage == 0 ) {
        				// Disallow duplicate plugin-defined bindings
        				return false;
        			}
        			else {
                    	// Entries that are not plugin-defined
        				List entries = (List) dataHandlers.get(className);
        				if ( entries.contains(entry) ) {
        					if ( LogFacility.trace ) {
        						LogFacility.Trace((NLS.bind(MessageResource.ERR_BINDING_OBJECT_ALREADY_EXISTS, entry.getClassName(), entry.getProject().getName())), 
        								(short) 30);
        					}
        					
        					return false;
        				}
        				else {
        					entries.add(entry);
                			added = true;
        				}
        			}        			
        		}
        	}
        	else if ( "DataBindingGenerator".equals(type) ) {
        		
        		if ( !dataBindingGenerators.containsKey(className) ) {
        			List entries = new ArrayList();
        			entries.add(entry);
        			dataBindingGenerators.put(className, entries);
        			added = true;
        		}
        		else {        		
        			if ( linkage == 0 ) {
        				// Disallow duplicate plugin-defined bindings
        				return false;
        			}
        			else {
                    	// Entries that are not plugin-defined
        				List entries = (List) dataBindingGenerators.get(className);
        				if ( entries.contains(entry) ) {
        					if ( LogFacility.trace ) {
        						LogFacility.Trace((NLS.bind(MessageResource.ERR_BINDING_OBJECT_ALREADY_EXISTS, entry.getClassName(), entry.getProject().getName())), 
        								(short) 30);
        					}
        					
        					return false;
        				}
        				else {
        					entries.add(entry);
                			added = true;
        				}
        			}        			
        		}
        	}
        	else if ( "FunctionSelector".equals(type) ) {
        		
        		if ( !functionSelectors.containsKey(className) ) {
        			List entries = new ArrayList();
        			entries.add(entry);
        			functionSelectors.put(className, entries);
        			added = true;
        		}
        		else {        		
        			if ( linkage == 0 ) {
        				// Disallow duplicate plugin-defined bindings
        				return false;
        			}
        			else {
                    	// Entries that are not plugin-defined
        				List entries = (List) functionSelectors.get(className);
        				if ( entries.contains(entry) ) {
        					if ( LogFacility.trace ) {
        						LogFacility.Trace((NLS.bind(MessageResource.ERR_BINDING_OBJECT_ALREADY_EXISTS, entry.getClassName(), entry.getProject().getName())), 
        								(short) 30);
        					}
        					
        					return false;
        				}
        				else {
        					entries.add(entry);
                			added = true;
        				}
        			}        			
        		}
        	}
        	else if ( "FaultDataBinding".equals(type) ) {
        		
        		if ( !faultDataBindings.containsKey(className) ) {
        			List entries = new ArrayList();
        			entries.add(entry);
        			faultDataBindings.put(className, entries);
        			added = true;
        		}
        		else {        		
        			if ( linkage == 0 ) {
        				// Disallow duplicate plugin-defined bindings
        				return false;
        			}
        			else {
                    	// Entries that are not plugin-defined
        				List entries = (List) faultDataBindings.get(className);
        				if ( entries.contains(entry) ) {
        					if ( LogFacility.trace ) {
        						LogFacility.Trace((NLS.bind(MessageResource.ERR_BINDING_OBJECT_ALREADY_EXISTS, entry.getClassName(), entry.getProject().getName())), 
        								(short) 30);
        					}
        					
        					return false;
        				}
        				else {
        					entries.add(entry);
                			added = true;
        				}
        			}        			
        		}
        	}
        	else if ( "FaultSelector".equals(type) ) {
        		
        		if ( !faultSelectors.containsKey(className) ) {
        			List entries = new ArrayList();
        			entries.add(entry);
        			faultSelectors.put(className, entries);
        			added = true;
        		}
        		else {        		
        			if ( linkage == 0 ) {
        				// Disallow duplicate plugin-defined bindings
        				return false;
        			}
        			else {
                    	// Entries that are not plugin-defined
        				List entries = (List) faultSelectors.get(className);
        				if ( entries.contains(entry) ) {
        					if ( LogFacility.trace ) {
        						LogFacility.Trace((NLS.bind(MessageResource.ERR_BINDING_OBJECT_ALREADY_EXISTS, entry.getClassName(), entry.getProject().getName())), 
        								(short) 30);
        					}
        					
        					return false;
        				}
        				else {
        					entries.add(entry);
                			added = true;
        				}
        			}        			
        		}
        	}
        	
        	if ( added ) {
                // Notify any listeners of the registry add
                notifyListeners(entry, 0);
        	}
        }
        
        return (added);
    }
    
    /**
     * Replace the given older user entry to the Entries collection with the given newer user entry.
     * Pre-condition: Identical binding objects are not allowed.
     * 
     * @param oldEntry Older entry instance to replace
     * @param newEntry Newer entry instance for replacement
     * @return true if successful, else false.
     */   
    public boolean updateUserEntry(IBinding oldEntry, IBinding newEntry) {
            	        	
    	// An equal new entry is refused up front, since addEntry would treat it as a duplicate.
    	if ( newEntry.equals(oldEntry) ) {
    		return false;
    	}    	
    	    	
    	boolean updated = updateBinding(oldEntry, newEntry);
    	boolean added = false;
    	
    	if ( updated ) {
			added = addEntry(newEntry);
			if ( added ) {
				// Persist the new entry
	            persistEntry(newEntry);
	            
	            // Notify listeners of the change
	            notifyListeners(newEntry, 2);    		
			}
    	}
    	
    	// A non-short-circuit AND of two booleans already computed; true only when the old entry
    	// changed and the new entry was accepted.
    	return (updated & added);
    }
    
    /**
     * This method will compare the current binding against a new version of the binding and will 
     * update the values of the old entry based on the new entry. If changes were made to the 
     * old entry then true will be returned.
     * 
     * @param oldBinding Old entry to be updated
     * @param newBinding New entry containing the newer information/values
     * @return true if changes were made, else false.
     */
	private boolean updateBinding(IBinding oldBinding, IBinding newBinding) {
		
		boolean descriptionChanged = !oldBinding.getDescription().equals(newBinding.getDescription());
		boolean displayNameChanged = !oldBinding.getDisplayName().equals(newBinding.getDisplayName());
		boolean classNameChanged = !oldBinding.getClassName().equals(newBinding.getClassName());
		boolean typeChanged = !oldBinding.getType().equals(newBinding.getType());
		
		int oldSupportedTypesCount = oldBinding.getSupportedTypes().size();
		int newSupportedTypesCount = newBinding.getSupportedTypes().size();
		
		// Short-circuit if the supportedTypes count differs
		if ( oldSupportedTypesCount != newSupportedTypesCount ) {
			return true;
		}
		
		List newSupportedTypes = newBinding.getSupportedTypes();
		oldBinding.addSupportedTypes(newSupportedTypes);
		int mergedSupportedTypesCount = oldBinding.getSupportedTypes().size();
		boolean supportedTypesAdded = mergedSupportedTypesCount > oldSupportedTypesCount;
		
		int oldAsiNamespacesCount = oldBinding.getAsiNamespaces().size();
		int newAsiNamespacesCount = newBinding.getAsiNamespaces().size();
		
		// Short-circuit if the asiNamespaces count differs
		if ( oldAsiNamespacesCount != newAsiNamespacesCount ) {
			return true;
		}
		
		List newAsiNamespaces = newBinding.getAsiNamespaces();
		oldBinding.addAsiNamespaces(newAsiNamespaces);
		int mergedAsiNamespacesCount = oldBinding.getAsiNamespaces().size();
		boolean asiNamespacesAdded = mergedAsiNamespacesCount > oldAsiNamespacesCount;
		
		int oldSupportedServiceTypesCount = oldBinding.getSupportedServiceTypes().size();
		int newSupportedServiceTypesCount = newBinding.getSupportedServiceTypes().size();		
		
		// Short-circuit if the supportedServiceTypes count differs
		if ( oldSupportedServiceTypesCount != newSupportedServiceTypesCount ) {
			return true;
		}
		
		List newSupportedServiceTypes = newBinding.getSupportedServiceTypes();
		oldBinding.addSupportedServiceTypes(newSupportedServiceTypes);
		int mergedSupportedServiceTypesCount = oldBinding.getSupportedServiceTypes().size();
		boolean supportedServiceTypesAdded = mergedSupportedServiceTypesCount > oldSupportedServiceTypesCount;
		
		// Short-circuit if the tags count differs
		int oldTagsCount = oldBinding.getTags().size();
		int newTagsCount = newBinding.getTags().size();		
		if ( oldTagsCount != newTagsCount ) {
			return true;
		}
		
		List newTags = newBinding.getTags();
		oldBinding.addTags(newTags);
		int mergedTagsCount = oldBinding.getTags().size();
		boolean tagsAdded = mergedTagsCount > oldTagsCount;
				
		// A null old project path never counts as a change, whatever the new path is.
		boolean projectPathChanged = oldBinding.getProjectPath() != null ?
			!oldBinding.getProjectPath().equals(newBinding.getProjectPath()) : false; 
			    
		// This parses as (!old) == new, which is true exactly when the two flags differ.
		boolean requireConfigurationChanged = !oldBinding.requireConfiguration() == newBinding.requireConfiguration();
		
		boolean configurationClassNameChanged = false;
		// A class name going from null to a value, or back, does not count as a change.
		if ( oldBinding.getConfigurationClassName() != null && newBinding.getConfigurationClassName() != null ) {
			configurationClassNameChanged = !oldBinding.getConfigurationClassName().equals(newBinding.getConfigurationClassName());
		}
		
		boolean propertiesJavaBeanClassNameChanged = false;
		if ( oldBinding.getPropertiesJavaBeanClassName() != null && newBinding.getPropertiesJavaBeanClassName() != null ) {
			propertiesJavaBeanClassNameChanged = !oldBinding.getPropertiesJavaBeanClassName().equals(newBinding.getPropertiesJavaBeanClassName());
		}
		
		// If supportedDataTypes attribute has at least one new supported data type then update.

		int oldSupportedDataTypesCount = oldBinding.getSupportedDataTypes().size();
		int newSupportedDataTypesCount = newBinding.getSupportedDataTypes().size();		
		
		// Short-circuit if the supportedDataTypes count differs
		if ( oldSupportedDataTypesCount != newSupportedDataTypesCount ) {
			return true;
		}
		
		List newSupportedDataTypes = newBinding.getSupportedDataTypes();
		oldBinding.addSupportedDataTypes(newSupportedDataTypes);
		int mergedSupportedDataTypesCount = oldBinding.getSupportedDataTypes().size();
		boolean supportedDataTypesAdded = mergedSupportedDataTypesCount > oldSupportedDataTypesCount;
		
		// If supportedFaults attribute has at least one new supported fault then update.

		int oldSupportedFaultsCount = oldBinding.getSupportedFaults().size();
		int newSupportedFaultsCount = newBinding.getSupportedFaults().size();		
		
		// Short-circuit if the supportedFaults count differs
		if ( oldSupportedFaultsCount != newSupportedFaultsCount ) {
			return true;
		}
		
		List newSupportedFaults = newBinding.getSupportedFaults();
		oldBinding.addSupportedFaults(newSupportedFaults);
		int mergedSupportedFaultsCount = oldBinding.getSupportedFaults().size();
		boolean supportedFaultsAdded = mergedSupportedFaultsCount > oldSupportedFaultsCount;
		
		// If dataCategories attribute has at least one new data category then update.

		int oldDataCategoriesCount = oldBinding.getDataCategories().size();
		int newDataCategoriesCount = newBinding.getDataCategories().size();		
		
		// Short-circuit if the dataCategories count differs
		if ( oldDataCategoriesCount != newDataCategoriesCount ) {
			return true;
		}
		
		List newDataCategories = newBinding.getDataCategories();
		oldBinding.addDataCategories(newDataCategories);
		int mergedDataCategoriesCount = oldBinding.getDataCategories().size();
		boolean dataCategoriesAdded = mergedDataCategoriesCount > oldDataCategoriesCount;
		
		// Return false only if no changes have been made to the old entry
    	if ( descriptionChanged || displayNameChanged || classNameChanged || typeChanged 
    			|| supportedTypesAdded || asiNamespacesAdded || supportedServiceTypesAdded
    			|| tagsAdded || projectPathChanged || requireConfigurationChanged 
    			|| configurationClassNameChanged || propertiesJavaBeanClassNameChanged
    			|| supportedDataTypesAdded || supportedFaultsAdded || dataCategoriesAdded ) {
    		return true;
    	}
    	else {
    		return false;
    	}
    }
    
    /**
     * Adds the given list of distinct entries to the Entries collection.
     * 
     * @param entries array of Binding objects to add.
     */
    public void addEntries(IBinding[] entries) {
   	
    	if ( entries != null && entries.length > 0 ) {
			List entryList = new ArrayList();

			for ( int i = 0; i < entries.length; i++ ) {
				boolean entryAdded = addEntry(entries[i]);
				if ( entryAdded ) {
					entryList.add(entries[i]);
				}
			}

			if ( !entryList.isEmpty() ) {
				persistEntries((IBinding[]) entryList
						.toArray(new Binding[0]));
			}
    	}    	
    }
    
	/**
     * Persist the given entry to the Binding Persistent Store.
     * 
     * @param entry Binding to persist.
     */
    public void persistEntry(IBinding entry) {
    	BindingRegistryPersistence.save(entry);
    }

    /**
     * Persist the given entries to the Binding Persistent Store.
     * 
     * @param entries array of Binding entries to persist
     */
    public void persistEntries(IBinding[] entries) {
    	BindingRegistryPersistence.save(entries);
    }
 
    /**
     * Loads entries from the given path and creates their instance, configuration and properties
     * bean. If creation fails, the error is logged and the entry is still added with whatever was
     * set before the failure. Only accepted entries are persisted, each on its own, and returned.
     */
    public List addUserEntries( String pathname ){
    	
    	List entries = BindingRegistryPersistence.load( pathname );
    	
    	List bindings = new ArrayList();
    	
    	Iterator it = entries.iterator();
    	while ( it.hasNext() ) {
    		Binding binding = (Binding) it.next();

    		try {
    			// Set the binding instance
    			Object instance = 
    				BindingRegistryHelper.getBindingConfiguartionObject(
    					binding.getProject(),
    					binding.getClassName(), 
    					binding.getLinkage());  
    			
    			binding.setInstance(instance);

    			// Set the configuration
    			BindingConfigurationEdit configuration = 
    				(BindingConfigurationEdit) BindingRegistryHelper.getBindingConfiguartionObject(
    						binding.getProject(),
    						binding.getConfigurationClassName(), 
    						binding.getLinkage());  
    			
    			// Configuration and bean are set only when created, so values already on the
    			// loaded binding are kept otherwise.
    			if ( configuration != null ) {
    				binding.setConfiguration(configuration);
    			}
    			
    			// Set the properties Java bean
    			Object propertiesJavaBean = 
    				BindingRegistryHelper.getBindingConfiguartionObject(
    						binding.getProject(),
    						binding.getPropertiesJavaBeanClassName(), 
    						binding.getLinkage());
    			
    			if ( propertiesJavaBean != null ) {
    				binding.setPropertiesJavaBean(propertiesJavaBean);
    			}
   			
    		} catch (CoreException ce) {
	            BindingRegistryActivator.logError(ce, ce.getLocalizedMessage());
			}
    		
    		boolean added = addEntry(binding);			
    		if ( added ) {
    			persistEntry(binding);
    			bindings.add(binding);
    		}
    		
    	}
    	
    	return bindings;
    }
    
    public void saveUserEntries( String pathname ){
    	BindingRegistryPersistence.save( pathname );
    }
    
    // ---------------------------------------------------------------------------------
    // P R I V A T E   R E G I S T R Y   H E L P E R   M E T H O D S
    // ---------------------------------------------------------------------------------

    /**
     * Check the validity of the given entry instance
     * 
     * @param entry The entry to be validated
     * @return true if valid, else false
     */
    private boolean isValidEntry(IBinding entry) {
    
    	if ( entry == null ) {
    		return false;
    	}
    	
        boolean hasRequiredProperties = true;
        
        // Verify the description attribute
        if ( entry.getDescription() == null || "".equals(entry.getDescription()) ) { 
            IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.binding.registry", 
            		IStatus.ERROR, 
                NLS.bind(MessageResource.ERR_BINDING_OBJECT_INVALID_PROPERTY_VALUE, "description", entry.getProviderDescription()), 
                null);
        	LogFacility.logErrorMessage(status);
        	hasRequiredProperties = false;
        }
        
        // Verify the displayName attribute
        if ( entry.getDisplayName() == null || "".equals(entry.getDisplayName()) ) { 
            IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.binding.registry", 
            		IStatus.ERROR, 
                NLS.bind(MessageResource.ERR_BINDING_OBJECT_INVALID_PROPERTY_VALUE, "displayName", entry.getProviderDescription()), 
                null);
        	LogFacility.logErrorMessage(status);
        	hasRequiredProperties = false;
        }

        // Verify the className attribute
        if ( entry.getClassName() == null || "".equals(entry.getClassName()) ) { 
            IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.binding.registry", 
        		IStatus.ERROR, 
                NLS.bind(MessageResource.ERR_BINDING_OBJECT_INVALID_PROPERTY_VALUE, "className", entry.getProviderDescription()), 
                null);
        	LogFacility.logErrorMessage(status);
        	hasRequiredProperties = false;
        }        
  
        // Verify the type attribute
        if ( entry.getType() != null && !"".equals(entry.getType()) ) {
    		
        	// If necessary, verify the members of the supportedFaults attribute
        	if ( "FaultSelector".equals(entry.getType()) ) {
                List faults = entry.getSupportedFaults();
                if ( !faults.isEmpty() ) {
                	Iterator it = faults.iterator();
                	while ( it.hasNext() ) {
                		IBinding.IFault fault = (IBinding.IFault) it.next();
                		
                        QName dataType = fault.getDataType();
                        if ( dataType == null ) {
                            IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.binding.registry", 
                        		IStatus.ERROR, 
                                NLS.bind(MessageResource.ERR_BINDING_OBJECT_INVALID_PROPERTY_VALUE, "dataType", entry.getProviderDescription()), 
                                null);
                        	LogFacility.logErrorMessage(status);
                        	hasRequiredProperties = false;
                        }
                                        		
                        String nativeName = fault.getNativeName();
                        if ( nativeName == null || "".equals(nativeName) ) {
                            IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.binding.registry", 
                        		IStatus.ERROR, 
                                NLS.bind(MessageResource.ERR_BINDING_OBJECT_INVALID_PROPERTY_VALUE, "nativeName", entry.getProviderDescription()), 
                                null);
                        	LogFacility.logErrorMessage(status);
                        	hasRequiredProperties = false;
                        }
                	}
                }
        	}
        }
        else {
            IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.binding.registry", 
            		IStatus.ERROR, 
                NLS.bind(MessageResource.ERR_BINDING_OBJECT_INVALID_PROPERTY_VALUE, "type", entry.getProviderDescription()), 
                null);
        	LogFacility.logErrorMessage(status);
        	hasRequiredProperties = false;
        }
        
        // Verify the supportedServiceType attribute
        if ( entry.getSupportedServiceTypes() == null || entry.getSupportedServiceTypes().isEmpty() ) { 
            IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.binding.registry", 
            		IStatus.ERROR, 
                NLS.bind(MessageResource.ERR_BINDING_OBJECT_INVALID_PROPERTY_VALUE, "supportedServiceType", entry.getProviderDescription()), 
                null);
        	LogFacility.logErrorMessage(status);
        	hasRequiredProperties = false;
        }
    		                     	
		// If requireConfiguration is true then propertiesJavaBeanClassName is required
        if ( entry.requireConfiguration() ) {

        	// Verify the propertiesJavaBeanClassName attribute
        	if ( entry.getPropertiesJavaBeanClassName() == null ) { 
        		IStatus status = new Status(IStatus.ERROR, "com.ibm.adapter.binding.registry", 
        				IStatus.ERROR, 
        				NLS.bind(MessageResource.ERR_BINDING_OBJECT_INVALID_PROPERTY_VALUE, "propertiesJavaBeanClassName", entry.getProviderDescription()), 
        				null);
        		LogFacility.logErrorMessage(status);
        		hasRequiredProperties = false;
        	}
        }
        
        // supportedTypes attribute is optional

        // supportedDataTypes attribute is optional 
        
        // asiNamespaces attribute is optional 
        
        // tags attribute is optional 
        
        // supportedFaults attribute is optional 
        
        // dataCategories attribute is optional
        
        return hasRequiredProperties;
    }     
    
    /**
     * Creates a blank entry.
     * @return an initialized IBinding object
     */ 
    public IBinding createEntry() {
    	return new Binding();
    }

    /**
     * Removes a IBinding from a registry.
     * 
     * @param classname class name of the IBinding to be removed
     * @param attachedProjectName project path associated with the IBinding to be removed
     * @return boolean true if removed, else false
     */
    public synchronized boolean removeEntry(String classname, String attachedProjectName) {
    	
    	if ( dataBindings.containsKey(classname) ) {
    		return removeEntry(dataBindings, classname, attachedProjectName);
    	}
    	else if ( dataHandlers.containsKey(classname) ) {
    		return removeEntry(dataHandlers, classname, attachedProjectName);
    	}
    	else if ( dataBindingGenerators.containsKey(classname) ) {
    		return removeEntry(dataBindingGenerators, classname, attachedProjectName);
    	}
    	else if ( functionSelectors.containsKey(classname) ) {
    		return removeEntry(functionSelectors, classname, attachedProjectName);
    	}
    	else if ( faultDataBindings.containsKey(classname) ) {
    		return removeEntry(faultDataBindings, classname, attachedProjectName);
    	}
    	else if ( faultSelectors.containsKey(classname) ) {
    		return removeEntry(faultSelectors, classname, attachedProjectName);
    	}
    	else {
    		return false;
    	}
    }

    /**
     * @param container container containing the IBinding to be removed
     * @param classname class name of the IBinding to be removed
     * @param attachedProjectName project path associated with the IBinding to be removed
     * @return boolean true if removed, else false
     */
    private boolean removeEntry(Map container, String classname, String attachedProjectName) {
    	
    	List bindings = (List) container.get(classname);
    	boolean foundMatch = false;
    	
    	// Find the entry with the given project path; entries without a project path never match
    	IBinding entryToRemove = null;
    	Iterator it = bindings.iterator();
    	while ( it.hasNext() ) {
    		entryToRemove = (IBinding) it.next();
    		String path = entryToRemove.getProjectPath();
    		// Entries without a project path never match, so they cannot be removed by path.
    		if ( path != null && path.equals(attachedProjectName) ) {
    			// Match
    			foundMatch = true;
    			break;
    		}
    	}
    	
    	// Remove if a user-defined or resource adapter-defined entry
        if ( foundMatch ) {
    		int linkage = entryToRemove.getLinkage();   		
    		if ( 2 == linkage || 1 == linkage ) {
    			// Remove from persistent store
    			BindingRegistryPersistence.deletePersistentStoreEntry(classname, attachedProjectName);
    			
    			bindings.remove(entryToRemove);
        		
        		// Notify any listeners of the registry remove
        		notifyListeners(entryToRemove, 1);
        		
        		if ( bindings.isEmpty() ) {
        			container.remove(classname);
        		}
        		
        		return true;
    		}
    	}
    	
    	return false;
    }
    
    /**
     * Removes a distinct set of entries from the Entries collection
     * 
     * @param entries array of Binding objects to remove
     */
    public synchronized void removeEntries(IBinding[] entries) {
    
		if ( entries != null && entries.length > 0 ) {
			BindingRegistryPersistence.deletePersistentStoreEntries(entries);

			Map bindingContainer = null;
			for (int i = 0; i < entries.length; i++) {
				IBinding entryToRemove = entries[i];
				bindingContainer = null;
				
				String className = entryToRemove.getClassName();
				if ( dataBindings.containsKey(className) ) {
					bindingContainer = dataBindings;
				}
				if ( dataHandlers.containsKey(className) ) {
					bindingContainer = dataHandlers;
				}
				if ( dataBindingGenerators.containsKey(className) ) {
					bindingContainer = dataBindingGenerators;
				}
				if ( functionSelectors.containsKey(className) ) {
					bindingContainer = functionSelectors;
				}
				if ( faultDataBindings.containsKey(className) ) {
					bindingContainer = faultDataBindings;
				}
				if ( faultSelectors.containsKey(className) ) {
					bindingContainer = faultSelectors;
				}
				
				if ( bindingContainer == null ) {
					continue;
				}
				List bindingList = (List) bindingContainer.get(className);
				bindingList.remove(entryToRemove);
				
				if ( bindingList.isEmpty() ) {
					bindingContainer.remove(className);
				}
			}

			// Notify the registry listener(s) with an event object that
			// contains all of the removed entries
			notifyListeners(entries, 1);
		}   	
    }

    /**
     * Get all basic data bindings available in the map of entries.
     * 
     * @return a collection of basic DataBindings
     */
    public IBinding[] getAllDataBindings() {
    	return getAllBindings(dataBindings);
    }

    /**
     * Get all data handlers available in the map of entries.
     * 
     * @return a collection of basic DataHandlers
     */
    public IBinding[] getAllDataHandlers() {
    	return getAllBindings(dataHandlers);
    }

    /**
     * Get all data binding generators available in the map of entries.
     * 
     * @return a collection of basic DataBindingGenerators
     */
    public IBinding[] getAllDataBindingGenerators() {
    	return getAllBindings(dataBindingGenerators);
    }

    /**
     * Get all function selectors available in the map of entries.
     * 
     * @return a collection of basic FunctionSelectors
     */
    public IBinding[] getAllFunctionSelectors() {
    	return getAllBindings(functionSelectors);
    }

    /**
     * Get all basic fault data bindings available in the map of entries.
     * 
     * @return a collection of basic FaultDataBindings
     */
    public IBinding[] getAllFaultDataBindings() {
    	return getAllBindings(faultDataBindings);
    }

    /**
     * Get all fault selectors available in the map of entries.
     * 
     * @return a collection of basic FaultSelectors
     */
    public IBinding[] getAllFaultSelectors() {
    	return getAllBindings(faultSelectors);
    }
    
    /**
     * Get all bindings in a given container.
     * 
     * @param container
     * @return a collection of IBinding objects
     */
    private IBinding[] getAllBindings(Map container) {
    	
    	Collection values = container.values();

    	List allBindings = new ArrayList();
		for ( Iterator it = values.iterator(); it.hasNext(); ) {
			List value = (List) it.next();
			if ( value != null && !value.isEmpty() ) {
				allBindings.addAll(value);
			}
		}
		
		return (IBinding[]) allBindings.toArray(new Binding[0]);

    }
    
    /**
     * Returns data bindings by the datatype handled by the bindings java class name. Can be NULL.
     * 
     * @param className the datatype's java class name
     * @return a collection of all basic DataBindings defined by the associated java class
     */
    public IBinding[] getDataBindings(String className) {
    		
    	if ( className != null ) {
    		Object value = dataBindings.get(className);
    		if ( value != null ) {
    			return (IBinding[]) ((List) value).toArray(new Binding[0]);
    		}
    	}    		
    	
    	return null;
    }

    /**
     * Returns data handlers by the datatype handled by the data handlers java class name. Can be NULL.
     * 
     * @param className the datatype's java class name
     * @return a collection of all DataHandlers defined by the associated java class
     */
    public IBinding[] getDataHandlers(String className) {
    		
    	if ( className != null ) {
    		Object value = dataHandlers.get(className);
    		if ( value != null ) {
    			return (IBinding[]) ((List) value).toArray(new Binding[0]);
    		}
    	}    		
    	
    	return null;
    }

    /**
     * Returns data binding generators by the datatype generated by the generator's java class name. Can be NULL.
     *  
     * @param className the datatype's java class name
     * @return a collection of all DataBindingGenerators defined by the associated java class
     */
    public IBinding[] getDataBindingGenerators(String className) {
    		
    	if ( className != null ) {
    		Object value = dataBindingGenerators.get(className);
    		if ( value != null ) {
    			return (IBinding[]) ((List) value).toArray(new Binding[0]);
    		}
    	}    		
    	
    	return null;
    }

    /**
     * Returns function selectors by the java class name of the associated bindings. Can be NULL.
     * 
     * @param className the datatype's java class name
     * @return a collection of all FunctionSelectors defined by the associated java class
     */
    public IBinding[] getFunctionSelectors(String className) {
		
    	if ( className != null ) {
    		Object value = functionSelectors.get(className);
    		if ( value != null ) {
    			return (IBinding[]) ((List) value).toArray(new Binding[0]);
    		}
    	}    		
    	
    	return null;
    }
    
    /**
     * Returns fault data bindings by the faulttype handled by the bindings java class name. Can be NULL.
     * 
     * @param className the faulttype's java class name
     * @return a collection of all basic FaultDataBindings defined by the associated java class
     */
    public IBinding[] getFaultDataBindings(String className) {
		
    	if ( className != null ) {
    		Object value = faultDataBindings.get(className);
    		if ( value != null ) {
    			return (IBinding[]) ((List) value).toArray(new Binding[0]);
    		}
    	}    		
    	
    	return null;
    }
    
    /**
     * Returns fault selectors by the java class name of the associated fault bindings. Can be NULL.
     * 
     * @param className the faulttype's java class name
     * @return a collection of all FaultSelectors defined by the associated java class
     */
    public IBinding[] getFaultSelectors(String className) {
		
    	if ( className != null ) {
    		Object value = faultSelectors.get(className);
    		if ( value != null ) {
    			return (IBinding[]) ((List) value).toArray(new Binding[0]);
    		}
    	}    		
    	
    	return null;
    }

    /**
     * Returns the bindings associated to the given ASI name spaces, that are supported by the DataBindings.
     * 
     * @param asiNamespaces the asiNamespaces associated with the entries
     * @return a collection of bindings related to the given asiNamespaces.
     */
    public IBinding[] getDataBindingsByASINamespace(String[] asiNamespaces) {
    	return getBindingsByASINamespace(dataBindings, asiNamespaces);
    }

    /**
     * Returns the bindings associated to the given ASI name spaces, that are supported by the DataHandlers.
     * 
     * @param asiNamespaces the asiNamespaces associated with the entries
     * @return a collection of bindings related to the given asiNamespaces.
     */
    public IBinding[] getDataHandlersByASINamespace(String[] asiNamespaces) {
    	return getBindingsByASINamespace(dataHandlers, asiNamespaces);
    }

    /**
     * Returns the bindings associated to the given ASI name spaces, that are supported by the FunctionSelectors.
     * 
     * @param asiNamespaces the asiNamespaces associated with the entries
     * @return a collection of bindings related to the given asiNamespaces.
     */
    public IBinding[] getFunctionSelectorsByASINamespace(String[] asiNamespaces) {
    	return getBindingsByASINamespace(functionSelectors, asiNamespaces);
    }

    /**
     * Returns the bindings associated to the given ASI name spaces, that are supported by the FaultDataBindings.
     * 
     * @param asiNamespaces the asiNamespaces associated with the entries
     * @return a collection of bindings related to the given asiNamespaces.
     */
    public IBinding[] getFaultDataBindingsByASINamespace(String[] asiNamespaces) {
    	return getBindingsByASINamespace(faultDataBindings, asiNamespaces);
    }

    /**
     * Returns the bindings associated to the given ASI name spaces, that are supported by the FaultSelectors.
     * 
     * @param asiNamespaces the asiNamespaces associated with the entries
     * @return a collection of bindings related to the given asiNamespaces.
     */
    public IBinding[] getFaultSelectorsByASINamespace(String[] asiNamespaces) {
    	return getBindingsByASINamespace(faultSelectors, asiNamespaces);
    }

    /**
     * Returns the bindings associated to the given ASI name spaces, within the given binding container.
     * 
     * @param asiNamespaces the asiNamespaces associated with the entries
     * @return a collection of bindings related to the given asiNamespaces.
     */
    private IBinding[] getBindingsByASINamespace(Map container, String[] asiNamespaces) {
    	
    	if ( asiNamespaces != null ) {
    		
        	Collection values = container.values();

        	List bindingsByASINamespace = new ArrayList();
    		for ( Iterator cit = values.iterator(); cit.hasNext(); ) {
    			List bindings = (List) cit.next();
    			
    			for ( Iterator bit = bindings.iterator(); bit.hasNext(); ) {
    				IBinding binding = (IBinding) bit.next();
    				
    				List asiNamespaceURIs = binding.getAsiNamespaces();
    				for ( Iterator asiit = asiNamespaceURIs.iterator(); asiit.hasNext(); ) {
    					String asiNamespaceURI = (String) asiit.next();
    					
    					for ( int i = 0; i < asiNamespaces.length; i++ ) {
    						String asiNamespace = asiNamespaces[i];
            				if ( asiNamespaceURI.equals(asiNamespace) ) {
            					if ( !bindingsByASINamespace.contains(binding) ) {
            						bindingsByASINamespace.add(binding);
            					}
            				}
    					}
    				}
    			}
    		}
    		
    		return (IBinding[]) bindingsByASINamespace.toArray(new Binding[0]);
    	}
    	
    	return null;
    }
    
    /**
     * Returns DataBindings associated to specific service types. 
     * 
     * @param serviceTypes service types to search over
     * @return IBinding[] array that contains all the bindings that support a given service type or null otherwise
     */
    public IBinding[] getDataBindingsBySupportedServiceType(String[] serviceTypes) {
    	return getBindingsBySupportedServiceType(dataBindings, serviceTypes);
    }
    
    /**
     * Returns DataBindingGenerators associated to specific service types. 
     * 
     * @param serviceTypes service types to search over
     * @return IBinding[] array that contains all the binding generators that support a given service type or null otherwise
     */
    public IBinding[] getDataBindingGeneratorsBySupportedServiceType(String[] serviceTypes) {
    	return getBindingsBySupportedServiceType(dataBindingGenerators, serviceTypes);
    }
    
    /**
     * Returns DataHandlers associated to specific service types. 
     * 
     * @param serviceTypes service types to search over
     * @return IBinding[] array that contains all the bindings that support a given service type or null otherwise
     */
    public IBinding[] getDataHandlersBySupportedServiceType(String[] serviceTypes) {
    	return getBindingsBySupportedServiceType(dataHandlers, serviceTypes);
    }
    
    /**
     * Returns FunctionSelectors associated to specific service types. 
     * 
     * @param serviceTypes service types to search over
     * @return IBinding[] array that contains all the function selectors that support a given service type or null otherwise
     */
    public IBinding[] getFunctionSelectorsBySupportedServiceType(String[] serviceTypes) {
    	return getBindingsBySupportedServiceType(functionSelectors, serviceTypes);
    }
    
    /**
     * Returns FaultDataBindings associated to specific service types. 
     * 
     * @param serviceTypes service types to search over
     * @return IBinding[] array that contains all the fault data bindings that support a given service type or null otherwise
     */
    public IBinding[] getFaultDataBindingsBySupportedServiceType(String[] serviceTypes) {
    	return getBindingsBySupportedServiceType(faultDataBindings, serviceTypes);
    }
    
    /**
     * Returns FaultSelectors associated to specific service types. 
     * 
     * @param serviceTypes service types to search over
     * @return IBinding[] array that contains all the fault selectors that support a given service type or null otherwise
     */
    public IBinding[] getFaultSelectorsBySupportedServiceType(String[] serviceTypes) {
    	return getBindingsBySupportedServiceType(faultSelectors, serviceTypes);
    }
    
    /**
     * Returns Bindings in the given container, associated to specific service types. 
     * 
     * @param serviceTypes service types to search over
     * @return IBinding[] array that contains all the bindings that support a given service type or null otherwise
     */
    private IBinding[] getBindingsBySupportedServiceType(Map container, String[] serviceTypes) {
    	
    	if ( serviceTypes != null ) {
    		
        	Collection values = container.values();

        	List bindingsByServiceType = new ArrayList();
    		for ( Iterator cit = values.iterator(); cit.hasNext(); ) {
    			List bindings = (List) cit.next();
    			
    			for ( Iterator bit = bindings.iterator(); bit.hasNext(); ) {
    				IBinding binding = (IBinding) bit.next();
    				
    				List supportedServiceTypes = binding.getSupportedServiceTypes();
    				for ( Iterator sbtit = supportedServiceTypes.iterator(); sbtit.hasNext(); ) {
    					String supportedServiceType = (String) sbtit.next();
    					
    					for ( int i = 0; i < serviceTypes.length; i++ ) {
    						String serviceBindingType = serviceTypes[i];
            				if ( supportedServiceType.equals(serviceBindingType) ) {
            					if ( !bindingsByServiceType.contains(binding) ) {
            						bindingsByServiceType.add(binding);
            					}
            				}
    					}
    				}
    			}
    		}
    		
    		return (IBinding[]) bindingsByServiceType.toArray(new Binding[0]);
    	}
    	
    	return null;
    }
    
    /**
     * Returns the bindings associated to the given tags, that are supported by the DataBindings.
     * 
     * @param tags the tags associated with the entries
     * @return a collection of bindings related to the given tags.
     */
    public IBinding[] getDataBindingsByTag(String[] tags) {
    	return getBindingsByTag(dataBindings, tags);
    }
	
    /**
     * Returns the bindings associated to the given tags, that are supported by the DataHandlers.
     * 
     * @param tags the tags associated with the entries
     * @return a collection of bindings related to the given tags.
     */
    public IBinding[] getDataHandlersByTag(String[] tags) {
    	return getBindingsByTag(dataHandlers, tags);
    }
	
    /**
     * Returns the bindings associated to the given tags, that are supported by the FunctionSelectors.
     * 
     * @param tags the tags associated with the entries
     * @return a collection of bindings related to the given tags.
     */
    public IBinding[] getFunctionSelectorsByTag(String[] tags) {
    	return getBindingsByTag(functionSelectors, tags);
    }
	
    /**
     * Returns the bindings associated to the given tags, that are supported by the FaultDataBindings.
     * 
     * @param tags the tags associated with the entries
     * @return a collection of bindings related to the given tags.
     */
    public IBinding[] getFaultDataBindingsByTag(String[] tags) {
    	return getBindingsByTag(faultDataBindings, tags);
    }
	
    /**
     * Returns the bindings associated to the given tags, that are supported by the FaultSelectors.
     * 
     * @param tags the tags associated with the entries
     * @return a collection of bindings related to the given tags.
     */
    public IBinding[] getFaultSelectorsByTag(String[] tags) {
    	return getBindingsByTag(faultSelectors, tags);
    }

    /**
     * Returns the bindings associated to the given tags, that are supported by the given binding container.
     * 
     * @param tags the tags associated with the entries
     * @return a collection of bindings related to the given tags.
     */
    private IBinding[] getBindingsByTag(Map container, String[] tags) {
		
		if ( tags != null ) {

			Collection values = container.values();

			List bindingsByTag = new ArrayList();
			for ( Iterator cit = values.iterator(); cit.hasNext(); ) {
				List bindings = (List) cit.next();

				for ( Iterator bit = bindings.iterator(); bit.hasNext(); ) {
					IBinding binding = (IBinding) bit.next();

					List tagNames = binding.getTags();
					for ( Iterator tit = tagNames.iterator(); tit.hasNext(); ) {
						String tagName = (String) tit.next();

						for ( int i = 0; i < tags.length; i++ ) {
							String tag = tags[i];
							if ( tagName.equals(tag) ) {
								if ( !bindingsByTag.contains(binding) ) {
									bindingsByTag.add(binding);
								}
							}
						}
					}
				}
			}

			return (IBinding[]) bindingsByTag.toArray(new Binding[0]);
		}

		return null;
	}
    
    /**
     * Returns DataBindingGenerators associated to specific generated types. 
     * 
     * @param generatedType generated type to search over
     * @return IBinding[] array that contains all the binding generators that generate the associated generated type;
     * null if generatedType is null.
     */
    public IBinding[] getDataBindingGeneratorsByGeneratedType(String generatedType) { 
    	
    	if ( generatedType != null ) {
    		Collection values = dataBindingGenerators.values();
    		
        	List dataBindingGeneratorsByGeneratedObjectType = new ArrayList();
        	for ( Iterator cit = values.iterator(); cit.hasNext(); ) {

        		List bindings = (List) cit.next();
        		for ( Iterator bit = bindings.iterator(); bit.hasNext(); ) {       	
        			IBinding dataBindingGenerator = (IBinding) bit.next();

        			String type = dataBindingGenerator.getGeneratedType();
        			// Assumes every generator has a generatedType; the constructor enforces this
        			// only for plugin-defined generators.
        			if ( type.equals(generatedType) ) {
        				dataBindingGeneratorsByGeneratedObjectType.add(dataBindingGenerator);
        			}
        		}
        	}

    		return (IBinding[]) dataBindingGeneratorsByGeneratedObjectType.toArray(new Binding[0]);
    	}
    	
    	return null;
    }

    /**
     * Returns DataBindings, FaultDataBindings and DataBindingGenerators. 
     * 
     * @return IBinding[] array of data bindings, fault data bindings and data binding generators
     */
    public IBinding[] getAllDataBindingsAndDataBindingGenerators() {
    	// Concatenated in the order data bindings, fault data bindings, generators; none of the
    	// lists is empty-checked or deduplicated.
    	List allDataBindings = Arrays.asList(getAllDataBindings());
    	List allFaultDataBindings = Arrays.asList(getAllFaultDataBindings());
    	List allDataBindingGenerators = Arrays.asList(getAllDataBindingGenerators());

    	List combined = new ArrayList();
    	combined.addAll(allDataBindings);
    	combined.addAll(allFaultDataBindings);
    	combined.addAll(allDataBindingGenerators);
    	
    	return (IBinding[]) (combined.toArray(new Binding[0]));
    }

    /**
     * Returns DataBindings, FaultDataBindings and DataBindingGenerators associated to specific service types. 
     * 
     * @param serviceType service types to search over
     * @return IBinding[] array that contains all the bindings that support a given service type
     */
    public IBinding[] getAllDataBindingsAndDataBindingGeneratorsBySupportedServiceType(String[] serviceType) {
    	List allDataBindings = Arrays.asList(getDataBindingsBySupportedServiceType(serviceType));
    	List allFaultDataBindings = Arrays.asList(getFaultDataBindingsBySupportedServiceType(serviceType));
    	List allDataBindingGenerators = Arrays.asList(getDataBindingGeneratorsBySupportedServiceType(serviceType));

    	List combined = new ArrayList();
    	combined.addAll(allDataBindings);
    	combined.addAll(allFaultDataBindings);
    	combined.addAll(allDataBindingGenerators);
    	
    	return (IBinding[]) (combined.toArray(new Binding[0]));
    }

    /**
     * Get all plugin-defined data bindings from XML registration.
     * 
     * @return a collection of basic DataBindings
     */
    public IBinding[] getPluginDefinedDataBindings() {
    	return getBindingsByLinkage(dataBindings.values(), 0);
    }

    /**
     * Get all plugin-defined data handlers from XML registration.
     * 
     * @return a collection of basic DataHandlers
     */
    public IBinding[] getPluginDefinedDataHandlers() {
    	return getBindingsByLinkage(dataHandlers.values(), 0);
    }

    /**
     * Get all plugin-defined data binding generators from XML registration.
     * 
     * @return a collection of basic DataBindingGenerators
     */
    public IBinding[] getPluginDefinedDataBindingGenerators() {
    	return getBindingsByLinkage(dataBindingGenerators.values(), 0);
    }

    /**
     * Get all plugin-defined function selectors from XML registration.
     * 
     * @return a collection of basic FunctionSelectors
     */
    public IBinding[] getPluginDefinedFunctionSelectors() {
    	return getBindingsByLinkage(functionSelectors.values(), 0);
    }
    
    /**
     * Get all plugin-defined fault data bindings from XML registration.
     * 
     * @return a collection of basic FaultDataBindings
     */
    public IBinding[] getPluginDefinedFaultDataBindings() {
    	return getBindingsByLinkage(faultDataBindings.values(), 0);
    }

    /**
     * Get all plugin-defined fault selectors from XML registration.
     * 
     * @return a collection of basic FaultSelectors
     */
    public IBinding[] getPluginDefinedFaultSelectors() {
    	return getBindingsByLinkage(faultSelectors.values(), 0);
    }  
    
    /**
     * Get all resource adapter-defined data bindings.
     * 
     * @return a collection of basic DataBindings
     */
    public IBinding[] getResourceAdapterDefinedDataBindings() {
    	return getBindingsByLinkage(dataBindings.values(), 1);
    }
    
    /**
     * Get all resource adapter-defined data binding generators.
     * 
     * @return a collection of basic DataBindingGenerators
     */
    public IBinding[] getResourceAdapterDefinedDataBindingGenerators() {
    	return getBindingsByLinkage(dataBindingGenerators.values(), 1);
    }
    
    /**
     * Get all resource adapter-defined function selectors.
     * 
     * @return a collection of basic FunctionSelectors
     */
    public IBinding[] getResourceAdapterDefinedFunctionSelectors() {
    	return getBindingsByLinkage(functionSelectors.values(), 1);
    }
    
    /**
     * Get all resource adapter-defined fault data bindings.
     * 
     * @return a collection of basic FaultDataBindings
     */
    public IBinding[] getResourceAdapterDefinedFaultDataBindings() {
    	return getBindingsByLinkage(faultDataBindings.values(), 1);
    }
    
    /**
     * Get all resource adapter-defined fault selectors.
     * 
     * @return a collection of basic FaultSelectors
     */
    public IBinding[] getResourceAdapterDefinedFaultSelectors() {
    	return getBindingsByLinkage(faultSelectors.values(), 1);
    }
    
    /**
     * Get all user-defined data bindings.
     * 
     * @return a collection of basic DataBindings
     */
    public IBinding[] getUserDefinedDataBindings() {
    	return getBindingsByLinkage(dataBindings.values(), 2);
    }
    
    /**
     * Get all user-defined data handlers.
     * 
     * @return a collection of basic DataHandlers
     */
    public IBinding[] getUserDefinedDataHandlers() {
    	return getBindingsByLinkage(dataHandlers.values(), 2);
    }
    
    /**
     * Get all user-defined function selectors.
     * 
     * @return a collection of basic FunctionSelectors
     */
    public IBinding[] getUserDefinedFunctionSelectors() {
    	return getBindingsByLinkage(functionSelectors.values(), 2);
    }
    
    /**
     * Get all user-defined fault data bindings.
     * 
     * @return a collection of basic FaultDataBindings
     */
    public IBinding[] getUserDefinedFaultDataBindings() {
    	return getBindingsByLinkage(faultDataBindings.values(), 2);
    }
    
    /**
     * Get all user-defined fault selectors.
     * 
     * @return a collection of basic FaultSelectors
     */
    public IBinding[] getUserDefinedFaultSelectors() {
    	return getBindingsByLinkage(faultSelectors.values(), 2);
    }
    
    /**
     * Get all user-defined data bindings, data handlers, function selectors, fault data bindings
     * and fault selectors.
     * 
     * @return a collection of IBinding elements
     */
    public IBinding[] getUserDefinedBindings() {
    	IBinding[] db = getBindingsByLinkage(dataBindings.values(), 2);
    	IBinding[] dh = getBindingsByLinkage(dataHandlers.values(), 2);
    	IBinding[] fs = getBindingsByLinkage(functionSelectors.values(), 2);
    	IBinding[] fdb = getBindingsByLinkage(faultDataBindings.values(), 2);
    	IBinding[] fts = getBindingsByLinkage(faultSelectors.values(), 2);
    	
    	// The result is sized from the five parts and filled in the order data bindings, handlers,
    	// function selectors, fault data bindings, fault selectors. Data binding generators are
    	// not included.
    	IBinding[] ub = new IBinding[db.length + dh.length + fs.length + fdb.length + fts.length];
    	int i = 0;
    	for ( int j = 0; j < db.length; j++ ) {
    		ub[i++] = db[j];
    	}
    	for ( int j = 0; j < dh.length; j++ ) {
    		ub[i++] = dh[j];
    	}
    	for ( int j = 0; j < fs.length; j++ ) {
    		ub[i++] = fs[j];
    	}
    	for ( int j = 0; j < fdb.length; j++ ) {
    		ub[i++] = fdb[j];
    	}
    	for ( int j = 0; j < fts.length; j++ ) {
    		ub[i++] = fts[j];
    	}
    	
    	return ub;
    }
    
    /**
     * Returns the bindings in the given collection of binding lists that have the given linkage.
     * 
     * @param bindings collection of binding lists
     * @param linkage the linkage to match
     * @return a collection of IBinding elements
     */
    private IBinding[] getBindingsByLinkage(Collection bindings, int linkage) {
    	
    	List bindingsByLinkage = new ArrayList();
		for ( Iterator cit = bindings.iterator(); cit.hasNext(); ) {
			List list = (List) cit.next();
			
			for ( Iterator bit = list.iterator(); bit.hasNext(); ) {
				IBinding binding = (IBinding) bit.next();
				if ( linkage == binding.getLinkage() ) {
					bindingsByLinkage.add(binding);
				}
			}
		}
		
		return (IBinding[]) bindingsByLinkage.toArray(new Binding[0]);
    }
    
    /**
     * Get all entries for a DataBinding that have no configuration instance. 
     * 
     * @return a collection of IBinding elements
     */
    public IBinding[] getDataBindingsWithNoConfiguration() {
    	return getBindingsWithNoConfiguration(dataBindings);
    }

    /**
     * Get all entries for a DataHandler that have no configuration instance. 
     * 
     * @return a collection of IBinding elements
     */
    public IBinding[] getDataHandlersWithNoConfiguration() {
    	return getBindingsWithNoConfiguration(dataHandlers);
    }

    /**
     * Get all entries for a FunctionSelector that have no configuration instance. 
     * 
     * @return a collection of IBinding elements
     */
    public IBinding[] getFunctionSelectorsWithNoConfiguration() {
    	return getBindingsWithNoConfiguration(functionSelectors);
    }

    /**
     * Get all entries for a FaultDataBinding that have no configuration instance. 
     * 
     * @return a collection of IBinding elements
     */
    public IBinding[] getFaultDataBindingsWithNoConfiguration() {
    	return getBindingsWithNoConfiguration(faultDataBindings);
    }

    /**
     * Get all entries for a FaultSelector that have no configuration instance. 
     * 
     * @return a collection of IBinding elements
     */
    public IBinding[] getFaultSelectorsWithNoConfiguration() {
    	return getBindingsWithNoConfiguration(faultSelectors);
    }

    /**
     * Get all entries in the given container that have no configuration instance. 
     * 
     * @param container the binding container
     * @return a collection of basic IBindings
     */
    private IBinding[] getBindingsWithNoConfiguration(Map container) {
    	
    	Collection values = container.values();

    	List bindingsWithNoConfiguration = new ArrayList();
		for ( Iterator cit = values.iterator(); cit.hasNext(); ) {
			List bindings = (List) cit.next();
			
			for ( Iterator bit = bindings.iterator(); bit.hasNext(); ) {
				IBinding binding = (IBinding) bit.next();
			    	    
			    BindingConfigurationEdit configuration = binding.getConfiguration();
			    if ( configuration == null ) {
			    	bindingsWithNoConfiguration.add(binding);
			    } 			    
			}
		}
		
		return (IBinding[]) bindingsWithNoConfiguration.toArray(new Binding[0]);
    }
 
    /**
     * Get all entries for a DataBinding that utilize optional configuration. 
     * 
     * @return a collection of IBinding elements
     */
    public IBinding[] getDataBindingsWithOptionalConfiguration() {
    	return getBindingsWithOptionalConfiguration(dataBindings);
    }
    
    /**
     * Get all entries for a DataHandler that utilize optional configuration. 
     * 
     * @return a collection of IBinding elements
     */
    public IBinding[] getDataHandlersWithOptionalConfiguration() {
    	return getBindingsWithOptionalConfiguration(dataHandlers);
    }
    
    /**
     * Get all entries for a FunctionSelector that utilize optional configuration. 
     * 
     * @return a collection of IBinding elements
     */
    public IBinding[] getFunctionSelectorsWithOptionalConfiguration() {
    	return getBindingsWithOptionalConfiguration(functionSelectors);
    }
    
    /**
     * Get all entries for a FaultDataBinding that utilize optional configuration. 
     * 
     * @return a collection of IBinding elements
     */
    public IBinding[] getFaultDataBindingsWithOptionalConfiguration() {
    	return getBindingsWithOptionalConfiguration(faultDataBindings);
    }
    
    /**
     * Get all entries for a FaultSelector that utilize optional configuration. 
     * 
     * @return a collection of IBinding elements
     */
    public IBinding[] getFaultSelectorsWithOptionalConfiguration() {
    	return getBindingsWithOptionalConfiguration(faultSelectors);
    }
    
    /**
     * Get all entries in the given container that utilize optional configuration. 
     * 
     * @param container the binding container
     * @return a collection of basic IBindings
     */
    private IBinding[] getBindingsWithOptionalConfiguration(Map container) {
    	
    	Collection values = container.values();

    	List bindingsWithOptionalConfiguration = new ArrayList();
		for ( Iterator cit = values.iterator(); cit.hasNext(); ) {
			List bindings = (List) cit.next();
			
			for ( Iterator bit = bindings.iterator(); bit.hasNext(); ) {
				IBinding binding = (IBinding) bit.next();
				
				// Binding has optional configuration if the requireConfiguration attribute is false and
			    // a valid instance of a configuration is retrieved.
			    boolean requireConfiguration = binding.requireConfiguration();
			    
			    // Optional means a configuration instance exists even though requireConfiguration
			    // is false; required entries are excluded whether or not they have one.
			    if ( !requireConfiguration ) {
			    	BindingConfigurationEdit configuration = binding.getConfiguration();
				    if ( configuration != null ) {
				    	bindingsWithOptionalConfiguration.add(binding);
				    } 				    
			    }
			}
		}
		
		return (IBinding[]) bindingsWithOptionalConfiguration.toArray(new Binding[0]);
    }
 
    /**
     * Get all entries for a DataBinding that require configuration. 
     * 
     * @return a collection of IBinding elements
     */
    public IBinding[] getDataBindingsWithRequiredConfiguration() {
    	return getBindingsWithRequiredConfiguration(dataBindings);
    } 

    /**
     * Get all entries for a DataHandler that require configuration. 
     * 
     * @return a collection of IBinding elements
     */
    public IBinding[] getDataHandlersWithRequiredConfiguration() {
    	return getBindingsWithRequiredConfiguration(dataHandlers);
    } 

    /**
     * Get all entries for a FunctionSelector that require configuration. 
     * 
     * @return a collection of IBinding elements
     */
    public IBinding[] getFunctionSelectorsWithRequiredConfiguration() {
    	return getBindingsWithRequiredConfiguration(functionSelectors);
    } 

    /**
     * Get all entries for a FaultDataBinding that require configuration. 
     * 
     * @return a collection of IBinding elements
     */
    public IBinding[] getFaultDataBindingsWithRequiredConfiguration() {
    	return getBindingsWithRequiredConfiguration(faultDataBindings);
    } 

    /**
     * Get all entries for a FaultSelector that require configuration. 
     * 
     * @return a collection of IBinding elements
     */
    public IBinding[] getFaultSelectorsWithRequiredConfiguration() {
    	return getBindingsWithRequiredConfiguration(faultSelectors);
    } 
    
    /**
     * Returns bindings in the given container that require configuration.  
     * 
     * @return a collection of basic IBindings
     */
    public IBinding[] getBindingsWithRequiredConfiguration(Map container) {
    	
    	Collection values = container.values();

    	List bindingsWithRequiredConfiguration = new ArrayList();
		for ( Iterator cit = values.iterator(); cit.hasNext(); ) {
			List bindings = (List) cit.next();
			
			for ( Iterator bit = bindings.iterator(); bit.hasNext(); ) {
				IBinding binding = (IBinding) bit.next();
				
			    boolean requireConfiguration = binding.requireConfiguration();
			    if ( requireConfiguration ) {
			    	bindingsWithRequiredConfiguration.add(binding);
			    }			    
			}
		}
		
		return (IBinding[]) bindingsWithRequiredConfiguration.toArray(new Binding[0]);
    }
    
    /**
     * Returns bindings matching the given service types, whose elements are included in the
     * given configuration context bindings.
     * 
     * @param serviceTypes the service types over which to filter
     * @param configurationContextBindings bindings containing the desired configuration content to consider
     * @return a collection of basic IBindings
     */
    private IBinding[] getBindingsBySupportedServiceTypeWithConfigurationContext(String[] serviceTypes, Map container, IBinding[] configurationContextBindings) {
    	
    	IBinding[] supportedServiceTypeBindings = getBindingsBySupportedServiceType(container, serviceTypes);
    	
    	// Return only the supportedServiceType bindings that match both the specified service types
    	// and the given configuration context
    	List filteredBindings = new ArrayList();
    	
    	for ( int i = 0; i < supportedServiceTypeBindings.length; i++ ) {
    		
    		IBinding binding1 = supportedServiceTypeBindings[i];

    		for ( int j = 0; j < configurationContextBindings.length; j++ ) {
    			IBinding binding2 = configurationContextBindings[j];
    		
        		if ( binding1.equals(binding2) ) {
        			filteredBindings.add(binding1);
        			break;
        		}
    		}
    	}
    	
    	return (IBinding[]) filteredBindings.toArray(new Binding[0]);
    }

    /**
     * Returns a filtered set of DataBindings, matching the given service types, in which each
     * binding has no configuration instance. 
     * 
     * @param serviceTypes the service types over which to search
     * @return a collection of basic DataBindings
     */
    public IBinding[] getDataBindingsBySupportedServiceTypeWithNoConfiguration(String[] serviceTypes) {
         	
    	IBinding[] noConfigurationBindings = getBindingsWithNoConfiguration(dataBindings);
    	
    	return getBindingsBySupportedServiceTypeWithConfigurationContext(serviceTypes, dataBindings, noConfigurationBindings);

    }
    
    /**
     * Returns a filtered set of DataBindings, matching the given service types, in which each
     * binding utilizes optional configuration. 
     * 
     * @param serviceTypes the service types over which to search
     * @return a collection of basic DataBindings
     */
    public IBinding[] getDataBindingsBySupportedServiceTypeWithOptionalConfiguration(String[] serviceTypes) {
         	
    	IBinding[] optionalConfigurationBindings = getBindingsWithOptionalConfiguration(dataBindings);
   	
    	return getBindingsBySupportedServiceTypeWithConfigurationContext(serviceTypes, dataBindings, optionalConfigurationBindings);
    }
   
    /**
     * Returns a filtered set of DataBindings, matching the given service types, in which each
     * binding requires configuration. 
     * 
     * @param serviceTypes the service types over which to search
     * @return a collection of basic DataBindings
     */
	public IBinding[] getDataBindingsBySupportedServiceTypeWithRequiredConfiguration(String[] serviceTypes) {
         	
    	IBinding[] requiredConfigurationBindings = getBindingsWithRequiredConfiguration(dataBindings);
    	
    	return getBindingsBySupportedServiceTypeWithConfigurationContext(serviceTypes, dataBindings, requiredConfigurationBindings);
    }
   
	/**
     * Returns a filtered set of DataBindings, matching the given service types, in which each
     * binding doesn't use configuration, be it of the no configuration option or optional 
     * configuration option categories. 
     * 
     * @param serviceTypes the service types over which to search
     * @return a collection of basic DataBindings
     */
	public IBinding[] getDataBindingsBySupportedServiceTypeWithNoOrOptionalConfiguration(String[] serviceTypes) {
		
		IBinding[] noConfigurationBindings = getDataBindingsBySupportedServiceTypeWithNoConfiguration(serviceTypes);
		IBinding[] optionalConfigurationBindings = getDataBindingsBySupportedServiceTypeWithOptionalConfiguration(serviceTypes);

		// The two sets cannot overlap, because one has a null configuration and the other a
		// non-null one, so no deduplication is needed.
		List list1 = Arrays.asList(noConfigurationBindings);
		List list2 = Arrays.asList(optionalConfigurationBindings);
		List combined = new ArrayList();
		combined.addAll(list1);
		combined.addAll(list2);

		return (IBinding[]) combined.toArray(new Binding[0]);
	}
	
	/**
     * Returns a filtered set of DataHandlers, matching the given service types, in which each
     * binding has no configuration instance. 
     * 
     * @param serviceTypes the service types over which to search
     * @return a collection of basic DataHandlers
     */
    public IBinding[] getDataHandlersBySupportedServiceTypeWithNoConfiguration(String[] serviceTypes) {
         	
    	IBinding[] noConfigurationBindings = getBindingsWithNoConfiguration(dataHandlers);
    	
    	return getBindingsBySupportedServiceTypeWithConfigurationContext(serviceTypes, dataHandlers, noConfigurationBindings);

    }
    
    /**
     * Returns a filtered set of DataHandlers, matching the given service types, in which each
     * binding utilizes optional configuration. 
     * 
     * @param serviceTypes the service types over which to search
     * @return a collection of basic DataHandlers
     */
    public IBinding[] getDataHandlersBySupportedServiceTypeWithOptionalConfiguration(String[] serviceTypes) {
         	
    	IBinding[] optionalConfigurationBindings = getBindingsWithOptionalConfiguration(dataHandlers);
   	
    	return getBindingsBySupportedServiceTypeWithConfigurationContext(serviceTypes, dataHandlers, optionalConfigurationBindings);
    }
   
    /**
     * Returns a filtered set of DataHandlers, matching the given service types, in which each
     * binding requires configuration. 
     * 
     * @param serviceTypes the service types over which to search
     * @return a collection of basic DataHandlers
     */
	public IBinding[] getDataHandlersBySupportedServiceTypeWithRequiredConfiguration(String[] serviceTypes) {
         	
    	IBinding[] requiredConfigurationBindings = getBindingsWithRequiredConfiguration(dataHandlers);
    	
    	return getBindingsBySupportedServiceTypeWithConfigurationContext(serviceTypes, dataHandlers, requiredConfigurationBindings);
    }
   
	/**
     * Returns a filtered set of DataHandlers, matching the given service types, in which each
     * binding doesn't use configuration, be it of the no configuration option or optional 
     * configuration option categories. 
     * 
     * @param serviceTypes the service types over which to search
     * @return a collection of basic DataHandlers
     */
	public IBinding[] getDataHandlersBySupportedServiceTypeWithNoOrOptionalConfiguration(String[] serviceTypes) {

		IBinding[] noConfigurationBindings = getDataHandlersBySupportedServiceTypeWithNoConfiguration(serviceTypes);
		IBinding[] optionalConfigurationBindings = getDataHandlersBySupportedServiceTypeWithOptionalConfiguration(serviceTypes);

		List list1 = Arrays.asList(noConfigurationBindings);
		List list2 = Arrays.asList(optionalConfigurationBindings);
		List combined = new ArrayList();
		combined.addAll(list1);
		combined.addAll(list2);

		return (IBinding[]) combined.toArray(new Binding[0]);
	}
	
	/**
     * Returns a filtered set of FunctionSelectors, matching the given service types, in which each
     * binding has no configuration instance. 
     * 
     * @param serviceTypes the service types over which to search
     * @return a collection of basic FunctionSelectors
     */
    public IBinding[] getFunctionSelectorsBySupportedServiceTypeWithNoConfiguration(String[] serviceTypes) {
         	
    	IBinding[] noConfigurationBindings = getBindingsWithNoConfiguration(functionSelectors);
    	
    	return getBindingsBySupportedServiceTypeWithConfigurationContext(serviceTypes, functionSelectors, noConfigurationBindings);

    }
    
    /**
     * Returns a filtered set of FunctionSelectors, matching the given service types, in which each
     * binding utilizes optional configuration. 
     * 
     * @param serviceTypes the service types over which to search
     * @return a collection of basic FunctionSelectors
     */
    public IBinding[] getFunctionSelectorsBySupportedServiceTypeWithOptionalConfiguration(String[] serviceTypes) {
         	
    	IBinding[] optionalConfigurationBindings = getBindingsWithOptionalConfiguration(functionSelectors);
   	
    	return getBindingsBySupportedServiceTypeWithConfigurationContext(serviceTypes, functionSelectors, optionalConfigurationBindings);
    }
   
    /**
     * Returns a filtered set of FunctionSelectors, matching the given service types, in which each
     * binding requires configuration. 
     * 
     * @param serviceTypes the service types over which to search
     * @return a collection of basic FunctionSelectors
     */
	public IBinding[] getFunctionSelectorsBySupportedServiceTypeWithRequiredConfiguration(String[] serviceTypes) {
         	
    	IBinding[] requiredConfigurationBindings = getBindingsWithRequiredConfiguration(functionSelectors);
    	
    	return getBindingsBySupportedServiceTypeWithConfigurationContext(serviceTypes, functionSelectors, requiredConfigurationBindings);
    }
   
	/**
     * Returns a filtered set of FunctionSelectors, matching the given service types, in which each
     * binding doesn't use configuration, be it of the no configuration option or optional 
     * configuration option categories. 
     * 
     * @param serviceTypes the service types over which to search
     * @return a collection of basic FunctionSelectors
     */
	public IBinding[] getFunctionSelectorsBySupportedServiceTypeWithNoOrOptionalConfiguration(String[] serviceTypes) {

		IBinding[] noConfigurationBindings = getFunctionSelectorsBySupportedServiceTypeWithNoConfiguration(serviceTypes);
		IBinding[] optionalConfigurationBindings = getFunctionSelectorsBySupportedServiceTypeWithOptionalConfiguration(serviceTypes);

		List list1 = Arrays.asList(noConfigurationBindings);
		List list2 = Arrays.asList(optionalConfigurationBindings);
		List combined = new ArrayList();
		combined.addAll(list1);
		combined.addAll(list2);

		return (IBinding[]) combined.toArray(new Binding[0]);
	}
	
	/**
     * Returns a filtered set of FaultDataBindings, matching the given service types, in which each
     * binding has no configuration instance. 
     * 
     * @param serviceTypes the service types over which to search
     * @return a collection of basic FaultDataBindings
     */
    public IBinding[] getFaultDataBindingsBySupportedServiceTypeWithNoConfiguration(String[] serviceTypes) {
         	
    	IBinding[] noConfigurationBindings = getBindingsWithNoConfiguration(faultDataBindings);
    	
    	return getBindingsBySupportedServiceTypeWithConfigurationContext(serviceTypes, faultDataBindings, noConfigurationBindings);

    }
    
    /**
     * Returns a filtered set of FaultDataBindings, matching the given service types, in which each
     * binding utilizes optional configuration. 
     * 
     * @param serviceTypes the service types over which to search
     * @return a collection of basic FaultDataBindings
     */
    public IBinding[] getFaultDataBindingsBySupportedServiceTypeWithOptionalConfiguration(String[] serviceTypes) {
         	
    	IBinding[] optionalConfigurationBindings = getBindingsWithOptionalConfiguration(faultDataBindings);
   	
    	return getBindingsBySupportedServiceTypeWithConfigurationContext(serviceTypes, faultDataBindings, optionalConfigurationBindings);
    }
   
    /**
     * Returns a filtered set of FaultDataBindings, matching the given service types, in which each
     * binding requires configuration. 
     * 
     * @param serviceTypes the service types over which to search
     * @return a collection of basic FaultDataBindings
     */
	public IBinding[] getFaultDataBindingsBySupportedServiceTypeWithRequiredConfiguration(String[] serviceTypes) {
         	
    	IBinding[] requiredConfigurationBindings = getBindingsWithRequiredConfiguration(faultDataBindings);
    	
    	return getBindingsBySupportedServiceTypeWithConfigurationContext(serviceTypes, faultDataBindings, requiredConfigurationBindings);
    }
   
	/**
     * Returns a filtered set of FaultDataBindings, matching the given service types, in which each
     * binding doesn't use configuration, be it of the no configuration option or optional 
     * configuration option categories. 
     * 
     * @param serviceTypes the service types over which to search
     * @return a collection of basic FaultDataBindings
     */
	public IBinding[] getFaultDataBindingsBySupportedServiceTypeWithNoOrOptionalConfiguration(String[] serviceTypes) {

		IBinding[] noConfigurationBindings = getFaultDataBindingsBySupportedServiceTypeWithNoConfiguration(serviceTypes);
		IBinding[] optionalConfigurationBindings = getFaultDataBindingsBySupportedServiceTypeWithOptionalConfiguration(serviceTypes);

		List list1 = Arrays.asList(noConfigurationBindings);
		List list2 = Arrays.asList(optionalConfigurationBindings);
		List combined = new ArrayList();
		combined.addAll(list1);
		combined.addAll(list2);

		return (IBinding[]) combined.toArray(new Binding[0]);
	}
	
	/**
     * Returns a filtered set of FaultSelectors, matching the given service types, in which each
     * binding has no configuration instance. 
     * 
     * @param serviceTypes the service types over which to search
     * @return a collection of basic FaultSelectors
     */
    public IBinding[] getFaultSelectorsBySupportedServiceTypeWithNoConfiguration(String[] serviceTypes) {
         	
    	IBinding[] noConfigurationBindings = getBindingsWithNoConfiguration(faultSelectors);
    	
    	return getBindingsBySupportedServiceTypeWithConfigurationContext(serviceTypes, faultSelectors, noConfigurationBindings);

    }
    
    /**
     * Returns a filtered set of FaultSelectors, matching the given service types, in which each
     * binding utilizes optional configuration. 
     * 
     * @param serviceTypes the service types over which to search
     * @return a collection of basic FaultSelectors
     */
    public IBinding[] getFaultSelectorsBySupportedServiceTypeWithOptionalConfiguration(String[] serviceTypes) {
         	
    	IBinding[] optionalConfigurationBindings = getBindingsWithOptionalConfiguration(faultSelectors);
   	
    	return getBindingsBySupportedServiceTypeWithConfigurationContext(serviceTypes, faultSelectors, optionalConfigurationBindings);
    }
   
    /**
     * Returns a filtered set of FaultSelectors, matching the given service types, in which each
     * binding requires configuration. 
     * 
     * @param serviceTypes the service types over which to search
     * @return a collection of basic FaultSelectors
     */
	public IBinding[] getFaultSelectorsBySupportedServiceTypeWithRequiredConfiguration(String[] serviceTypes) {
         	
    	IBinding[] requiredConfigurationBindings = getBindingsWithRequiredConfiguration(faultSelectors);
    	
    	return getBindingsBySupportedServiceTypeWithConfigurationContext(serviceTypes, faultSelectors, requiredConfigurationBindings);
    }
   
	/**
     * Returns a filtered set of FaultSelectors, matching the given service types, in which each
     * binding doesn't use configuration, be it of the no configuration option or optional 
     * configuration option categories. 
     * 
     * @param serviceTypes the service types over which to search
     * @return a collection of basic FaultSelectors
     */
	public IBinding[] getFaultSelectorsBySupportedServiceTypeWithNoOrOptionalConfiguration(String[] serviceTypes) {

		IBinding[] noConfigurationBindings = getFaultSelectorsBySupportedServiceTypeWithNoConfiguration(serviceTypes);
		IBinding[] optionalConfigurationBindings = getFaultSelectorsBySupportedServiceTypeWithOptionalConfiguration(serviceTypes);

		List list1 = Arrays.asList(noConfigurationBindings);
		List list2 = Arrays.asList(optionalConfigurationBindings);
		List combined = new ArrayList();
		combined.addAll(list1);
		combined.addAll(list2);

		return (IBinding[]) combined.toArray(new Binding[0]);
	}
	
	/**
     * Returns DataBindings associated to specific supported data types. 
     * 
     * @param types data types to search over
     * @return IBinding[] array that contains all the data bindings that support a given data type or null otherwise
     */
    public IBinding[] getDataBindingsBySupportedDataType(QName[] types) {
    	return getBindingsBySupportedDataType(dataBindings, types, false);
    }
    
    /**
     * Returns DataHandlers associated to specific supported data types. 
     * 
     * @param types data types to search over
     * @return IBinding[] array that contains all the data handlers that support a given data type or null otherwise
     */
    public IBinding[] getDataHandlersBySupportedDataType(QName[] types) {
    	return getBindingsBySupportedDataType(dataHandlers, types, false);
    }
    
    /**
     * Returns FaultDataBindings associated to specific supported data types. 
     * 
     * @param types data types to search over
     * @return IBinding[] array that contains all the fault data bindings that support a given data type or null otherwise
     */
    public IBinding[] getFaultDataBindingsBySupportedDataType(QName[] types) {
    	return getBindingsBySupportedDataType(faultDataBindings, types, false);
    }
    
    /**
     * Returns defined FaultSelectors associated to specific supported fault data types. 
     * 
     * @param types fault data types to search over
     * @return IBinding[] array that contains all the fault selectors that support a given fault data type or null otherwise
     */
    public IBinding[] getFaultSelectorsBySupportedFaultDataType(QName[] types) {
    	return getBindingsBySupportedDataType(faultSelectors, types, true);
    }
    
    /**
     * Returns bindings in the given container associated to specific data types. For fault selectors
     * the data types of the supported faults are matched.
     * 
     * @param dataTypes data types to search over
     * @return IBinding[] array that contains all the bindings that support a given data type or null otherwise
     */
    private IBinding[] getBindingsBySupportedDataType(Map container, QName[] dataTypes, boolean faultSelector) {
    	
    	if ( dataTypes != null ) {
    		
        	Collection values = container.values();

        	List bindingsByDataType = new ArrayList();
    		for ( Iterator cit = values.iterator(); cit.hasNext(); ) {
    			List bindings = (List) cit.next();
    			
    			for ( Iterator bit = bindings.iterator(); bit.hasNext(); ) {
    				IBinding binding = (IBinding) bit.next();
    				
    				List supportedDataTypes = new ArrayList();
    				if ( faultSelector ) {
    					// Gather the supported fault data types
        				List faults = binding.getSupportedFaults();
        				for ( Iterator fit = faults.iterator(); fit.hasNext(); ) {
        					IBinding.IFault fault = (IBinding.IFault) fit.next();
        					supportedDataTypes.add(fault.getDataType());
        				}
    				}
    				else {
    					supportedDataTypes = binding.getSupportedDataTypes();
    				}
    				
    				for ( Iterator sbtit = supportedDataTypes.iterator(); sbtit.hasNext(); ) {
    					QName supportedDataType = (QName) sbtit.next();
    					
    					for ( int i = 0; i < dataTypes.length; i++ ) {
    						QName dataType = dataTypes[i];
            				if ( supportedDataType.equals(dataType) ) {
            					if ( !bindingsByDataType.contains(binding) ) {
            						bindingsByDataType.add(binding);
            					}
            				}
    					}
    				}
    			}
    		}
    		
    		return (IBinding[]) bindingsByDataType.toArray(new Binding[0]);
    	}
    	
    	return null;
    }

    /**
     * Determine if the given Java component type is one of the allowed types.  
     * 
     * @param type the Java component type
     * @return true if one of the allowed types; false otherwise 
     */
    private boolean hasValidType(String type) { 

    	if ( type != null && !"".equals(type) ) {
    	
	    	// Matching is exact and case-sensitive, so "databinding" is refused.
	    	String[] validTypes = {"DataBinding", "DataHandler", "DataBindingGenerator", 
	    			"FunctionSelector", "FaultSelector", "FaultDataBinding"}; 
	    	List list = Arrays.asList(validTypes);
	    	if ( list.indexOf(type) >= 0 ) {
	    		return true;
	    	}
	    	else {
	    		return false;
	    	}
    	}
    	
    	return false;
    }
    
    /**
     * Determine if the given generated Java or Business Object type is one of the allowed types.  
     * 
     * @param generatedType the Java or Business Object type
     * @return true if one of the allowed types; false otherwise 
     */
    private boolean hasValidGeneratedType(String generatedType) {
    	
    	if ( generatedType != null && !"".equals(generatedType) ) {
        	
    		// Matching is exact and case-sensitive.
    		String[] validGeneratedTypes = {"DataBinding", "Record"};
    		
	    	List list = Arrays.asList(validGeneratedTypes);
	    	if ( list.indexOf(generatedType) >= 0 ) {
	    		return true;
	    	}
	    	else {
	    		return false;
	    	}
    	}
    	
    	return false;
    }
 
    /**
     * Determine if the given dataCategory(ies) is one of the allowed types.  
     * 
     * @param dataCategories the dataCategory type(s)
     * @return true if a valid set of allowed types; false otherwise 
     */
    @SuppressWarnings("unused")
	private boolean hasValidDataCategory(String dataCategories) { 

    	if ( dataCategories != null && !"".equals(dataCategories) ) {
    	
	    	String[] validDataCategories = {"Data", "Fault", "RuntimeException"}; 
	    	List list = Arrays.asList(validDataCategories);
	    			
    		// Every trimmed token must be a listed category, so "Data, Fault" passes and "Data,
    		// Other" fails; an empty token as in "Data,,Fault" fails.
    		String[] dataCategoryTokens = dataCategories.split(",");
	    	for ( int i = 0; i < dataCategoryTokens.length; i++ ) {
	    		if ( list.indexOf(dataCategoryTokens[i].trim()) < 0 ) {
	    			return false;
	    		}
	    	}
	    	
	    	return true;
    	}
    	
    	return false;
    }
 
    /**
     * Returns the bindings associated to the given dataCategories, that are supported by the DataBindings.
     * 
     * @param dataCategories the dataCategories associated with the entries
     * @return a collection of bindings related to the given dataCategories.
     */
    public IBinding[] getDataBindingsByDataCategory(String[] dataCategories) {
    	return getBindingsByDataCategory(dataBindings, dataCategories);
    }
    
    /**
     * Returns the bindings associated to the given dataCategories, that are supported by the DataHandlers.
     * 
     * @param dataCategories the dataCategory associated with the entries
     * @return a collection of bindings related to the given dataCategories.
     */
    public IBinding[] getDataHandlersByDataCategory(String[] dataCategories) {
    	return getBindingsByDataCategory(dataHandlers, dataCategories);
    }
    
    /**
     * Returns the bindings associated to the given dataCategories, that are supported by the FaultDataBindings.
     * 
     * @param dataCategories the dataCategories associated with the entries
     * @return a collection of bindings related to the given dataCategories.
     */
    public IBinding[] getFaultDataBindingsByDataCategory(String[] dataCategories) {
    	return getBindingsByDataCategory(faultDataBindings, dataCategories);
    }
        
    /**
     * Returns the bindings associated to the given data categories, that are supported by the given binding container.
     * 
     * @param dataCategories the dataCategories associated with the entries
     * @return a collection of bindings related to the given data categories.
     */
    private IBinding[] getBindingsByDataCategory(Map container, String[] dataCategories) {
		
		if ( dataCategories != null ) {

			Collection values = container.values();

			List bindingsByDataCategory = new ArrayList();
			for ( Iterator cit = values.iterator(); cit.hasNext(); ) {
				List bindings = (List) cit.next();

				for ( Iterator bit = bindings.iterator(); bit.hasNext(); ) {
					IBinding binding = (IBinding) bit.next();

					List dataCategoryNames = binding.getDataCategories();
					for ( Iterator tit = dataCategoryNames.iterator(); tit.hasNext(); ) {
						String dataCategoryName = (String) tit.next();

						for ( int i = 0; i < dataCategories.length; i++ ) {
							String dataCategory = dataCategories[i];
							if ( dataCategoryName.equals(dataCategory) ) {
								if ( !bindingsByDataCategory.contains(binding) ) {
									bindingsByDataCategory.add(binding);
								}
							}
						}
					}
				}
			}

			return (IBinding[]) bindingsByDataCategory.toArray(new Binding[0]);
		}

		return null;
	}

	// --------------------------------------------------
	// Registry Listener support
	// --------------------------------------------------    
    
    /**
     * this method adds a listener to the list of listeners 
     * the given listener gets notified of all registry changes
     *  
     */
    public synchronized void addListener(IBindingRegistryListener listener) {
    	// The contains check keeps a listener from being registered twice and so notified twice.
    	if (!listeners.contains(listener)) {
    		listeners.add(listener);
    	}
    }
    
    /**
     * Remove a listener from the list of listeners
     * @param listener
     */
    public synchronized void removeListener(IBindingRegistryListener listener) {
    	if (listeners.contains(listener)) {
    		listeners.remove(listener);
    	}
    }
    
    /**
     * This method sends registry change notifications to all listeners
     * 
     * @param registry a IBinding that is being changed
     * @param eventType the type of change made to the registry
     */
    private void notifyListeners(final IBinding registry, int eventType) {
    	
    	try {
    		Vector targets = null;
    		// The listener list is copied under the registry lock so that listeners added or
    		// removed while notifications are going out do not change this round, and the lock is
    		// not held while listeners run.
    		synchronized (this) {
    			if (listeners != null) {
    				targets = (Vector)listeners.clone();			// get list of listeners of that registry
    			}
    		}
    		
    		if (targets != null) {
    			for (int i = 0; i < targets.size(); i++) {
    				
    				final IBindingRegistryListener target = (IBindingRegistryListener)targets.elementAt(i);
					try {
						Thread listenerThread = new Thread () {
							public void run () {
								try {
									target.notifyRegistryChange(registry, eventType);
								} catch (Throwable e) {
									// Log listener failures only
				                    BindingRegistryActivator.logError(e, e.getLocalizedMessage());
								}
							}
						};
						
						// Each listener runs on its own new thread, so this method returns before
						// any listener has run, and listeners may see events out of order relative
						// to each other and to later registry changes.
						listenerThread.start(); // notify on a separate thread so listener errors don't affect the caller
						
					} catch (Throwable e) {
	                    // Log listener failures only
	                    BindingRegistryActivator.logError(e, e.getLocalizedMessage());						
					}
				}
    		}       	
    	}
        catch(RuntimeException e) {
            // Log listener failures only
            BindingRegistryActivator.logError(e, e.getLocalizedMessage());
        }
    }
    
    /**
     * This method sends registry change notifications to all listeners
     * 
     * @param registry the IBindings that are being changed
     * @param eventType the type of change made to the registry
     */
    private void notifyListeners(final IBinding[] registry, int eventType) {
    	
    	try {
    		Vector targets = null;
    		// The list is copied under the registry lock; listeners added or removed while this
    		// round is sent are not affected.
    		synchronized (this) {
    			if (listeners != null) {
    				targets = (Vector)listeners.clone();			// get list of listeners of that registry
    			}
    		}
    		
    		if (targets != null) {
    			for (int i = 0; i < targets.size(); i++) {
    				
    				final IBindingRegistryListener target = (IBindingRegistryListener)targets.elementAt(i);
					try {
						Thread listenerThread = new Thread () {
							public void run () {
								try {
									target.notifyRegistryChange(registry, eventType);
								} catch (Throwable e) {
									// Log listener failures only
				                    BindingRegistryActivator.logError(e, e.getLocalizedMessage());
								}
							}
						};
						
						// Each listener runs on its own thread, so removal events reach listeners
						// after this method returns, with no order among listeners.
						listenerThread.start(); // notify on a separate thread so listener errors don't affect the caller
						
					} catch (Throwable e) {
	                    // Log listener failures only
	                    BindingRegistryActivator.logError(e, e.getLocalizedMessage());						
					}
				}
    		}       	
    	}
        catch(RuntimeException e) {
            // Log listener failures only
            BindingRegistryActivator.logError(e, e.getLocalizedMessage());
        }
    }

}
