/*
 * Pairs a name attribute with an optional nested property group, and QueryResult stores the pair
 * as one selection entry keyed by the name.
 */
package com.ibm.adapter.command.internal.ant.types;

import com.ibm.adapter.command.internal.ant.types.properties.AntPropertyGroup;
import com.ibm.propertygroup.IPropertyGroup;

import org.apache.tools.ant.types.DataType;
import org.eclipse.core.runtime.CoreException;

public class NodeElement extends DataType {
	
    private String name;
    private IPropertyGroup group;

    public void setName(String param) {
    	this.name = param;
    }
    
    public String getName() {
       	return this.name;
    }
    
    /**
     * Only the last nested group is kept, and its conversion happens as soon as Ant adds it.
     */
    public void addConfigured(AntPropertyGroup property) throws CoreException {
    	this.group = property.getProperty();
    }
    
    public IPropertyGroup getPropertyGroup() {
    	return this.group;
    }
}
