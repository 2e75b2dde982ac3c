package com.ibm.adapter.command.ant;

import com.ibm.adapter.command.ant.types.PropertyElement;

import java.util.LinkedHashMap;

import org.apache.tools.ant.types.DataType;

/**
 * Stores a map of duplicate allowed child properties.
 */
public class MultiValuedPropertyMap extends DataType {
	/**
	 * Keyed by property name, so a repeated name replaces the earlier value but keeps its first
	 * insertion position.
	 */
	private LinkedHashMap properties;
	
	public MultiValuedPropertyMap() {
		super();
		properties = new LinkedHashMap();
	}
	
	/**
	 * Adds a name/value property pair to the map
	 * @param property name/value property pair, must be non-null
	 */
	public void addConfiguredPropertyElement(PropertyElement property) {
		properties.put(property.getName(), property.getValue());
	}
	
	/**
	 * Returns the map populated with property name/value pairs
	 * @return LinkedHashMap
	 */
	public LinkedHashMap getPropertyMap() {
		// Hands out the live map, not a copy.
		return properties;
	}
	
}
