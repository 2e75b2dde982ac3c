package adapter.tests.eis.ra;

/** The binding element of the sample enterprise system. */
public class SampleBinding extends SampleElement {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays "text" unless the binding element carries an encoding attribute.
	 */
	private String encoding = "text";

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}
}
