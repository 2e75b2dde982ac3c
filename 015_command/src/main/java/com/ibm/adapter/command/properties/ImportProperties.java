package com.ibm.adapter.command.properties;

import com.ibm.propertygroup.IPropertyGroup;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class contains configuration properties for the Import
 * operations.
 *
 */
public class ImportProperties {
	
    /**
     * Every field starts null; nothing is created by default, so callers must check getter
     * results.
     */
    private String agentType;
    private Map importResource;
    private LinkedHashMap importParameters;
    private SelectionProperties selectionProperties;
    private IPropertyGroup initializeProperties;
    private IPropertyGroup searchProperties;
    private IPropertyGroup configurationProperties;
    
	
	// Import configuration properties type
	public static final String PROPERTY_TYPE = "com.ibm.adapter.command.ImportProperties";

    public void setType(String agentType){
    	this.agentType   =  agentType;
    }
    
    public String getType(){
    	return this.agentType;
    }
    
    
	/**
	 * Despite the name, this overload sets the import resource map read by getImportResource, not
	 * the property group read by getInitializeProperties.
	 */
	public void setInitializeProperties(HashMap importResource){
		this.importResource = importResource;
	}
    
    /**
     * Returns the map given to setInitializeProperties(HashMap), or null if never set.
     */
    public Map getImportResource(){
    	return importResource;
    }
    
    
    
    /**
     * Sets the initialization properties
     * @param initializationProperties
     */
    public void setInitializeProperties(IPropertyGroup initializationProperties){
    	this.initializeProperties = initializationProperties;
    }
    
    /**
     *	Gets the initialization properties.
     * @return properties
     */
    public IPropertyGroup getInitializeProperties(){
    	return this.initializeProperties;
    }
    
    /**
     * Set value for the set of parameters required to execute the search.
     * @param importParameters map of search parameters.
     */
    public void setSearchProperties(LinkedHashMap importParameters){
    	// Stored for getSearchParameters; the IPropertyGroup overload sets a separate field, so
    	// both can be set independently.
    	this.importParameters = importParameters;
    	
    }
    
    /**
     * Sets the search properties.
     * @param searchProperties
     */
    public void setSearchProperties(IPropertyGroup searchProperties){
    	this.searchProperties = searchProperties;
    }
    
    /**
     * Gets the map of search parameters.
     * @return map
     */
    public LinkedHashMap getSearchParameters(){
    	// A LinkedHashMap keeps the search parameters in insertion order.
    	return this.importParameters;
    }
    
    /**
     * Gets the search properties
     * @return properties
     */
    public IPropertyGroup getSearchProperties(){
    	return this.searchProperties;
    }
    
    
    
    /**
     * The reference is stored as given, so later changes to the object show through.
     */
    public void setSelectionProperties(SelectionProperties properties){
    	this.selectionProperties = properties;
    }

    
    public SelectionProperties getSelectionProperties(){
    	return this.selectionProperties;
    }
    
    /**
     * Sets the configuration properties
     * @param groupProperties
     */
    public void setConfigurationProperties(IPropertyGroup groupProperties){
    	this.configurationProperties = groupProperties;
    }
    
    /**
     * Gets the configuration properties.
     * @return properties
     */
    public IPropertyGroup getConfigurationProperties(){
    	return this.configurationProperties;
    }
   
}
