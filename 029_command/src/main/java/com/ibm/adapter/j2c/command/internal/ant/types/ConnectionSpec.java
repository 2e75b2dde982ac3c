package com.ibm.adapter.j2c.command.internal.ant.types;

import com.ibm.adapter.command.internal.ant.types.properties.AntPropertyElement;
import com.ibm.adapter.command.internal.ant.types.properties.AntPropertyGroup;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.LinkedHashMap;

import org.eclipse.core.runtime.CoreException;

public class ConnectionSpec {

	private String clas;

	private IPropertyGroup group;

	private LinkedHashMap properties;

	/**
	 * Set fully qualified class name for this connection spec
	 * @param className
	 */
	public void setClass(String className) {
		// An empty class attribute is ignored and any class name already set is kept; a null name
		// throws NullPointerException.
		if (!className.equals("")) { 
			clas = className;
		}
	}

	public String getCsClassName() {
		return clas;
	}

	/**
	 * @param mcfProperty the property to add
	 */
	public void addConfigured(AntPropertyElement mcfProperty) {
		// The map is created only when the first nested property arrives, so it stays null when
		// there are none, and CreateInterface relies on that null.
		if (properties == null) {
			properties = new LinkedHashMap();
		}
		// A repeated name replaces the earlier value but keeps its first insertion position.
		properties.put(mcfProperty.getName(), mcfProperty.getValue());
	}

	/**
	 * @param mcfProperty the property group to add
	 */
	public void addConfigured(AntPropertyGroup mcfProperty) throws CoreException {
		group = mcfProperty.getProperty();
	}

	public LinkedHashMap getPropertyMap() {
		return properties;
	}

	public IPropertyGroup getPropertyGroup() {
		return group;
	}
	

}
