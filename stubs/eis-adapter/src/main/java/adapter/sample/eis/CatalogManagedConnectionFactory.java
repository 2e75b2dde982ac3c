/*
 * Stand-in: a sample resource adapter with an EIS import service (j2c_plugin.xml), for running and
 * testing the EIS WSIF agent and its writers. Its enterprise system is a WSDL catalog file the
 * connection names; no enterprise system stands behind it.
 */
package adapter.sample.eis;

/**
 * The managed connection factory's properties, as ra.xml configures them. The sample serves the
 * import service only, so it makes no connections.
 */
public class CatalogManagedConnectionFactory {

	private String catalogFile;

	public String getCatalogFile() {
		return catalogFile;
	}

	public void setCatalogFile(String catalogFile) {
		this.catalogFile = catalogFile;
	}
}
