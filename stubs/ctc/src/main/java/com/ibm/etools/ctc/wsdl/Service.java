/*
 * Stand-in for com.ibm.etools.ctc.wsdl.Service of the older service tooling's WSDL model (not served):
 * a service of a definition.
 */
package com.ibm.etools.ctc.wsdl;

public interface Service extends javax.wsdl.Service {
}
