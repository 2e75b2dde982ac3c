/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery.properties;

/**
 * A multi-valued property with a fixed number of values.
 */
public interface BoundedMultiValuedProperty extends MultiValuedProperty {
	int getBoundedSize();

	/**
	 * True if every one of the values must be set.
	 */
	boolean isAllRequired();
}
