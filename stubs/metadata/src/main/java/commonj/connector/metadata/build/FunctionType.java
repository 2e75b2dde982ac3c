/*
 * Stand-in for the outside Enterprise Metadata Discovery API (commonj.connector.metadata),
 * written from the project's callers: only the members the project calls or implements.
 */
package commonj.connector.metadata.build;

/**
 * The data shape of a function a function builder can create. The constants are unique instances
 * (compare with == or equals).
 */
public final class FunctionType {
	public static final FunctionType INPUT_ONLY = new FunctionType("INPUT_ONLY");
	public static final FunctionType OUTPUT_ONLY = new FunctionType("OUTPUT_ONLY");
	public static final FunctionType INPUT_OUTPUT_SAME = new FunctionType("INPUT_OUTPUT_SAME");
	public static final FunctionType INPUT_OUTPUT_DIFFERENT = new FunctionType("INPUT_OUTPUT_DIFFERENT");

	private final String name;

	private FunctionType(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
