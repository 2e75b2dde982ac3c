/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata;

/**
 * The configuration of a data binding or data handler.
 */
public interface BindingConfigurationEdit {
	/**
	 * True if the binding can be used without configuring it.
	 */
	boolean isOptional();
}
