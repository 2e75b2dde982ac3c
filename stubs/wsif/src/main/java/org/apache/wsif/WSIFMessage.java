/*
 * Stand-in for org.apache.wsif.WSIFMessage (not served): the named parts of an input, output or
 * fault message handed to and from an operation.
 */
package org.apache.wsif;

import java.util.Iterator;

public interface WSIFMessage {

	String getName();

	void setName(String name);

	Object getObjectPart(String name) throws WSIFException;

	void setObjectPart(String name, Object part) throws WSIFException;

	Iterator getPartNames();
}
