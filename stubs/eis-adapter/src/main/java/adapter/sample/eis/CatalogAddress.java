/*
 * Stand-in: a sample resource adapter with an EIS import service (j2c_plugin.xml), for running and
 * testing the EIS WSIF agent and its writers. Its enterprise system is a WSDL catalog file the
 * connection names; no enterprise system stands behind it.
 */
package adapter.sample.eis;

/** The address of a port of the sample system: the catalog file to connect to. */
public class CatalogAddress extends CatalogElement {

	private static final long serialVersionUID = 1L;

	private String catalogFile;

	public String getCatalogFile() {
		return catalogFile;
	}

	public void setCatalogFile(String catalogFile) {
		this.catalogFile = catalogFile;
	}
}
