/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.discovery;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.connection.InboundConnectionType;
import commonj.connector.metadata.discovery.connection.OutboundConnectionType;

/**
 * Gives the editable types of an adapter by bean class name.
 */
public interface MetadataEdit {
	EditableType getInteractionSpecType(String beanClassName) throws MetadataException;

	EditableType getConnectionSpecType(String beanClassName) throws MetadataException;

	EditableType getAdministeredObjectType(String beanClassName) throws MetadataException;

	OutboundConnectionType getOutboundConnectionType(String beanClassName) throws MetadataException;

	InboundConnectionType getInboundConnectionType(String beanClassName) throws MetadataException;
}
