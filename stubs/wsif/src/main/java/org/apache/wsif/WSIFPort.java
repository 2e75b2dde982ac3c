/*
 * Stand-in for org.apache.wsif.WSIFPort (not served): a port of a service bound through a
 * provider, which creates the operations to run.
 */
package org.apache.wsif;

public interface WSIFPort {

	WSIFOperation createOperation(String operationName, String inputName, String outputName)
			throws WSIFException;
}
