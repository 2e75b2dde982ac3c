/*
 * Stand-in for com.ibm.etools.ctc.wsdl.Output of the older service tooling's WSDL model (not served):
 * the output of an operation.
 */
package com.ibm.etools.ctc.wsdl;

public interface Output extends javax.wsdl.Output {
}
