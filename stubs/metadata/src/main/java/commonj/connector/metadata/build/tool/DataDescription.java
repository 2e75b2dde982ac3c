/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.build.tool;

/**
 * A data description as the build tool edits it.
 */
public interface DataDescription extends commonj.connector.metadata.description.DataDescription {
	boolean isReadOnly();

	/**
	 * The binding configuration's name in QName string form ("{namespace}local").
	 */
	String getBindingConfigurationName();
}
