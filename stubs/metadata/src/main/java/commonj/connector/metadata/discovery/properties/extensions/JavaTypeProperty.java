/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery.properties.extensions;

import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

/**
 * A property whose value names a Java type.
 */
public interface JavaTypeProperty extends SingleValuedProperty {
	/**
	 * The types (class or interface names) the named type must implement or extend.
	 */
	String[] getImplementationTypes();
}
