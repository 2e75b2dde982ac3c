/*
 * Stand-in: a sample resource adapter with an EMD discovery service, for running and testing the
 * EMD agents. It lists the records of a catalog file; no enterprise system stands behind it.
 */
package adapter.sample.records;

import javax.naming.Reference;
import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionFactory;
import javax.resource.cci.ConnectionMetaData;
import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.Interaction;
import javax.resource.cci.LocalTransaction;
import javax.resource.cci.RecordFactory;
import javax.resource.cci.ResourceAdapterMetaData;
import javax.resource.cci.ResultSetInfo;

/**
 * The connection factory of the sample adapter. The sample serves discovery only, so it hands
 * out no connections.
 */
public class RecordFileConnectionFactory implements ConnectionFactory {

	private static final long serialVersionUID = 1L;

	static final String DISCOVERY_ONLY = "The sample record file adapter serves metadata discovery only."; //$NON-NLS-1$

	private Reference reference;

	/** The connection class the deployment descriptor names; none is ever made. */
	public abstract static class RecordFileCciConnection implements Connection {
	}

	public Connection getConnection() throws ResourceException {
		throw new NotSupportedException(DISCOVERY_ONLY);
	}

	public Connection getConnection(ConnectionSpec spec) throws ResourceException {
		throw new NotSupportedException(DISCOVERY_ONLY);
	}

	public RecordFactory getRecordFactory() throws ResourceException {
		throw new NotSupportedException(DISCOVERY_ONLY);
	}

	/**
	 * A CCI connection factory gives its adapter's metadata without an open connection. This one
	 * throws instead, as getConnection does.
	 */
	public ResourceAdapterMetaData getMetaData() throws ResourceException {
		throw new NotSupportedException(DISCOVERY_ONLY);
	}

	public void setReference(Reference reference) {
		this.reference = reference;
	}

	public Reference getReference() {
		return reference;
	}
}
