package com.ibm.adapter.emd.internal.extension.description;

import com.ibm.adapter.emd.extension.description.spi.DataDescription;

import commonj.connector.metadata.description.DataFile;
import commonj.connector.metadata.description.SchemaDefinition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * The data type of an input or output: its name, the schemas that define it, the files it is
 * written to and the data binding that maps it.
 */
public class DataDescriptionImpl implements DataDescription {

	private QName name;
	private String comment;
	/**
	 * The lists keep insertion order, duplicates and nulls. The getters return new arrays, so
	 * editing a returned array does not change this description.
	 */
	private List<SchemaDefinition> schemaDefinitions = new ArrayList<SchemaDefinition>();
	private List<DataFile> dataFiles = new ArrayList<DataFile>();
	private String dataBindingGeneratorClassName;
	private String genericDataBindingClassName;
	private String bindingConfigurationName;
	private boolean readOnly;
	private int style;

	public QName getName() {
		return name;
	}

	public void setName(QName name) {
		this.name = name;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public SchemaDefinition[] getSchemaDefinitions() {
		return schemaDefinitions.toArray(new SchemaDefinition[schemaDefinitions.size()]);
	}

	public void addSchemaDefinition(SchemaDefinition schemaDefinition) {
		// Nothing is checked here: null and duplicate entries are added as given.
		schemaDefinitions.add(schemaDefinition);
	}

	/**
	 * Replaces the schema definitions; null leaves none.
	 */
	public void setSchemaDefinitions(SchemaDefinition[] definitions) {
		// Cleared first, so the call replaces rather than appends. The array's elements are copied
		// into the list, so later changes to the array do not show here.
		schemaDefinitions.clear();
		if (definitions != null)
			schemaDefinitions.addAll(Arrays.asList(definitions));
	}

	public DataFile[] getDataFiles() {
		return dataFiles.toArray(new DataFile[dataFiles.size()]);
	}

	public void addDataFile(DataFile dataFile) {
		dataFiles.add(dataFile);
	}

	/**
	 * Replaces the data files; null leaves none.
	 */
	public void setDataFiles(DataFile[] files) {
		// Cleared first, so the call replaces rather than appends. The array's elements are copied
		// into the list.
		dataFiles.clear();
		if (files != null)
			dataFiles.addAll(Arrays.asList(files));
	}

	public String getDataBindingGeneratorClassName() {
		return dataBindingGeneratorClassName;
	}

	public void setDataBindingGeneratorClassName(String className) {
		this.dataBindingGeneratorClassName = className;
	}

	public String getGenericDataBindingClassName() {
		return genericDataBindingClassName;
	}

	public void setGenericDataBindingClassName(String className) {
		this.genericDataBindingClassName = className;
	}

	public String getBindingConfigurationName() {
		return bindingConfigurationName;
	}

	public void setBindingConfigurationName(String name) {
		this.bindingConfigurationName = name;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}
}
