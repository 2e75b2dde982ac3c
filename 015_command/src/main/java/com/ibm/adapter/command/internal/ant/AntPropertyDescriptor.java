package com.ibm.adapter.command.internal.ant;

import com.ibm.propertygroup.IPropertyDescriptor;

import org.apache.tools.ant.types.DataType;
import org.eclipse.core.runtime.CoreException;

/**
 * Base of the nested Ant property elements: each one has a name and builds the
 * property descriptor it stands for.
 */
public abstract class AntPropertyDescriptor extends DataType {

	/**
	 * Ant sets this from the name attribute of the element; it stays null when the build file
	 * gives none.
	 */
	private String name;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Returns the property descriptor described by this element.
	 * 
	 * @return IPropertyDescriptor
	 * @throws CoreException
	 */
	public abstract IPropertyDescriptor getProperty() throws CoreException;
}
