/*
 * Stand-in for com.ibm.etools.ctc.wsdl.Input of the older service tooling's WSDL model (not served):
 * the input of an operation.
 */
package com.ibm.etools.ctc.wsdl;

public interface Input extends javax.wsdl.Input {
}
