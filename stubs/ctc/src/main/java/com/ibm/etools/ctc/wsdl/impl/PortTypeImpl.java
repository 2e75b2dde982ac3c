/*
 * Stand-in for the older service tooling's WSDL model (com.ibm.etools.ctc.wsdl, not served): a PortType
 * of WSDL4J as the model's.
 */
package com.ibm.etools.ctc.wsdl.impl;

public class PortTypeImpl extends com.ibm.wsdl.PortTypeImpl implements com.ibm.etools.ctc.wsdl.PortType {

	private static final long serialVersionUID = 1L;
}
