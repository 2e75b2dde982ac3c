/*
 * Stand-in for org.apache.wsif.providers.jca.toolplugin.PortTypeArray (not served): the port
 * types a resource adapter's import service lists for a query.
 */
package org.apache.wsif.providers.jca.toolplugin;

import java.io.Serializable;

import javax.wsdl.PortType;

public class PortTypeArray implements Serializable {

	private static final long serialVersionUID = 1L;

	private PortType[] portTypes;

	public PortTypeArray(PortType[] portTypes) {
		this.portTypes = portTypes;
	}

	public PortType[] getPortTypes() {
		return portTypes;
	}

	public void setPortTypes(PortType[] portTypes) {
		this.portTypes = portTypes;
	}
}
