/*
 * Stand-in for the outside com.ibm.propertygroup API (v2 release), written from the
 * project's callers. No registry serves the real library.
 */
package com.ibm.propertygroup.spi.common;

import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import java.net.URI;
import javax.xml.namespace.QName;
import org.eclipse.core.runtime.CoreException;

/**
 * An XML schema type or element, named by its {@link QName} (text form "{namespace}local"),
 * with the location of the schema that defines it. {@link #isType()} tells a type from an
 * element.
 */
public class SchemaTypeProperty extends BaseSingleValuedProperty {

	protected URI location;
	protected boolean type = true;

	public SchemaTypeProperty(String name, String displayName, String description, BasePropertyGroup parent)
			throws CoreException {
		super(name, displayName, description, QName.class, parent);
	}

	public URI getLocation() {
		return location;
	}

	public void setLocation(URI location) throws CoreException {
		this.location = location;
	}

	public boolean isType() {
		return type;
	}

	public void setType(boolean isType) {
		this.type = isType;
	}
}
