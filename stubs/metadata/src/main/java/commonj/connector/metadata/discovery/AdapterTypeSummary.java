/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery;

/**
 * Short description of an adapter type offered by a discovery service.
 */
public interface AdapterTypeSummary {
	String getId();

	String getDisplayName();

	String getDescription();
}
