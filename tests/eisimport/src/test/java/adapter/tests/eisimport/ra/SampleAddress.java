package adapter.tests.eisimport.ra;

/** The address of a port of the sample enterprise system: the system to connect to. */
public class SampleAddress extends SampleElement {

	private static final long serialVersionUID = 1L;

	/**
	 * No default: it stays null unless the address element has a systemName attribute, and a null
	 * value is not written.
	 */
	private String systemName;

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}
}
