package com.ibm.adapter.emd.extension.description.spi;

import java.net.URI;

/**
 * Mutable counterpart of the commonj data file.
 */
public interface DataFile extends commonj.connector.metadata.description.DataFile {

	/**
	 * The location and the content are the parts of the data file that can be set.
	 */
	void setLocation(URI location);

	void setContent(String content);
}
