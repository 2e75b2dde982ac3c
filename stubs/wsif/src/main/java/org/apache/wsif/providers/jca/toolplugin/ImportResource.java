/*
 * Stand-in for org.apache.wsif.providers.jca.toolplugin.ImportResource (not served): a binary
 * file returned by a resource adapter's import service, with the location to store it at.
 */
package org.apache.wsif.providers.jca.toolplugin;

import java.io.Serializable;

public class ImportResource implements Serializable {

	private static final long serialVersionUID = 1L;

	private String location;

	private byte[] contents;

	public ImportResource(String location, byte[] contents) {
		this.location = location;
		this.contents = contents;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public byte[] getContents() {
		return contents;
	}

	public void setContents(byte[] contents) {
		this.contents = contents;
	}
}
