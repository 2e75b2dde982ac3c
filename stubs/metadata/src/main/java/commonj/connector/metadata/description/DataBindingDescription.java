/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.description;

/**
 * One Java class written by a data binding generator.
 */
public interface DataBindingDescription {
	String getDataBindingClassName();

	/**
	 * The Java source of the class.
	 */
	String getDataBindingDefinition();

	boolean isRoot();
}
