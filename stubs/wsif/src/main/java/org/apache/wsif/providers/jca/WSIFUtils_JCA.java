/*
 * Stand-in for org.apache.wsif.providers.jca.WSIFUtils_JCA (not served): helpers of the J2C
 * provider; the JNDI name a generated service looks its connection factory up under.
 */
package org.apache.wsif.providers.jca;

import javax.wsdl.Port;
import javax.wsdl.Service;

public class WSIFUtils_JCA {

	/** @return "java:comp/env/" followed by the service's local name, '/' and the port's name */
	public static String getJNDILookupName(Service service, Port port) {
		return "java:comp/env/" + service.getQName().getLocalPart() + "/" + port.getName(); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
