/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery;

import java.util.Iterator;

/**
 * Iterates the metadata objects of a response.
 */
public interface MetadataObjectIterator extends Iterator {
	MetadataObject nextMetaDataObject();
}
