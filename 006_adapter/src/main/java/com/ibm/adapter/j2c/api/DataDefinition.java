package com.ibm.adapter.j2c.api;

import com.ibm.env.uri.URI;

/**
 * Base for input or output data of an outbound method, identified only by its URI.
 */
public abstract class DataDefinition {

	/**
	 * May be null until setDataURI is called; nothing here checks it.
	 */
	protected URI dataURI;

	public DataDefinition() {
		super();
	}

	/**
	 * Returns the dataURI.
	 * 
	 * @return URI
	 */
	public URI getDataURI() {
		return dataURI;
	}

	/**
	 * Sets the dataURI.
	 * @param dataURI The dataURI to set
	 */
	public void setDataURI(URI dataURI) {
		this.dataURI = dataURI;
	}

}
