package com.ibm.adapter.j2c.command.internal.ant.types;

import com.ibm.adapter.j2c.command.properties.BindingProperties;

import java.util.LinkedHashMap;

import org.apache.tools.ant.types.DataType;

public class CreateInterface extends DataType {

	public void setPackage(String packageName) {
		properties.setPackageName(packageName);
	}
	
	public void setClass(String className) {
		properties.setClassName(className);
	}
	
	/**
	 * @param method the method to add
	 */
	public void addConfigured(MethodElement method) {
		properties.setMethodProperties(method.getMethod());
	}
	
	/**
	 * @param mcfProperties the property to add
	 */
	public void addConfigured(MCFProperties mcfProperties) {
		properties.setMcfProperties(mcfProperties.getMcfProperties());
	}
	
	/**
	 * @param connectionSpec the property to add
	 */
	public void addConfigured(ConnectionSpec connectionSpec) {
		// The property group is used only when there are no nested properties; when both are
		// given, the map wins and the group is dropped.
		if (connectionSpec.getPropertyMap() == null)
			properties.setConnectionSpec(connectionSpec.getPropertyGroup());
		else
			properties.setConnectionSpec(connectionSpec.getPropertyMap());
		
		properties.setCsClassName(connectionSpec.getCsClassName());
	}
	
	/**
	 * @param resourceAdapter the property to add
	 */
	public void addConfigured(ResourceAdapter resourceAdapter) {
		// with no nested properties, fall back to the adapter project name
		LinkedHashMap adapter = resourceAdapter.getPropertyMap();
		// The map is changed in place, so the added project entry also appears in the
		// ResourceAdapter's own map.
		if (adapter.isEmpty()) {
			adapter.put("resourceAdapterProject", resourceAdapter.getAdapterProjectName());
		}
		properties.setResourceAdapterProperties(adapter);
	}
	
	public BindingProperties getProperties() {
		return properties;
	}
	
	/**
	 * This is declared after the methods but initialized at construction, before Ant calls any
	 * setter.
	 */
	private BindingProperties properties = new BindingProperties();

}
