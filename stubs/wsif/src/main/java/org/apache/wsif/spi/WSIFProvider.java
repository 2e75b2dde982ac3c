/*
 * Stand-in for org.apache.wsif.spi.WSIFProvider (not served): what binds a WSDL port of one
 * binding namespace to running code (a resource adapter, for the J2C bindings).
 */
package org.apache.wsif.spi;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;

import org.apache.wsif.WSIFException;
import org.apache.wsif.WSIFPort;

public interface WSIFProvider {

	WSIFPort createDynamicWSIFPort(Definition definition, Service service, Port port) throws WSIFException;
}
