/*
 * Stand-in for com.ibm.etools.ctc.wsdl.Message of the older service tooling's WSDL model (not served):
 * a message of a definition.
 */
package com.ibm.etools.ctc.wsdl;

import org.eclipse.emf.ecore.resource.Resource;

public interface Message extends javax.wsdl.Message {

	/** @return the resource of the definition the message was made by, or null */
	Resource eResource();
}
