/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery.connection;

/**
 * A kind of connection an adapter type offers.
 */
public interface ConnectionType {
	String getId();

	String getDisplayName();

	String getDescription();

	boolean isSupportedInMetadataService();
}
