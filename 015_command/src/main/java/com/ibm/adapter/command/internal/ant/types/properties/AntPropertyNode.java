/*
 * Describes one tree node: an optional nested group supplies its configuration properties, and
 * nested nodes become its children, converted as they are added. getProperty assembles a
 * BaseNodeProperty from both, so a tree is built bottom-up from its innermost nodes.
 */
package com.ibm.adapter.command.internal.ant.types.properties;

import com.ibm.adapter.command.internal.ant.AntPropertyDescriptor;
import com.ibm.propertygroup.INodeProperty;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.spi.BaseNodeProperty;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;

/**
 * @see com.ibm.propertygroup.spi.BaseNodeProperty
 */
public class AntPropertyNode extends AntPropertyDescriptor {

	private IPropertyGroup propertyGroup;
    private ArrayList children = new ArrayList();

    public void addConfigured(AntPropertyGroup property) throws CoreException {
    	// A later nested group replaces an earlier one.
    	this.propertyGroup = property.getProperty();
    }

    public void addConfigured(AntPropertyNode property) throws CoreException {
    	this.children.add(property.getProperty());
    }

	/**
	 * Returns a INodeProperty object
	 * 
	 * @return INodeProperty
	 * 
	 * @throws CoreException
	 * @see AntPropertyDescriptor#getProperty()
	 */
	public INodeProperty getProperty() throws CoreException {
		//local variables
		BaseNodeProperty property;

		//assignments, etc
		String name = getName();
		property = new BaseNodeProperty(name, null, null);
		property.applyConfigurationProperties(this.propertyGroup);

		// The list is copied into a typed array because addChildren takes INodeProperty[]; with no
		// children, the array is empty.
		INodeProperty[] child = new INodeProperty[this.children.size()];
		child = (INodeProperty[]) this.children.toArray(child);

		property.addChildren(child);
		return property;
	}
}
