/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery;

/**
 * Adapter-specific configuration handed through the tool to the adapter's discovery code.
 */
public interface AdapterConfiguration {
}
