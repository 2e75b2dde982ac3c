package com.ibm.adapter.j2c.codegen.writer.properties;

import com.ibm.adapter.j2c.internal.MessageResource;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import org.eclipse.core.runtime.CoreException;

/**
 * A method to generate: its name and description.
 */
public class MethodPropertyGroup extends BasePropertyGroup {

	public final static String METHOD_PG_NAME = "METHOD_PG"; //$NON-NLS-1$

	/**
	 * @throws CoreException if the name is no Java method name or the description holds markup
	 */
	public MethodPropertyGroup(String name, String description) throws CoreException {
		super(METHOD_PG_NAME, MessageResource.METHOD_PG_DISPLAY_NAME, MessageResource.METHOD_PG_DESCRIPTION);
		// Each property adds itself to this group in its constructor. setValue runs that
		// property's veto, so a bad name or description makes this constructor throw
		// CoreException.
		new MethodNameProperty(this).setValue(name);
		new DescriptionProperty(this).setValue(description);
	}

	public MethodNameProperty getMethodName() {
		// The cast holds because the constructor added a MethodNameProperty under this name.
		return (MethodNameProperty) getProperty(MethodNameProperty.METHOD_NAME_PROPERTY_NAME);
	}

	public DescriptionProperty getMethodDescription() {
		return (DescriptionProperty) getProperty(DescriptionProperty.DESCRIPTION_PROPERTY_NAME);
	}
}
