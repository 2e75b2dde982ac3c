/*
 * Stand-in: a sample resource adapter with an EMD discovery service, for running and testing the
 * EMD agents. It lists the records of a catalog file; no enterprise system stands behind it.
 */
package adapter.sample.records;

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
 * The managed connection factory of the sample adapter: its one property names the catalog file.
 * The sample serves discovery only; it makes no connections.
 */
public class RecordFileManagedConnectionFactory implements ManagedConnectionFactory {

	private static final long serialVersionUID = 1L;

	private String catalogFile;

	private transient PrintWriter logWriter;

	public String getCatalogFile() {
		return catalogFile;
	}

	public void setCatalogFile(String catalogFile) {
		this.catalogFile = catalogFile;
	}

	public Object createConnectionFactory(ConnectionManager manager) throws ResourceException {
		return new RecordFileConnectionFactory();
	}

	public Object createConnectionFactory() throws ResourceException {
		return new RecordFileConnectionFactory();
	}

	public ManagedConnection createManagedConnection(Subject subject, ConnectionRequestInfo info)
			throws ResourceException {
		throw new NotSupportedException(RecordFileConnectionFactory.DISCOVERY_ONLY);
	}

	public ManagedConnection matchManagedConnections(Set connections, Subject subject, ConnectionRequestInfo info) {
		return null;
	}

	public void setLogWriter(PrintWriter out) {
		this.logWriter = out;
	}

	public PrintWriter getLogWriter() {
		return logWriter;
	}

	public boolean equals(Object other) {
		return other instanceof RecordFileManagedConnectionFactory
				&& String.valueOf(catalogFile).equals(String.valueOf(((RecordFileManagedConnectionFactory) other).catalogFile));
	}

	public int hashCode() {
		return String.valueOf(catalogFile).hashCode();
	}
}
