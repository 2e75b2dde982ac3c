package com.ibm.adapter.emd.extension.description.spi;

import commonj.connector.metadata.description.SchemaDefinition;

import javax.xml.namespace.QName;

/**
 * Mutable counterpart of the read-only data description.
 */
public interface DataDescription extends ParameterDescription,
		com.ibm.adapter.emd.extension.description.DataDescription {

	void setName(QName name);

	void setComment(String comment);

	void addSchemaDefinition(SchemaDefinition schemaDefinition);

	/**
	 * Replaces all schema definitions at once; addSchemaDefinition adds them one at a time.
	 */
	void setSchemaDefinitions(SchemaDefinition[] schemaDefinitions);

	void addDataFile(commonj.connector.metadata.description.DataFile dataFile);

	void setDataFiles(commonj.connector.metadata.description.DataFile[] dataFiles);

	/**
	 * The binding names here match those that the service description gives the writers.
	 */
	void setDataBindingGeneratorClassName(String className);

	void setGenericDataBindingClassName(String className);

	void setBindingConfigurationName(String name);

	void setReadOnly(boolean readOnly);
}
