/*
 * Collects a query selection. Nested node elements map a name to their property group, plain
 * property elements map a name to null, and a nested group is stored beside the map. getSelection
 * wraps both in a SelectionProperties for PerformImport.
 */
package com.ibm.adapter.command.internal.ant.types;

import com.ibm.adapter.command.internal.ant.types.properties.AntPropertyElement;
import com.ibm.adapter.command.internal.ant.types.properties.AntPropertyGroup;
import com.ibm.adapter.command.properties.SelectionProperties;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.LinkedHashMap;

import org.apache.tools.ant.types.DataType;
import org.eclipse.core.runtime.CoreException;

public class QueryResult extends DataType {

    /**
     * The linked map keeps selections in the order they appear in the build file, and a repeated
     * name replaces its earlier value.
     */
    private LinkedHashMap map = new LinkedHashMap();
    private IPropertyGroup group;

    public void addConfigured(NodeElement node) {
    	this.map.put(node.getName(), node.getPropertyGroup());
    }

    /**
     * A plain property element selects the name with no property group attached.
     */
    public void addConfigured(AntPropertyElement node) {
    	this.map.put(node.getName(), null);
    }

	public void addConfigured(AntPropertyGroup property) throws CoreException {
		this.group = property.getProperty();
	}

    public SelectionProperties getSelection() {
    	// Each call returns a new SelectionProperties object holding this same map and group.
    	SelectionProperties properties = new SelectionProperties();
    	properties.setSelectionMap(this.map);
    	properties.setPropertyGroup(this.group);
    	return properties;
    }
}
