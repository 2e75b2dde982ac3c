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
 * The fully qualified name of a Java type that should implement or extend one of the
 * implementation types. The property vetoes names that are not qualified Java names.
 */
public class JavaTypeProperty extends BaseSingleValuedProperty {

	protected String[] implementationTypes;

	public JavaTypeProperty(String name, String displayName, String description, BasePropertyGroup parent,
			String[] implementationTypes) throws CoreException {
		super(name, displayName, description, String.class, parent);
		this.implementationTypes = (implementationTypes == null) ? null : implementationTypes.clone();
		addVetoablePropertyChangeListener(this);
	}

	public String[] getImplementationTypes() {
		return (implementationTypes == null) ? null : implementationTypes.clone();
	}

	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
		if (event.getSource() != this || event.getNewValue() == null || "".equals(event.getNewValue()))
			return;
		String typeName = event.getNewValue().toString().trim();
		if (!JavaNames.isQualifiedName(typeName.replace('$', '.')))
			throw new PropertyVetoException("\"" + typeName + "\" is not a valid Java type name.", event);
	}

	public Object clone() throws CloneNotSupportedException {
		JavaTypeProperty copy = (JavaTypeProperty) super.clone();
		copy.addVetoablePropertyChangeListener(copy);
		return copy;
	}
}
