/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.description;

import java.net.URI;

/**
 * A generated file (for example a data binding class) that belongs to a data description.
 */
public interface DataFile {
	URI getLocation();

	String getContent();
}
