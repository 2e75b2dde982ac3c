/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery.properties.extensions;

import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

/**
 * A property whose value is a file (java.io.File).
 */
public interface FileProperty extends SingleValuedProperty {
	String[] getFileExtensions();

	boolean mustExist();
}
