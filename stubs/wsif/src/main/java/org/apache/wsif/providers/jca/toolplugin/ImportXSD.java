/*
 * Stand-in for org.apache.wsif.providers.jca.toolplugin.ImportXSD (not served): an XML schema
 * returned by a resource adapter's import service, with the location the WSDL refers to it by.
 */
package org.apache.wsif.providers.jca.toolplugin;

import java.io.Serializable;

public class ImportXSD implements Serializable {

	private static final long serialVersionUID = 1L;

	private String location;

	private String source;

	public ImportXSD(String location, String source) {
		this.location = location;
		this.source = source;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	/** @return the schema document's text */
	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
