/*
 * Stand-in for org.apache.wsif.WSIFOperation (not served): one operation of a port, run with an
 * input message that fills the output or the fault message.
 */
package org.apache.wsif;

public interface WSIFOperation {

	WSIFMessage createInputMessage();

	WSIFMessage createOutputMessage();

	WSIFMessage createFaultMessage();

	/** @return true when the output was filled, false when the fault message was */
	boolean executeRequestResponseOperation(WSIFMessage input, WSIFMessage output, WSIFMessage fault)
			throws WSIFException;
}
