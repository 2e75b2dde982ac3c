/*
 * Stand-in for the older service tooling's WSDL model (com.ibm.etools.ctc.wsdl, not served): a Output
 * of WSDL4J as the model's.
 */
package com.ibm.etools.ctc.wsdl.impl;

public class OutputImpl extends com.ibm.wsdl.OutputImpl implements com.ibm.etools.ctc.wsdl.Output {

	private static final long serialVersionUID = 1L;
}
