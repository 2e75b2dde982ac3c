package adapter.tests.eisimport.ra;

/** The binding operation element of the sample enterprise system: the function it runs. */
public class SampleOperation extends SampleElement {

	private static final long serialVersionUID = 1L;

	/**
	 * The function name stays null until set. Nothing here checks it.
	 */
	private String functionName;

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}
}
