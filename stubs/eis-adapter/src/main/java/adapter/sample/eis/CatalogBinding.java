/*
 * Stand-in: a sample resource adapter with an EIS import service (j2c_plugin.xml), for running and
 * testing the EIS WSIF agent and its writers. Its enterprise system is a WSDL catalog file the
 * connection names; no enterprise system stands behind it.
 */
package adapter.sample.eis;

/** The binding element of the sample system: the encoding of its records. */
public class CatalogBinding extends CatalogElement {

	private static final long serialVersionUID = 1L;

	private String encoding;

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}
}
