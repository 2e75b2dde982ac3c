/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery.properties.extensions;

import commonj.connector.metadata.discovery.properties.SingleValuedProperty;

import java.util.List;

/**
 * A property whose value names a data binding; its tags (strings) narrow the bindings offered.
 */
public interface BindingTypeProperty extends SingleValuedProperty {
	List getTags();
}
