package com.ibm.adapter.command.properties;

import com.ibm.propertygroup.IPropertyGroup;

import java.util.LinkedHashMap;

/**
 * This class contains configuration properties for the Write operations and
 * the writer property group.
 *
 */
public class WriteProperties {
	
    private String writerType;
    private IPropertyGroup propertyGroup;
    /**
     * Starts as an empty LinkedHashMap so addProperty works without a prior setWriterProperties,
     * and entries keep insertion order.
     */
    private LinkedHashMap writeProperties = new LinkedHashMap();
    
	
	// Write configuration properties type
	public static final String PROPERTY_TYPE = "com.ibm.adapter.command.WriteProperties";

	/**
	 * Sets the write operation type.
	 * @param writerType
	 */
    public void setType(String writerType){
    	this.writerType   =  writerType;
    }
    
    /**
     * Returns the write operation type.
     * @return type
     */
    public String getType(){
    	return this.writerType;
    }
    
	/**
	 * Add an additional property.
	 * @param name
	 * @param value
	 */
	public void addProperty(String name, String value){
		// A repeated name replaces the earlier value but keeps its original position.
		this.writeProperties.put(name, value);
	}
	
	/**
	 * Set the writer properties
	 * @param map
	 */
	public void setWriterProperties(LinkedHashMap map){
		// Replaces the whole map, discarding earlier added properties; passing null makes a later
		// addProperty throw NullPointerException.
		this.writeProperties = map;
	}
    
	/**
	 * Gets the writer properties
	 * @return map
	 */
    public LinkedHashMap getWriterProperties(){
    	return this.writeProperties;
    }
    
    /**
     * Sets the property group.
     * @param groupProperties
     */
    public void setPropertyGroup(IPropertyGroup groupProperties){
    	this.propertyGroup = groupProperties;
    }
    
    /**
     * Gets the property group.
     * @return properties
     */
    public IPropertyGroup getPropertyGroup(){
    	return this.propertyGroup;
    }
   
    
 

	
}
