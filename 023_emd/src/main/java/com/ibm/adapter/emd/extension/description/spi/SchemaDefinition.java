package com.ibm.adapter.emd.extension.description.spi;

import java.net.URI;

/**
 * Mutable counterpart of the commonj schema definition.
 */
public interface SchemaDefinition extends commonj.connector.metadata.description.SchemaDefinition {

	void setLocation(URI location);

	void setNamespace(String namespace);

	void setContent(String content);

	/**
	 * Whether editors may change the content of the schema.
	 */
	void setIsEditable(boolean editable);
}
