/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.spi.common;

import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;

/**
 * A Java package name, optionally tied to the Java project it belongs to. The empty name is the
 * default package; other names must be valid package names.
 */
public class JavaPackageProperty extends BaseSingleValuedProperty {

	protected IJavaProject javaProject;

	public JavaPackageProperty(String name, String displayName, String description, BasePropertyGroup parent)
			throws CoreException {
		super(name, displayName, description, String.class, parent);
		addVetoablePropertyChangeListener(this);
	}

	public IJavaProject getJavaProject() {
		return javaProject;
	}

	public void setJavaProject(IJavaProject javaProject) throws CoreException {
		this.javaProject = javaProject;
	}

	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
		if (event.getSource() != this || event.getNewValue() == null)
			return;
		String packageName = event.getNewValue().toString().trim();
		if (packageName.length() > 0 && !JavaNames.isQualifiedName(packageName))
			throw new PropertyVetoException("\"" + packageName + "\" is not a valid Java package name.", event);
	}

	public Object clone() throws CloneNotSupportedException {
		JavaPackageProperty copy = (JavaPackageProperty) super.clone();
		copy.addVetoablePropertyChangeListener(copy);
		return copy;
	}
}
