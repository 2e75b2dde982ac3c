/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery.properties;

/**
 * A tree of node properties.
 */
public interface TreeProperty extends PropertyDescriptor {
	NodeProperty getRoot();

	boolean showRoot();

	boolean selectableNodes();

	boolean isExpert();
}
