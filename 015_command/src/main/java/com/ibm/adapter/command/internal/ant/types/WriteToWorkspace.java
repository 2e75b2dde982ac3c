/*
 * Builds one WriteProperties from Ant configuration. The writer attribute sets its type, each
 * nested property element adds its name and raw value attribute, and a nested group sets the
 * property group.
 */
package com.ibm.adapter.command.internal.ant.types;

import com.ibm.adapter.command.internal.ant.types.properties.AntPropertyElement;
import com.ibm.adapter.command.internal.ant.types.properties.AntPropertyGroup;
import com.ibm.adapter.command.properties.WriteProperties;

import org.apache.tools.ant.types.DataType;
import org.eclipse.core.runtime.CoreException;

public class WriteToWorkspace extends DataType {

	private WriteProperties properties = new WriteProperties();

	public void setWriter(String writer) {
		this.properties.setType(writer);
	}

	public void addConfigured(AntPropertyElement property) {
		// Only the value attribute is read here, so nested values or a delimiter on the element
		// have no effect.
		this.properties.addProperty(property.getName(), property.getValue());
	}

	public void addConfigured(AntPropertyGroup property) throws CoreException {
		this.properties.setPropertyGroup(property.getProperty());
	}

	public WriteProperties getProperties() {
		return this.properties;
	}
}
