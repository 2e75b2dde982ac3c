/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.description;

import javax.resource.cci.InteractionSpec;

/**
 * A function of an outbound service, carried out with an interaction spec.
 */
public interface OutboundFunctionDescription extends FunctionDescription {
	InteractionSpec getInteractionSpec();
}
