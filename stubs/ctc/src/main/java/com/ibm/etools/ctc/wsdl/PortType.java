/*
 * Stand-in for com.ibm.etools.ctc.wsdl.PortType of the older service tooling's WSDL model (not served):
 * a port type of a definition.
 */
package com.ibm.etools.ctc.wsdl;

public interface PortType extends javax.wsdl.PortType {
}
