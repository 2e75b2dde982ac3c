package adapter.tests.codegen.ra;

import javax.resource.cci.InteractionSpec;

/** The interaction spec of the sample resource adapter the J2C tests generate against. */
public class SampleInteractionSpec implements InteractionSpec {

	private static final long serialVersionUID = 1L;

	/**
	 * The generated code sets this through setFunctionName, so the property name must stay
	 * functionName.
	 */
	private String functionName;

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}
}
