/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery;

/**
 * The objects found by a metadata query, with an optional message.
 */
public interface MetadataObjectResponse {
	MetadataObjectIterator getObjectIterator();

	String getMessage();
}
