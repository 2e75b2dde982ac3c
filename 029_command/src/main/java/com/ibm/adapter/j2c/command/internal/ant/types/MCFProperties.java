/*
 * Collects a managed connection factory description from Ant attributes and nested elements. The
 * class and target attributes go straight into one ManagedConnectionFactoryProperties object,
 * single properties collect in an ordered map, and a nested property group is kept as is.
 * getMcfProperties passes the group and then the map into that object and returns it.
 */
package com.ibm.adapter.j2c.command.internal.ant.types;

import com.ibm.adapter.command.internal.ant.types.properties.AntPropertyElement;
import com.ibm.adapter.command.internal.ant.types.properties.AntPropertyGroup;
import com.ibm.adapter.j2c.command.properties.ManagedConnectionFactoryProperties;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.LinkedHashMap;

import org.apache.tools.ant.types.DataType;
import org.eclipse.core.runtime.CoreException;

public class MCFProperties extends DataType {

	private ManagedConnectionFactoryProperties properties = 
		new ManagedConnectionFactoryProperties();
	
	private LinkedHashMap map;
	
	private IPropertyGroup group;
	
	public void setClass(String className) {
		// An empty class name is ignored, so any earlier value stays.
		if (!className.equals("")) { 
			properties.setClassName(className);
		}
	}
	
	public void setTarget(String targetProject) {
		if (!targetProject.equals("")) { 
			properties.setTargetName(targetProject);
		}
	}
	
	/**
	 * @param mcfProperty the mcfProperty to add
	 */
	public void addConfigured(AntPropertyElement mcfProperty) {
		// The map stays null until the first single property arrives.
		if (map == null) {
			map = new LinkedHashMap();
		}
		// A repeated name replaces the earlier value but keeps its first position in the order.
		map.put(mcfProperty.getName(), mcfProperty.getValue());
	}

	/**
	 * @param mcfProperty the mcfProperty to add
	 */
	public void addConfigured(AntPropertyGroup mcfProperty) throws CoreException {
		// A later group replaces any earlier one.
		group = mcfProperty.getProperty();
	}

	public ManagedConnectionFactoryProperties getMcfProperties() {
		// Both setters are called even when the group or map is null, and the group always comes
		// first.
		properties.setMcfProperties(group);
		properties.setMcfProperties(map);
		return properties;
	}

}
