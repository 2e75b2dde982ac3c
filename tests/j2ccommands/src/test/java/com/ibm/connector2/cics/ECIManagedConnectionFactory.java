/*
 * Stand-in for the managed connection factory of the CICS ECI resource adapter (not served): the
 * configuration properties the tooling reads and writes. It opens no connection to a server.
 */
package com.ibm.connector2.cics;

import java.io.PrintWriter;
import java.util.Set;

import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.security.auth.Subject;

/**
 * Only the configuration properties work. Every attempt to create a connection factory or a
 * managed connection throws NotSupportedException, so only code that reads or writes properties
 * can use this class.
 */
public class ECIManagedConnectionFactory implements ManagedConnectionFactory {

	private static final long serialVersionUID = 1L;

	private String serverName;
	private String connectionURL;
	private String userName;
	private String password;
	/**
	 * A PrintWriter is not serializable, so the log writer is left out of the serialized factory
	 * and is null after deserialization until it is set again.
	 */
	private transient PrintWriter logWriter;

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getConnectionURL() {
		return connectionURL;
	}

	public void setConnectionURL(String connectionURL) {
		this.connectionURL = connectionURL;
	}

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

	public Object createConnectionFactory(ConnectionManager manager) throws ResourceException {
		throw new NotSupportedException("no EIS behind this adapter");
	}

	public Object createConnectionFactory() throws ResourceException {
		throw new NotSupportedException("no EIS behind this adapter");
	}

	public ManagedConnection createManagedConnection(Subject subject, ConnectionRequestInfo info) throws ResourceException {
		throw new NotSupportedException("no EIS behind this adapter");
	}

	/**
	 * Null means that no existing connection matches. No connection can be created, so none is
	 * ever offered here.
	 */
	public ManagedConnection matchManagedConnections(Set connections, Subject subject, ConnectionRequestInfo info) {
		return null;
	}

	public void setLogWriter(PrintWriter out) {
		logWriter = out;
	}

	public PrintWriter getLogWriter() {
		return logWriter;
	}
}
