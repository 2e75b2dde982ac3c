/*
 * Stand-in for the older service tooling's WSDL model (com.ibm.etools.ctc.wsdl, not served): a Input
 * of WSDL4J as the model's.
 */
package com.ibm.etools.ctc.wsdl.impl;

public class InputImpl extends com.ibm.wsdl.InputImpl implements com.ibm.etools.ctc.wsdl.Input {

	private static final long serialVersionUID = 1L;
}
