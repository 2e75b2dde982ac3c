package com.ibm.adapter.command.ant;

import com.ibm.adapter.command.ant.types.PropertyElement;

import java.util.ArrayList;

import org.apache.tools.ant.types.DataType;

/**
 * Stores a list of duplicate allowed child properties
 */
public class MultiValuedPropertyList extends DataType {
	/**
	 * Holds only property names; values of the added elements are dropped, and duplicate names
	 * stay as separate entries in insertion order.
	 */
	private ArrayList list;
	
	public MultiValuedPropertyList() {
		super();
		list = new ArrayList();
	}
	
	/**
	 * Adds the name of a property to the list
	 * @param property name/value property pair, must be non-null
	 */
	public void addConfiguredPropertyElement(PropertyElement property) {
		list.add(property.getName());
	}
	
	/**
	 * Returns the list populated with property name values
	 * @return ArrayList
	 */
	public ArrayList getPropertyList() {
		// Hands out the live list, not a copy.
		return list;
	}
	
	
	
}
