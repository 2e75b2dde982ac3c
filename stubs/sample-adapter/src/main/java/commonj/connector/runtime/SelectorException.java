/*
 * Stand-in for the runtime part of the outside Enterprise Metadata Discovery API
 * (commonj.connector.runtime), which a resource adapter carries in its archive: only the members
 * the project's generated code and the sample adapter call or implement.
 */
package commonj.connector.runtime;

/**
 * A function selector cannot name the function of an inbound call.
 */
public class SelectorException extends Exception {

	private static final long serialVersionUID = 1L;

	public SelectorException(String message) {
		super(message);
	}
}
