/*
 * Wraps one nested node element as the root of a named tree property.
 */
package com.ibm.adapter.command.internal.ant.types.properties;

import com.ibm.adapter.command.internal.ant.AntPropertyDescriptor;
import com.ibm.propertygroup.INodeProperty;
import com.ibm.propertygroup.ITreeProperty;
import com.ibm.propertygroup.spi.BaseTreeProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * @see com.ibm.propertygroup.spi.BaseTreeProperty
 */
public class AntPropertyTree extends AntPropertyDescriptor {

    private INodeProperty root;

    public void addConfigured(AntPropertyNode property) throws CoreException {
    	// The node is converted immediately, and a second nested node replaces the root.
    	this.root = property.getProperty();
    }

	/**
	 * Returns a ITreeProperty object
	 * 
	 * @return ITreeProperty
	 * 
	 * @throws CoreException
	 * @see AntPropertyDescriptor#getProperty()
	 */
	public ITreeProperty getProperty() throws CoreException {
		//local variables
		BaseTreeProperty property;

		//assignments, etc
		String name = getName();
		// Without a nested node, the root passed in is null.
		property = new BaseTreeProperty(name, null, null, this.root);

		return property;
	}
}
