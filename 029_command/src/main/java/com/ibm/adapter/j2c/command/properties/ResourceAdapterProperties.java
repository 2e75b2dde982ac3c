/*
 * Keeps resource adapter property values as strings, keyed by name, in no particular order.
 */
package com.ibm.adapter.j2c.command.properties;

import java.util.HashMap;

public class ResourceAdapterProperties {

	private HashMap properties;
	public static final String PROPERTY_TYPE = "com.ibm.adapter.j2c.command.ResourceAdapterProperties";

	public ResourceAdapterProperties() {
		super();
		properties = new HashMap();
	}

	/**
	 * A repeated key replaces its earlier value, and getValue returns null for a key that was
	 * never added.
	 */
	public void addProperty(String key, String value) {
		properties.put(key, value);
	}

	public String getValue(String key) {
		return (String)properties.get(key);
	}

}
