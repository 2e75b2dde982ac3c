/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.description;

import javax.xml.namespace.QName;

/**
 * The data a function takes or returns: its schema type and generated files.
 */
public interface DataDescription {
	/**
	 * The qualified name of the global schema type.
	 */
	QName getName();

	String getComment();

	SchemaDefinition[] getSchemaDefinitions();

	DataFile[] getDataFiles();

	String getDataBindingGeneratorClassName();

	String getGenericDataBindingClassName();
}
