package adapter.tests.eisimport.ra;

/** The managed connection factory's properties, as the sample adapter's ra.xml configures them. */
public class SampleManagedConnectionFactory {

	/**
	 * Both properties stay null until their setters run. No default is given here.
	 */
	private String systemName;

	private String userName;

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
