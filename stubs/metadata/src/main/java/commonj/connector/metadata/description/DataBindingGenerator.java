/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.description;

import commonj.connector.metadata.MetadataException;

import java.net.URL;

import javax.xml.namespace.QName;

/**
 * Writes the Java data binding classes for a schema type.
 */
public interface DataBindingGenerator {
	DataBindingDescription[] generateDataBinding(QName complexTypeName, URL schemaLocation) throws MetadataException;
}
