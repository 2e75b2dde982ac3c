/*
 * Stand-in for the older service tooling's WSDL model (com.ibm.etools.ctc.wsdl, not served): a Service
 * of WSDL4J as the model's.
 */
package com.ibm.etools.ctc.wsdl.impl;

public class ServiceImpl extends com.ibm.wsdl.ServiceImpl implements com.ibm.etools.ctc.wsdl.Service {

	private static final long serialVersionUID = 1L;
}
