package com.ibm.adapter.emd.internal.extension.description;

import com.ibm.adapter.emd.extension.description.spi.SchemaDefinition;

import java.net.URI;

/**
 * A schema a data description uses: its location, target namespace and, where given, its text.
 */
public class SchemaDefinitionImpl implements SchemaDefinition {

	private URI location;
	private String namespace;
	private String content;
	/**
	 * False until setIsEditable is called with true.
	 */
	private boolean editable;

	public URI getLocation() {
		return location;
	}

	public void setLocation(URI location) {
		this.location = location;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isEditable() {
		return editable;
	}

	/**
	 * Named setIsEditable rather than setEditable, so under JavaBeans naming it does not pair with
	 * isEditable as the setter of one property.
	 */
	public void setIsEditable(boolean editable) {
		this.editable = editable;
	}
}
