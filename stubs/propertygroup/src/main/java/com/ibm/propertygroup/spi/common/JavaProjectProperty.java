/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.spi.common;

import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * A Java project of the workspace. The value is the {@link IJavaProject}; as text it is the
 * project name.
 */
public class JavaProjectProperty extends BaseSingleValuedProperty {

	public JavaProjectProperty(String name, String displayName, String description, BasePropertyGroup parent)
			throws CoreException {
		super(name, displayName, description, IJavaProject.class, parent);
	}

	/** The Java project of the workspace project with this name. */
	protected Object stringToValue(String text) throws CoreException {
		if (text == null || text.trim().length() == 0)
			return null;
		return JavaCore.create(ResourcesPlugin.getWorkspace().getRoot().getProject(text.trim()));
	}

	protected String valueToString(Object value) {
		if (value instanceof IJavaProject)
			return ((IJavaProject) value).getElementName();
		return super.valueToString(value);
	}
}
