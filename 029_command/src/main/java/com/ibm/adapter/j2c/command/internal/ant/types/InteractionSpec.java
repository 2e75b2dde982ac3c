package com.ibm.adapter.j2c.command.internal.ant.types;

import com.ibm.adapter.command.internal.ant.types.properties.AntPropertyElement;
import com.ibm.adapter.command.internal.ant.types.properties.AntPropertyGroup;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.LinkedHashMap;

import org.apache.tools.ant.types.DataType;
import org.eclipse.core.runtime.CoreException;

public class InteractionSpec extends DataType {

	private String clas;

	private IPropertyGroup group;

	private LinkedHashMap properties;

	/**
	 * Set fully qualified class name for this interaction spec
	 * @param className
	 */
	public void setClass(String className) {
		// An empty class attribute is ignored, so an earlier non-empty name is kept.
		if (!className.equals("")) { 
			clas = className;
		}
	}

	public String getIsClassName() {
		return clas;
	}

	/**
	 * @param isProperty the property to add
	 */
	public void addConfigured(AntPropertyElement isProperty) {
		// The map is created lazily and stays null when no property elements are nested, which
		// tells MethodElement to use the group instead.
		if (properties == null) {
			properties = new LinkedHashMap();
		}
		properties.put(isProperty.getName(), isProperty.getValue());
	}

	/**
	 * @param isProperty the property group to add
	 * @throws CoreException 
	 */
	public void addConfigured(AntPropertyGroup isProperty) throws CoreException {
		// A second nested group replaces the first; only the last one is kept.
		group = isProperty.getProperty();
	}

	public LinkedHashMap getPropertyMap() {
		return properties;
	}

	public IPropertyGroup getPropertyGroup() {
		return group;
	}

}
