/*
 * Gathers search parameters from nested Ant elements. Each property element adds a name-value
 * entry to an insertion-ordered map, and a nested group is kept separately. PerformImport uses the
 * group if present, else the map.
 */
package com.ibm.adapter.command.internal.ant.types;

import com.ibm.adapter.command.internal.ant.types.properties.AntPropertyElement;
import com.ibm.adapter.command.internal.ant.types.properties.AntPropertyGroup;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.LinkedHashMap;

import org.apache.tools.ant.types.DataType;
import org.eclipse.core.runtime.CoreException;

public class QueryProperties extends DataType {

    private LinkedHashMap map;
    private IPropertyGroup group;

    public void addConfigured(AntPropertyElement property) throws CoreException {
    	// The map is created lazily, so getPropertyMap returns null when no property element was
    	// nested.
    	if(map == null) {
    		map = new LinkedHashMap();
    	}

    	// A repeated name overwrites the earlier value but keeps its first position.
    	this.map.put(property.getName(), property.getValue());
    }

	public void addConfigured(AntPropertyGroup property) throws CoreException {
		this.group = property.getProperty();
	}

    public LinkedHashMap getPropertyMap() {
    	return this.map;
    }

    public IPropertyGroup getPropertyGroup() {
    	return this.group;
    }
}
