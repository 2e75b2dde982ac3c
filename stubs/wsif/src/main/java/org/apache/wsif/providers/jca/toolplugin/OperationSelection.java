/*
 * Stand-in for org.apache.wsif.providers.jca.toolplugin.OperationSelection (not served): an
 * operation picked for import, by operation, input and output name.
 */
package org.apache.wsif.providers.jca.toolplugin;

import java.io.Serializable;

public class OperationSelection implements Serializable {

	private static final long serialVersionUID = 1L;

	private String operationName;

	private String inputName;

	private String outputName;

	public OperationSelection(String operationName, String inputName, String outputName) {
		this.operationName = operationName;
		this.inputName = inputName;
		this.outputName = outputName;
	}

	public String getOperationName() {
		return operationName;
	}

	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}

	public String getInputName() {
		return inputName;
	}

	public void setInputName(String inputName) {
		this.inputName = inputName;
	}

	public String getOutputName() {
		return outputName;
	}

	public void setOutputName(String outputName) {
		this.outputName = outputName;
	}
}
