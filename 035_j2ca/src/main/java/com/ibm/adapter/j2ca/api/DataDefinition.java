/*
 * Abstract base holding one URI, readable and settable by anyone.
 */
package com.ibm.adapter.j2ca.api;

import com.ibm.env.uri.URI;

public abstract class DataDefinition {
	
	protected URI dataURI;


	public URI getDataURI() {
		return dataURI;
	}
	
	public void setDataURI(URI dataURI) {
		this.dataURI = dataURI;
	}
	
}
