package adapter.tests.eisimport.ra;

import javax.resource.cci.InteractionSpec;

/** The interaction spec of the sample resource adapter: the function an interaction runs. */
public class SampleInteractionSpec implements InteractionSpec {

	private static final long serialVersionUID = 1L;

	/**
	 * The function this interaction runs. It stays null until the setter is called.
	 */
	private String functionName;

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}
}
