package com.ibm.adapter.emd.internal.extension.description;

import com.ibm.adapter.emd.extension.description.spi.DataFile;

import java.net.URI;

/**
 * A data file of a data description: where it is, or what it holds.
 */
public class DataFileImpl implements DataFile {

	/**
	 * Location and content are set independently. Either or both may be null.
	 */
	private URI location;
	private String content;

	public DataFileImpl() {
		super();
	}

	public URI getLocation() {
		return location;
	}

	public void setLocation(URI location) {
		this.location = location;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
