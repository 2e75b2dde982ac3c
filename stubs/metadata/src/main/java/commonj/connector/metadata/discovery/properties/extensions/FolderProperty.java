/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery.properties.extensions;

import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

/**
 * A property whose value is a folder (java.io.File).
 */
public interface FolderProperty extends SingleValuedProperty {
	boolean mustExist();
}
