/*
 * Builds a named property group from nested Ant trees, elements, tables and other groups. Each
 * nested element is converted to its descriptor as soon as Ant adds it, so conversion errors stop
 * configuration early. getProperty then puts the descriptors into a new group in document order,
 * and groups can nest inside groups to any depth.
 */
package com.ibm.adapter.command.internal.ant.types.properties;

import com.ibm.adapter.command.internal.ant.AntPropertyDescriptor;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;

/**
 * @see com.ibm.propertygroup.spi.BasePropertyGroup
 */
public class AntPropertyGroup extends AntPropertyDescriptor {

    private ArrayList list = new ArrayList();

    public void addConfigured(AntPropertyTree property) throws CoreException {
    	this.list.add(property.getProperty());
    }

    public void addConfigured(AntPropertyElement property) throws CoreException {
    	this.list.add(property.getProperty());
    }

    public void addConfigured(AntPropertyGroup property) throws CoreException {
    	this.list.add(property.getProperty());
    }

    /**
     * A table with no cells converts to null, and that null is added to the list as it is.
     */
    public void addConfigured(AntPropertyTable property) throws CoreException {
    	this.list.add(property.getProperty());
    }

	/**
	 * Returns a IPropertyGroup object
	 * 
	 * @return IPropertyGroup
	 * 
	 * @throws CoreException
	 * @see AntPropertyDescriptor#getProperty()
	 */
	public IPropertyGroup getProperty() throws CoreException {
		//local variables
		BasePropertyGroup group;

		//assignments, etc
		String name = getName();

		// Each call builds a fresh group from the same list of already converted descriptors.
		group = new BasePropertyGroup(name, null, null);

		for (Iterator li = this.list.listIterator(); li.hasNext();) {
			group.addProperty((IPropertyDescriptor) li.next());
		}

		return group;
	}
}
