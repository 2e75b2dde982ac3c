/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.description;

import java.net.URI;

/**
 * An XML schema that defines the types of a data description.
 */
public interface SchemaDefinition {
	URI getLocation();

	String getNamespace();

	String getContent();

	boolean isEditable();
}
