/*
 * Stand-in: a sample resource adapter with an EIS import service (j2c_plugin.xml), for running and
 * testing the EIS WSIF agent and its writers. Its enterprise system is a WSDL catalog file the
 * connection names; no enterprise system stands behind it.
 */
package adapter.sample.eis;

import javax.resource.cci.InteractionSpec;

/** The interaction spec of the sample adapter: the function an interaction runs. */
public class CatalogInteractionSpec implements InteractionSpec {

	private static final long serialVersionUID = 1L;

	private String functionName;

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}
}
