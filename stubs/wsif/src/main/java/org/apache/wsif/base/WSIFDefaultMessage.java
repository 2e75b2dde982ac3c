/*
 * Stand-in for org.apache.wsif.base.WSIFDefaultMessage (not served): a message holding its parts
 * in the order they were set.
 */
package org.apache.wsif.base;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.wsif.WSIFException;
import org.apache.wsif.WSIFMessage;

public class WSIFDefaultMessage implements WSIFMessage {

	private String name;

	private final Map parts = new LinkedHashMap();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getObjectPart(String partName) throws WSIFException {
		if (!parts.containsKey(partName))
			throw new WSIFException("No part named " + partName); //$NON-NLS-1$
		return parts.get(partName);
	}

	public void setObjectPart(String partName, Object part) {
		parts.put(partName, part);
	}

	public Iterator getPartNames() {
		return parts.keySet().iterator();
	}
}
