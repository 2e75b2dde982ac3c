/*
 * Collects an Ant element's name and value attributes and an optional nested property group. It
 * offers them either as a one-entry map or as the group, and PerformImport uses the group whenever
 * one is set.
 */
package com.ibm.adapter.command.internal.ant.types;

import com.ibm.adapter.command.internal.ant.types.properties.AntPropertyGroup;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.HashMap;

import org.apache.tools.ant.types.DataType;
import org.eclipse.core.runtime.CoreException;

public class ImportResource extends DataType {

    private String name;
    private String value;
    private IPropertyGroup group;

    public void setValue(String param) {
    	this.value = param;
    }
    
    public void setName(String param) {
    	this.name = param;
    }
    
	/**
	 * A second nested group replaces the first, and errors from building the group propagate as
	 * CoreException.
	 */
	public void addConfigured(AntPropertyGroup property) throws CoreException {
		this.group = property.getProperty();
	}

    public HashMap getPropertyMap() {
    	// Returns null unless both the name and the value attributes were set.
    	if(this.name != null && this.value != null) {
    		HashMap map = new HashMap();
    		map.put(this.name, this.value);
    		return map;
    	}else {
    		return null;
    	}
    }

    public IPropertyGroup getPropertyGroup() {
    	return this.group;
    }
}
