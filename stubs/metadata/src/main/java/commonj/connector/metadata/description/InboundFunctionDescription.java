/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.description;

/**
 * A function of an inbound service.
 */
public interface InboundFunctionDescription extends FunctionDescription {
	/**
	 * The name of the function on the enterprise system.
	 */
	String getEISFunctionName();
}
