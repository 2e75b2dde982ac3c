/*
 * Stand-in for org.apache.wsif.providers.jca.toolplugin.PortTypeSelection (not served): a port
 * type of the enterprise system and the operations picked from it.
 */
package org.apache.wsif.providers.jca.toolplugin;

import java.io.Serializable;

import javax.xml.namespace.QName;

public class PortTypeSelection implements Serializable {

	private static final long serialVersionUID = 1L;

	private QName portTypeQName;

	private OperationSelection[] operationSelection;

	public PortTypeSelection(QName portTypeQName, OperationSelection[] operationSelection) {
		this.portTypeQName = portTypeQName;
		this.operationSelection = operationSelection;
	}

	public QName getPortTypeQName() {
		return portTypeQName;
	}

	public void setPortTypeQName(QName portTypeQName) {
		this.portTypeQName = portTypeQName;
	}

	public OperationSelection[] getOperationSelection() {
		return operationSelection;
	}

	public void setOperationSelection(OperationSelection[] operationSelection) {
		this.operationSelection = operationSelection;
	}
}
