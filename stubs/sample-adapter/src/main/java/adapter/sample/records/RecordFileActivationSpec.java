/*
 * Stand-in: a sample resource adapter with an EMD discovery service, for running and testing the
 * EMD agents. It lists the records of a catalog file; no enterprise system stands behind it.
 */
package adapter.sample.records;

import javax.resource.spi.ActivationSpec;
import javax.resource.spi.InvalidPropertyException;
import javax.resource.spi.ResourceAdapter;

/**
 * The activation spec of the sample adapter's message listener RecordListener: its one property
 * names the catalog file whose record events the endpoint receives.
 */
public class RecordFileActivationSpec implements ActivationSpec {

	private String catalogFile;

	private ResourceAdapter resourceAdapter;

	public String getCatalogFile() {
		return catalogFile;
	}

	public void setCatalogFile(String catalogFile) {
		this.catalogFile = catalogFile;
	}

	public void validate() throws InvalidPropertyException {
		if (catalogFile == null || catalogFile.length() == 0)
			throw new InvalidPropertyException("The catalog file is not set."); //$NON-NLS-1$
	}

	public ResourceAdapter getResourceAdapter() {
		return resourceAdapter;
	}

	public void setResourceAdapter(ResourceAdapter resourceAdapter) {
		this.resourceAdapter = resourceAdapter;
	}
}
