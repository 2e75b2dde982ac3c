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

/**
 * The name of a Java class to generate. The property vetoes names that are not Java names.
 */
public class JavaClassNameProperty extends BaseSingleValuedProperty {

	public JavaClassNameProperty(String name, String displayName, String description, BasePropertyGroup parent)
			throws CoreException {
		super(name, displayName, description, String.class, parent);
		addVetoablePropertyChangeListener(this);
	}

	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
		if (event.getSource() != this || event.getNewValue() == null || "".equals(event.getNewValue()))
			return;
		String className = event.getNewValue().toString().trim();
		if (!JavaNames.isQualifiedName(className))
			throw new PropertyVetoException("\"" + className + "\" is not a valid Java class name.", event);
	}

	public Object clone() throws CloneNotSupportedException {
		JavaClassNameProperty copy = (JavaClassNameProperty) super.clone();
		copy.addVetoablePropertyChangeListener(copy);
		return copy;
	}
}
