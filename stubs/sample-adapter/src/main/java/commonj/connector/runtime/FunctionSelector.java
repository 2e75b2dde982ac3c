/*
 * Stand-in for the runtime part of the outside Enterprise Metadata Discovery API
 * (commonj.connector.runtime), which a resource adapter carries in its archive: only the members
 * the project's generated code and the sample adapter call or implement.
 */
package commonj.connector.runtime;

/**
 * Names the function of the enterprise system that an inbound call stands for, from the arguments
 * the adapter passes to its message listener.
 */
public interface FunctionSelector {
	String generateEISFunctionName(Object[] arguments) throws SelectorException;
}
