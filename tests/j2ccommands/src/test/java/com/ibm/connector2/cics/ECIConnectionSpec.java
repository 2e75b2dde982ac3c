/*
 * Stand-in for the connection spec of the CICS ECI resource adapter (not served): user and
 * password of a connection.
 */
package com.ibm.connector2.cics;

import javax.resource.cci.ConnectionSpec;

/**
 * A plain bean: values are kept as set, without checks, and both start null.
 */
public class ECIConnectionSpec implements ConnectionSpec {

	private String userName;
	private String password;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
